/*
 * Singleton entry point for voice playback. It holds the active VoiceConfig and passes each Voice
 * to VoicePlayService, which queues and plays it. init or setVoiceConfig must run before any play
 * call. An optional VoicePlayCallback receives the result on the main thread.
 */
package com.sankuai.erp.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;

import com.sankuai.erp.media.config.AssetVoiceConfig;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.media.config.VoiceConfig;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 语音播放管理器：提供获取单例方法，设置语音配置方法，播放语音方法,停止播放方法
 */
public class VoicePlayManager {

    private static final String TAG = "VoicePlayManager";
    private static volatile VoicePlayManager instance;
    private Context appContext;
    private VoiceConfig voiceConfig;

    private VoicePlayManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // shorter-lived context.
        appContext = context.getApplicationContext();
    }


    /**
     * Double-checked locking on the volatile field; any context passed on later calls is ignored.
     */
    public static VoicePlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoicePlayManager.class) {
                if (instance == null) {
                    instance = new VoicePlayManager(context);
                }
            }
        }
        return instance;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public void init() {
        this.setVoiceConfig(new AssetVoiceConfig(appContext));
    }

    public void setVoiceConfig(VoiceConfig voiceConfig) {
        this.voiceConfig = voiceConfig;
    }


    /**
     * 播放语音
     */
    public void playVoice(Voice voice) {
        this.playVoiceWithCallback(voice, null);
    }

    /**
     * 播放语音
     */
    public void playVoiceWithCallback(Voice voice, VoicePlayCallback callback) {
        // Without a config the request is logged and dropped, and the callback never fires.
        if (voiceConfig == null) {
            Logger2.trace(TAG, "please call VoicePlayManager.getInstance().init() first.");
            return;
        }
        // 调用播放服务播放语音
        VoicePlayService.enqueueVoice(appContext, voice, callback);
    }

    /**
     * 停止播放
     */
    public void stop() {
        // 停止播放服务
        VoicePlayService.stopService(appContext);
    }

    /**
     * A ResultReceiver that delivers results through a main-looper Handler, so onPlayed runs on
     * the main thread.
     */
    public static abstract class VoicePlayCallback extends ResultReceiver {
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());
        @SuppressLint("RestrictedApi")
        public VoicePlayCallback() {
            super(mainHandler);
        }

        @Override
        @SuppressLint("RestrictedApi")
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultData == null) {
                Logger2.trace(TAG, "result data is null!");
                return;
            }
            // The service puts the played voice under this key. If the voice is absent, onPlayed
            // is skipped, and success is true only for RESULT_SUCCESS.
            Voice voice = resultData.getParcelable(VoicePlayService.EXTRA_PLAYED_VOICE);
            if (voice != null) {
                onPlayed(voice, resultCode == VoicePlayService.RESULT_SUCCESS);
            }
        }

        public abstract void onPlayed(Voice playedVoice, boolean success);
    }

}
