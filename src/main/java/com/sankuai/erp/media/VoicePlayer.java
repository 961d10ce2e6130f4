/*
 * Singleton wrapper around one ExoPlayer that turns an array of keywords into back-to-back asset
 * clips. playVoices maps each keyword to a file in the assets directory, using the VoiceConfig
 * held by VoicePlayManager, then concatenates the clips and starts playback. The player's state
 * and error events become onStart, onEnd and onError on the single PlaybackListener. release drops
 * the ExoPlayer, and the next playVoices builds a new one.
 */
package com.sankuai.erp.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.sankuai.erp.media.config.VoiceConfig;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 进行语音播放的类
 */
public final class VoicePlayer {

    public static final String TAG = "VoicePlayer";
    private static final String ASSET_PATH_FORMAT = "asset:///%s/%s";
    private static final String USER_AGENT_TAG = "erp_pos";
    /**
     * One extractor factory shared by every media source built here.
     */
    private static final DefaultExtractorsFactory extractors;

    static {
        extractors = new DefaultExtractorsFactory();
    }

    private static volatile VoicePlayer INSTANCE;

    private Context appContext;
    private PlaybackListener listener;
    private SimpleExoPlayer exoPlayer;
    /**
     * The previous playback state, used to tell a move into idle apart from a repeated idle
     * report.
     */
    private int lastPlayState = SimpleExoPlayer.STATE_IDLE;
    private String userAgent = "";

    private VoicePlayer(Context context) {
        this.appContext = context.getApplicationContext();
        // User agent passed to each data source factory, built from the app and this tag.
        this.userAgent = Util.getUserAgent(context, USER_AGENT_TAG);
        initPlayer();
    }

    public static VoicePlayer getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (VoicePlayer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VoicePlayer(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Resets the remembered state and builds a fresh player with its listener; it runs from the
     * constructor and again from playVoices after a release.
     */
    public void initPlayer() {
        Logger2.debug(TAG, "initPayler mLastPlayState = " + lastPlayState);
        lastPlayState = SimpleExoPlayer.STATE_IDLE;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(appContext);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, new DefaultTrackSelector());
        // 监听播放状态
        exoPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case SimpleExoPlayer.STATE_IDLE:
                        // Entering idle from another state, as happens after stop, counts as the
                        // end of playback.
                        if (lastPlayState != playbackState && listener != null) {
                            // 由其他状态切换到空闲状态，视为播放结束
                            listener.onEnd();
                        }
                        break;
                    case SimpleExoPlayer.STATE_BUFFERING:
                        break;
                    case SimpleExoPlayer.STATE_READY:
                        if (listener != null) {
                            listener.onStart();
                        }
                        break;
                    // Natural completion of the whole concatenated source also reports an end.
                    case SimpleExoPlayer.STATE_ENDED:
                        if (listener != null) {
                            listener.onEnd();
                        }
                        break;
                }
                // Recorded after the switch so the idle check compares against the state before
                // this event.
                lastPlayState = playbackState;
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            // Any player error is reported as onError.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }


    /**
     * 执行播放动作
     */
    void playVoices(String[] keywords) {
        try {
            // The config is read on every call, so a config set later through VoicePlayManager
            // applies to the next play.
            VoiceConfig voiceConfig = VoicePlayManager.getInstance(appContext).getVoiceConfig();
            if (voiceConfig == null) {
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            HashMap<String, String> voiceMapping = voiceConfig.getWordVoiceMapping();
            if (keywords == null) {
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            // Keywords with no mapping are skipped: with mappings for a and b, [a, x, b] plays a
            // then b. If no keyword matches, onError is reported and nothing plays.
            int resolvedKeywordCount = 0;
            int keyWordSize = keywords.length;
            List<String> resolvedKeywords = new ArrayList<>();
            for (int i = 0; i < keyWordSize; i++) {
                String keyword = keywords[i];
                if (voiceMapping.containsKey(keyword)) {
                    resolvedKeywordCount++;
                    resolvedKeywords.add(keyword);
                }
            }
            if (resolvedKeywordCount == 0) {
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            MediaSource[] voiceMediaSources = new MediaSource[resolvedKeywords.size()];
            for (int p = 0; p < resolvedKeywords.size(); p++) {
                String keyword = resolvedKeywords.get(p);
                String voiceAssetFileName = voiceConfig.getWordVoiceMapping().get(keyword);
                // Each clip gets its own data source factory and an extractor source over the
                // asset URI; sources follow the keyword order.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, userAgent);
                Uri uri = Uri.parse(String.format(ASSET_PATH_FORMAT,
                        voiceConfig.getAssetsDirectory(), voiceAssetFileName));
                voiceMediaSources[p] = new ExtractorMediaSource(uri, dataSourceFactory, extractors, null, null);
            }
            // The clips play as one source, so the ended state arrives once, after the last clip.
            ConcatenatingMediaSource voiceMixMediaSource = new ConcatenatingMediaSource(voiceMediaSources);
            // Rebuilds the player if release has nulled it.
            if (exoPlayer == null) {
                initPlayer();
            }
            exoPlayer.prepare(voiceMixMediaSource);
            // Playback begins once the source is ready, which fires onStart through the state
            // listener.
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            Logger2.trace(TAG, "voice played occours exception:" + e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Stops playback but keeps the player for reuse, unlike release.
     */
    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    void setListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
