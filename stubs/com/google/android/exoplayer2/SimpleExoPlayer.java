// Stand-in for ExoPlayer (com.google.android.exoplayer2, served only from Google's Maven), written from its callers.
// Plays the clips of a source one after another with android.media.MediaPlayer ("asset:///" clips from
// the app's assets, other URIs as they are) and tells the listeners READY at the start and ENDED at the end.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the source's clips in turn with MediaPlayer, each completion starting the next and ENDED
 * following the last. Unlike ExoPlayer, READY comes only when a clip starts, so a prepared player
 * with playWhenReady false stays BUFFERING.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final String ASSET_PREFIX = "asset:///";

    private final Context context;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<Uri> clips = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private int clipIndex;
    private int state = STATE_IDLE;
    private boolean playWhenReady;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        clips.clear();
        mediaSource.collectUris(clips);
        clipIndex = 0;
        setState(STATE_BUFFERING);
        if (playWhenReady) {
            playClip();
        }
    }

    /**
     * Unlike ExoPlayer, changing playWhenReady alone sends listeners no onPlayerStateChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && state == STATE_BUFFERING && mediaPlayer == null) {
            playClip();
        }
    }

    public void stop() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void playClip() {
        if (clipIndex >= clips.size()) {
            releasePlayer();
            setState(STATE_ENDED);
            return;
        }
        Uri uri = clips.get(clipIndex);
        MediaPlayer player = new MediaPlayer();
        try {
            String text = uri.toString();
            if (text.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = context.getAssets().openFd(text.substring(ASSET_PREFIX.length()));
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                player.setDataSource(context, uri);
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    clipIndex++;
                    releasePlayer();
                    playClip();
                }
            });
            player.prepare();
            mediaPlayer = player;
            player.start();
            setState(STATE_READY);
        } catch (Exception e) {
            player.release();
            releasePlayer();
            setState(STATE_IDLE);
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(new ExoPlaybackException(e));
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }
}
