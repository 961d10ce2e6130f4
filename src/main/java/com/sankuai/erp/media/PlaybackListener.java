/*
 * Callbacks for the start, end and failure of one playback.
 */
package com.sankuai.erp.media;

public interface PlaybackListener {
    void onStart();
    void onEnd();
    void onError();
}
