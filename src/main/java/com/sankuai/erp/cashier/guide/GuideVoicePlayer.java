/*
 * Plays one guide voice clip at a time, using a lazily created singleton that maps each
 * GuideVoiceEnum to a raw audio resource. Each play call first stops and releases the previous
 * MediaPlayer, then builds a new one for the requested clip. The mute flag in GuideInstance is
 * read only at that moment, so a muted clip is still created and stored but not started. replay
 * re-runs play with the last voice that had a resource, and stop halts playback without releasing
 * the player. Every error is logged rather than thrown.
 */
package com.sankuai.erp.cashier.guide;

import android.media.MediaPlayer;
import android.support.annotation.RawRes;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.util.LazyHolder;

import java.util.HashMap;

/**
 * 引导语音播放
 */
public final class GuideVoicePlayer {
    private static final String TAG = "GuideVoicePlayer";
    /**
     * Sentinel stored for NON_KEY and returned by getVoiceResId when a lookup fails; play treats
     * it as "nothing to play" and returns early.
     */
    private static final int NO_VOICE = -1;
    /**
     * Holds the most recently created player. play stops and releases it first, even when the new
     * voice turns out to have no audio.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts as NON_KEY, so calling replay before any real voice only releases the current player
     * and plays nothing.
     */
    private GuideVoiceEnum currentVoice;

    HashMap<GuideVoiceEnum, Integer> voiceResIds = new HashMap<>();

    /**
     * The instance is built on the first getInstance call, and that call runs the constructor that
     * fills voiceResIds.
     */
    private static final LazyHolder<GuideVoicePlayer> instanceHolder =
            new LazyHolder<GuideVoicePlayer>() {
                @Override
                protected GuideVoicePlayer create() {
                    return new GuideVoicePlayer();
                }
            };

    /**
     * Any GuideVoiceEnum constant not put here has no entry in the map, so getVoiceResId returns
     * NO_VOICE for it.
     */
    private GuideVoicePlayer() {
        currentVoice = GuideVoiceEnum.NON_KEY;
        voiceResIds.put(GuideVoiceEnum.NON_KEY, NO_VOICE);
        voiceResIds.put(GuideVoiceEnum.VOICE_1, R.raw.hysymtsyqgzpmtsdjmsjnsycpgldcjzhdyztlc);
        voiceResIds.put(GuideVoiceEnum.VOICE_2, R.raw.sxwmxltjcpqdjan);
        voiceResIds.put(GuideVoiceEnum.VOICE_3, R.raw.zrjszzdcdglkysssdtjhbjdldcp);
        voiceResIds.put(GuideVoiceEnum.VOICE_4, R.raw.qaymtssrnxtjdcphzjs);
        voiceResIds.put(GuideVoiceEnum.VOICE_5, R.raw.gxnytjcggcpjxldjanwmltyrhdcjz);
        voiceResIds.put(GuideVoiceEnum.VOICE_6, R.raw.lddcymdjxzgkddc);
        voiceResIds.put(GuideVoiceEnum.VOICE_7, R.raw.cyjjrgwczdjanqggkjz);
        voiceResIds.put(GuideVoiceEnum.VOICE_8, R.raw.tjsysmzfjzgfqdfbkkqdjckktff);
        voiceResIds.put(GuideVoiceEnum.VOICE_9, R.raw.nzbhsmsbhxzmtgjyyatskthjksyxzqxdjfhsyy);
        voiceResIds.put(GuideVoiceEnum.VOICE_10, R.raw.qdjanzcwmxsyxjjzbhcsrhfyqfx);
        voiceResIds.put(GuideVoiceEnum.VOICE_11, R.raw.gxntywdcjzzhatswcdyjdljjwcztlcl);
        voiceResIds.put(GuideVoiceEnum.VOICE_12, R.raw.zrjszzddyglkysssdtjhbjdlddyjhxpysrgdyjhmzbhkydjshlj);
        voiceResIds.put(GuideVoiceEnum.VOICE_13, R.raw.qdjanaztsljdyj);
        voiceResIds.put(GuideVoiceEnum.VOICE_14, R.raw.ddyjzbhhnkyssdjzlljdyj);
        voiceResIds.put(GuideVoiceEnum.VOICE_15, R.raw.zhdjpmtsdwzzlygdnxydgn);
        voiceResIds.put(GuideVoiceEnum.VOICE_16, R.raw.hysymtsyqgzpmtsdjmsjnsyztcpgldcjzhdyztlc);
        voiceResIds.put(GuideVoiceEnum.VOICE_17, R.raw.sxwmxltjztqdjan);
        voiceResIds.put(GuideVoiceEnum.VOICE_18, R.raw.zrjszzdztglkysssdtjhbjdldzt);
        voiceResIds.put(GuideVoiceEnum.VOICE_19, R.raw.qaymtssrnxtjdzt);
        voiceResIds.put(GuideVoiceEnum.VOICE_20, R.raw.gxntjcggztjxldjanwmltjcp);
        voiceResIds.put(GuideVoiceEnum.VOICE_21, R.raw.gxntjcggcpjxldjanwmltyrhdcjz);
        voiceResIds.put(GuideVoiceEnum.VOICE_22, R.raw.lddcymdjxzgklzdzt);
        voiceResIds.put(GuideVoiceEnum.VOICE_23, R.raw.azjcdjtrstxhdjkt);
        voiceResIds.put(GuideVoiceEnum.VOICE_24, R.raw.kthdjxzgkddc);
        voiceResIds.put(GuideVoiceEnum.VOICE_25, R.raw.cyjjrgwczdjanjkyqxdtzhczz);
        voiceResIds.put(GuideVoiceEnum.VOICE_26, R.raw.gkycjshldztdcymdjxzgkjcdzt);
        voiceResIds.put(GuideVoiceEnum.VOICE_27, R.raw.hsxfmwthdjanqjz);
    }


