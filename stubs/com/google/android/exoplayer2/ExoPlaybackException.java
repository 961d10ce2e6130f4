// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
