// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
