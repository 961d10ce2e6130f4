/*
 * Android service that plays voice requests one at a time. enqueueVoice sends each Voice and its
 * optional ResultReceiver in a start intent. onStartCommand dedups the request into a bounded
 * queue and calls playNext, which hands one request's keywords to the shared VoicePlayer. The
 * player reports back through the PlaybackListener methods, which clear the playing flag, send the
 * result to that request's receiver and start the next request. stopAll, run on destroy, releases
 * the player and empties the queue.
 */
package com.sankuai.erp.media;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;

import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.concurrent.LinkedBlockingDeque;

public class VoicePlayService extends Service implements PlaybackListener {

    public static final String TAG = "VoicePlayService";
    public static final String EXTRA_VOICE = "voice";
    public static final String EXTRA_PLAYED_VOICE = "played_voice";
    public static final String EXTRA_RESULT_RECEIVER = "result_receiver";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 0;
    /**
     * True from startRequest until the player reports an end or an error; playNext waits while it
     * is set.
     */
    private boolean playing = false;
    /**
     * Holds at most 128 requests; once the queue is full, offer returns false and that request is
     * dropped.
     */
    private final LinkedBlockingDeque<PlayRequest> voiceQueue = new LinkedBlockingDeque<>(128);
    private VoicePlayer player;
    /**
     * The request now playing or last played. notifyResult reads it, and isSameAsCurrent compares
     * against it only while playing.
     */
    private PlayRequest currentRequest = null;