    public static GuideVoicePlayer getInstance() {
        return instanceHolder.get();
    }

    /**
     * 播放语音
     * 是否静音的逻辑会在这里处理
     */
    public void play(GuideVoiceEnum voice) {
        try {
            // Kept in its own try so that a stop or release failure on the old player is logged
            // and the new voice is still played.
            try {
                //停止并释放上一段语音
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (IllegalStateException exception) {
                SdkLog.error(TAG, "play release error" + exception.toString());
            }
            if (voice == null) {
                return;
            }
            // NON_KEY and unmapped voices stop here, which leaves currentVoice unchanged.
            if (getVoiceResId(voice) == NO_VOICE) {
                return;
            }
            SdkLog.debug(TAG, voice.getVoiceContent());
            // Set before the player is created, so replay retries this voice even if creation
            // below throws.
            currentVoice = voice;
            // MediaPlayer.create returns null when the resource cannot be prepared; start would
            // then throw, and the outer catch logs it.
            mediaPlayer = MediaPlayer.create(AppContext.getContext(), getVoiceResId(voice));
            // When muted, the prepared player is kept but never started. A later replay builds a
            // fresh one and checks the flag again.
            if (!GuideInstance.INSTANCE.isVoiceMute()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "play error" + e.toString());
        }
    }

    @RawRes
    private int getVoiceResId(GuideVoiceEnum gve) {
        try {
            // The map holds Integer values, so a missing key unboxes null and throws
            // NullPointerException; the catch turns that into NO_VOICE.
            return voiceResIds.get(gve);
        } catch (Exception e) {
            SdkLog.error(TAG, e.toString());
        }
        return NO_VOICE;
    }

    /**
     * 停止语音播放
     */
    public void stop() {
        try {
            // Only stops the player and does not release it; the next play call releases it.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            SdkLog.error(TAG, e.toString());
        }
    }

    /**
     * Creates a new player, so the clip restarts from the beginning rather than resuming.
     */
    public void replay() {
        play(currentVoice);
    }

}
