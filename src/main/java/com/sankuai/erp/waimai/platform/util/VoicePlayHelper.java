/*
 * Plays a voice prompt through the shared player unless a config flag turns it off or the text is
 * empty.
 */
package com.sankuai.erp.waimai.platform.util;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;

class VoicePlayHelper {

    static void playVoice(String key, String voiceStr, String[] markKeyWords) {
        if (!isVoiceEnabled(key)) {
            return;
        }
        if (TextUtils.isEmpty(voiceStr)) {
            return;
        }
        Voice voice = new Voice(true, voiceStr, markKeyWords);
        VoicePlayManager.getInstance(AppContextHolder.getAppContext()).playVoice(voice);
    }

    private static boolean isVoiceEnabled(String key) {
        // Without shared preferences, or with the key absent, voice counts as enabled; only a
        // stored false mutes it.
        if (ConfigCenter.getSharedPreferences() == null) {
            return true;
        }
        return ConfigCenter.getSharedPreferences().getBoolean(key, true);
    }

}
