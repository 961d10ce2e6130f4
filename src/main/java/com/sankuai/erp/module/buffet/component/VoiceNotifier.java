/*
 * Plays buffet voice notices through the shared VoicePlayManager, gated by a per-channel on/off
 * preference. playVoice checks the switch and the display text, then wraps both texts in a Voice
 * for the player. playBuffetVoice fixes the channel to the buffet key and passes a single spoken
 * string.
 */
package com.sankuai.erp.module.buffet.component;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.sdk.config.AppContext;

public class VoiceNotifier {


    /**
     * A missing key defaults to true, so a channel speaks until its switch is stored as false.
     */
    private static boolean isVoiceEnabled(String configKey) {
        return ConfigCenter.getSharedPreferences().getBoolean(configKey, true);
    }

    /**
     * 播放/屏显文案 朗读文案
     *
     * @param configKey 语音开关配置项
     * @param displayContent 屏显文案
     * @param playContent 播报文案
     */
    public static void playVoice(String configKey, String displayContent, String[] playContent) {

        if (!isVoiceEnabled(configKey)) {
            return;
        }

        // An empty or null display text skips playback even when playContent has text.
        if (TextUtils.isEmpty(displayContent)) {
            return;
        }

        Voice voice = new Voice(true, "[n1]" + displayContent, playContent);
        VoicePlayManager.getInstance(AppContext.getContext()).playVoice(voice);
    }

    public static void playBuffetVoice(String displayContent, String playContent) {
        playVoice(VoiceConfigKeys.buffetConfigKey, displayContent,
                new String[]{playContent});
    }
}