    /**
     * Requests with no context, no voice or no keywords are dropped here; a failure to start the
     * service is logged, not thrown.
     */
    public static void enqueueVoice(@NonNull Context context, Voice voice, ResultReceiver resultReceiver) {
        if (context == null || voice == null) {
            return;
        }
        if (voice.getKeywords().length <= 0) {
            return;
        }
        try {
            Intent intent = new Intent(context, VoicePlayService.class);
            intent.putExtra(EXTRA_VOICE, voice);
            intent.putExtra(EXTRA_RESULT_RECEIVER, resultReceiver);
            context.startService(intent);
            Logger2.trace(TAG, "new voice to play:" + joinVoiceKeys(voice.getKeywords()));
        } catch (Exception e) {
            Logger2.trace(TAG, e.getMessage(), e);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        player = VoicePlayer.getInstance(getApplicationContext());
        // 设置监听
        player.setListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Voice voice = intent.getParcelableExtra(EXTRA_VOICE);
        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        // playNext runs even when nothing was added, so a start intent can restart an idle queue.
        if (voice != null && voice.getText() != null && voice.getKeywords().length > 0) {
            //把语音添加到播放队列
            handleVoiceRequest(voice, resultReceiver);
        }
        // 开始播放语音
        playNext();
        // 服务被系统杀死后不自动重建
        return START_NOT_STICKY;
    }


    /**
     * 将语音加入播放队列，相同语音去重
     */
    public void handleVoiceRequest(Voice voice, ResultReceiver resultReceiver) {
        PlayRequest playRequest = new PlayRequest(voice, resultReceiver);
        // Voices whose getEnabled is false skip the duplicate checks below.
        if (!voice.getEnabled()) {
            // 无需去重的直接加入播放队列
            voiceQueue.offer(playRequest);
            return;
        }

        // Only the last queued voice is checked: with queue [A, B], another B is dropped but
        // another A is appended.
        if (!voiceQueue.isEmpty()) {
            // 其他语音需要判断是否是队列里最后一个语音
            if (!isSameVoice(voice, voiceQueue.getLast().getVoice())) {
                Logger2.trace(TAG, "mVoiceQueue is not empty, and is not same type voice:"
                        + joinVoiceKeys(voice.getKeywords()));
                voiceQueue.offer(playRequest);
            } else {
                Logger2.trace(TAG, "mVoiceQueue is not empty, and is same type voice:"
                        + joinVoiceKeys(voice.getKeywords()));
                // 和队列最后一个相同的语音，抛弃。
            }
        } else {
            // 队列为空时，判断是否和当前播放相同，如果不相同，则加入队列。
            if (!isSameAsCurrent(voice)) {
                Logger2.trace(TAG, "mVoiceQueue is empty, and is not same type voice:"
                        + joinVoiceKeys(voice.getKeywords()));
                voiceQueue.offer(playRequest);
            } else {
                Logger2.trace(TAG, "mVoiceQueue is empty, and is same type voice:"
                        + joinVoiceKeys(voice.getKeywords()));
                // 和播放中相同的语音，抛弃。
            }
        }
    }

    /**
     * Compares the keyword arrays in order. A null first array counts as the same, and a null
     * second array counts as different.
     */
    public boolean isSameVoice(Voice voice1, Voice voice2) {
        String[] keywords1 = voice1.getKeywords();
        String[] keywords2 = voice2.getKeywords();
        if (keywords1 == null) {
            return true;
        }
        if (keywords2 == null) {
            return false;
        }
        if (keywords1.length != keywords2.length) {
            return false;
        }
        for (int i = 0; i < keywords1.length; i++) {
            String word1 = keywords1[i];
            String word2 = keywords2[i];
            if (!word1.equals(word2)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSameAsCurrent(Voice voice) {
        if (!playing || currentRequest == null) {
            return false;
        }
        return isSameVoice(voice, currentRequest.getVoice());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAll();
    }

    /**
     * Starts at most one request at a time; while one is playing, the queue waits for onEnd or
     * onError to drain it.
     */
    private void playNext() {
        if (playing) {
            return;
        }
        PlayRequest request = voiceQueue.poll();
        if (request == null) {
            return;
        }
        startRequest(request);
    }

    private void startRequest(PlayRequest request) {
        // An invalid request is skipped by polling the next one.
        if (request == null || request.getVoice() == null || request.getVoice().getKeywords().length <= 0) {
            playNext();
            return;
        }
        // Set before calling the player, because playVoices can report an error at once, which
        // clears the flag and moves on to the next request.
        playing = true;
        currentRequest = request;
        if (player != null) {
            Logger2.trace(TAG, "ready to play:" + joinVoiceKeys(currentRequest.getVoice().getKeywords()));
            player.playVoices(currentRequest.getVoice().getKeywords());
        } else {
            Logger2.trace(TAG, "service player is null");
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, VoicePlayService.class);
        context.stopService(intent);
    }

    /**
     * Queued requests are discarded without notifying their receivers.
     */
    public void stopAll() {
        releasePlayer();
        voiceQueue.clear();
        playing = false;
        Logger2.trace(TAG, "stop play");
    }

    public void releasePlayer() {
        if (player != null) {
            // Stops, then releases, then nulls the field, so later requests on this service
            // instance are not played.
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onStart() {
        Logger2.trace(TAG, "the voice play start");
    }

    @Override
    public void onEnd() {
        // playing is cleared before playNext, which would otherwise return at once. The result is
        // sent first because playNext replaces currentRequest.
        playing = false;
        notifyResult(RESULT_SUCCESS);
        playNext();
        Logger2.trace(TAG, "the voice play end");
    }

    @Override
    public void onError() {
        playing = false;
        notifyResult(RESULT_ERROR);
        playNext();
        Logger2.trace(TAG, "the voice played occours error!");
    }

    @SuppressLint("RestrictedApi")
    public void notifyResult(int resultCode) {
        // Sends nothing when there is no current request or no receiver; otherwise the played
        // voice goes in the bundle under EXTRA_PLAYED_VOICE.
        if (currentRequest == null || currentRequest.getReceiver() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PLAYED_VOICE, currentRequest.getVoice());
        currentRequest.getReceiver().send(resultCode, bundle);
    }


    /**
     * Joins keywords with no separator for logging: ["one", "two"] gives "onetwo"; null or empty
     * input returns early.
     */
    public static String joinVoiceKeys(String[] keywords) {
        if (keywords == null || keywords.length <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keywords.length; i++) {
            stringBuilder.append(keywords[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * Pairs a queued voice with the receiver that should get its outcome.
     */
    public static class PlayRequest {
        private Voice voice;
        private ResultReceiver receiver;

        public PlayRequest(Voice voice, ResultReceiver receiver) {
            this.voice = voice;
            this.receiver = receiver;
        }

        public Voice getVoice() {
            return voice;
        }

        public void setVoice(Voice voice) {
            this.voice = voice;
        }

        public ResultReceiver getReceiver() {
            return receiver;
        }

        public void setReceiver(ResultReceiver receiver) {
            this.receiver = receiver;
        }
    }
}
