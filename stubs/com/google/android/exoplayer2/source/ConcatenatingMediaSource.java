// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

/**
 * Sources played back to back.
 */
public class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public void collectUris(List<Uri> out) {
        for (MediaSource source : sources) {
            source.collectUris(out);
        }
    }
}
