/*
 * Parses a snack QR payment JSON message, posts the parsed event on the event bus, and then
 * announces the payment by voice when the buffet voice preference is on. The spoken clips are a
 * pay-type prefix followed by each character of the formatted amount. The display text joins the
 * same prefix with the whole formatted amount.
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
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.LinkedList;

public class SnackQrPayVoice {

	public static void handleSnackQrPayMessage(String messageStr) {
		if (TextUtils.isEmpty(messageStr)) {
			return;
		}

		try {
			SnackQrPayEvent message = JsonUtils.fromJson(messageStr, SnackQrPayEvent.class);

			if (message == null) {
				return;
			}
			// Posting comes before playback, so subscribers get the event even if voice playback
			// throws; a failure in post skips the voice.
			EventBusHelper.getBus().post(message);
			playSnackQrVoice(message);
		} catch (Exception e) {
			// Any parse or playback error, including a null pay-type name, is logged by its
			// message only and is not rethrown.
			Logger2.trace(LOG_TAG, e.getMessage());
		}
	}

	private static void playSnackQrVoice(SnackQrPayEvent message) {
		Logger2.trace(LOG_TAG, "playVoice 播报快餐二维码语音");
		// A missing preference counts as enabled.
		if (ConfigCenter.getSharedPreferences().getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET", true)) {
			String displayMsg;
			// WeChat is tested before Alipay, so a name holding both picks the WeChat prefix.
			if (message.getPayTypeName().contains("微信")) {
				displayMsg = "微信收款" + ChineseAmountFormatter.formatYuan(message.getPayAmount());
			} else if (message.getPayTypeName().contains("支付宝")) {
				displayMsg = "支付宝收款"+ChineseAmountFormatter.formatYuan(message.getPayAmount());
			} else {
				displayMsg = "收款" + ChineseAmountFormatter.formatYuan(message.getPayAmount());
			}
			LinkedList<String> voiceStrings = AmountCharSplitter.splitAmountChars(message.getPayAmount());

			if(message.getPayTypeName().contains("微信")){
				voiceStrings.addFirst("微信收款");
			}else if(message.getPayTypeName().contains("支付宝")) {
				voiceStrings.addFirst("支付宝收款");
			}else{
				voiceStrings.addFirst("收款");
			}

			String[] voiceStrArray = voiceStrings.toArray(new String[0]);
			Voice voice = new Voice(false, displayMsg, voiceStrArray);

			VoicePlayManager.getInstance(PosApplication.getInstance()).playVoice(voice);
		}
	}

	private static final String LOG_TAG = "SnackQrPayAdapter";
}
