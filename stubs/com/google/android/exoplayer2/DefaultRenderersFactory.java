// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
