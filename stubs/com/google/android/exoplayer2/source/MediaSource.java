// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

public interface MediaSource {

    /**
     * Adds the clips of this source, in playing order.
     */
    void collectUris(List<Uri> out);
}
