/*
 * Parses a Taika payment JSON message and announces it by voice, using the same
 * prefix-plus-amount-characters scheme as SnackQrPayVoice but with 台卡 prefixes. Unlike that path,
 * it posts no event on the bus. It plays only when isSupportDeccaPay is true and the Taika voice
 * preference is on.
 */
package com.sankuai.erp.cashier.snackqr;

import android.text.TextUtils;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.decca.bean.SnackQrPayEvent;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.media.util.ChineseAmountFormatter;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.LinkedList;

public class TaikaPayVoice {

	private static final String LOG_TAG = "TaikaPayUtil";

	public static void handleTaikaPayMessage(String messageStr) {
		if (TextUtils.isEmpty(messageStr)) {
			return;
		}

		// Parse failures and errors while playing, such as a null pay-type name, are caught here
		// and logged by message.
		try {
			SnackQrPayEvent message = JsonUtils.fromJson(messageStr, SnackQrPayEvent.class);

			if (message == null) {
				return;
			}

			playTaikaVoice(message);
		} catch (Exception e) {
			Logger2.trace(LOG_TAG, e.getMessage());
		}
	}

	private static void playTaikaVoice(SnackQrPayEvent message) {
		Logger2.trace(LOG_TAG, "playVoice 播报台卡支付语音");
		// The preference is read only when isSupportDeccaPay is true, and a missing preference
		// counts as enabled.
		if (ConfigCenter.getPayConfigService().isSupportDeccaPay() &&
				ConfigCenter.getSharedPreferences().getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_TAIKA", true)) {
			String displayMsg;
			if (message.getPayTypeName().contains("微信")) {
				displayMsg = "台卡微信收款" + ChineseAmountFormatter.formatYuan(message.getPayAmount());
			} else if (message.getPayTypeName().contains("支付宝")) {
				displayMsg = "台卡支付宝收款"+ChineseAmountFormatter.formatYuan(message.getPayAmount());
			} else {
				displayMsg = "台卡收款" + ChineseAmountFormatter.formatYuan(message.getPayAmount());
			}
			// The list holds one entry per amount character, and the matching prefix is then added
			// at its head so it is spoken first.
			LinkedList<String> voiceStrings = AmountCharSplitter.splitAmountChars(message.getPayAmount());

			if(message.getPayTypeName().contains("微信")){
				voiceStrings.addFirst("台卡微信收款");
			}else if(message.getPayTypeName().contains("支付宝")) {
				voiceStrings.addFirst("台卡支付宝收款");
			}else{
				voiceStrings.addFirst("台卡收款");
			}

			String[] voiceStrArray = voiceStrings.toArray(new String[0]);
			Voice voice = new Voice(false, displayMsg, voiceStrArray);

			VoicePlayManager.getInstance(PosApplication.getInstance()).playVoice(voice);
		}
	}
}
