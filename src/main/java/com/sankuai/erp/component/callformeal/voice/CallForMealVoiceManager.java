/*
 * Builds a Chinese spoken call for a pickup number and queues it on VoicePlayManager. playVoice
 * checks the number text and reloads the call settings from ConfigCenter. It then turns the digits
 * into words through getVoiceString, parseIntToArray and ChineseDigits, and splits the words into
 * one-character segments plus the suffix and 取餐. It submits one Voice per configured repeat. Each
 * playVoice call overwrites the settings field, replacing any value given to setCallForMealSetTo.
 */
package com.sankuai.erp.component.callformeal.voice;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 叫号功能的语音播放
 */
public enum CallForMealVoiceManager {

    INSTANCE;

    private static final String TAG = "CFM_Voice";

    private CallForMealSetTo callForMealSetTo;

    public void setCallForMealSetTo(CallForMealSetTo callForMealSetTo) {
        this.callForMealSetTo = callForMealSetTo;
    }

    /**
     * 播放叫号语音
     * 号码须为1-4位正整数，播报内容为“请xx号到<后缀>取餐”，按设置的叫号次数重复播放
     *
     * @param context  上下文
     * @param no       取餐号
     * @param callback 播放回调
     */
    public void playVoice(Context context, String no, VoicePlayManager.VoicePlayCallback callback) {
        Logger2.trace("start playVoice， no = " + no);
        // Text longer than four characters is refused before parsing. Leading zeros still count
        // toward the length, so "0012" passes and is read as 12.
        if (context == null || TextUtils.isEmpty(no) || (no.length() > 4)) {
            return;
        }

        int num2 = 0;
        try {
            num2 = Integer.parseInt(no);
        } catch (NumberFormatException e) {
            Logger2.trace(TAG, e.getMessage());
            return;
        }

        // Zero and negative numbers such as "-5" stop here, so parseIntToArray never gets a
        // non-positive value from this path.
        if (num2 <= 0) {
            return;
        }
        if (ConfigCenter.getSharedPreferences() == null) {
            Logger2.trace("ConfigCenter.getSharedPreferences() is null");
            return;
        }
        callForMealSetTo = ConfigCenter.getBusinessConfigService().getCallForMealSet();
        String placeStr = callForMealSetTo.getSuffix().toString();

        StringBuilder numString = getVoiceString(num2);
        if (TextUtils.isEmpty(numString)) {
            return;
        }
        // The segments must be taken before the next line appends to numString, because append
        // changes the same builder. If the two lines were swapped, the suffix and 取餐 would be
        // split into characters and also added a second time.
        String[] stringArray = parseStringToStringArray(numString.toString(), placeStr);
        String voiceString = numString.append(placeStr).append("取餐").toString();

        Logger2.trace(TAG, "voiceString = " + voiceString);

        for (int i = 0, length = stringArray.length; i < length; i++) {
            Logger2.debug(TAG, "stringArray-string = " + stringArray[i]);
        }

        Logger2.debug("VoiceManger", "语音叫号次数" + callForMealSetTo.getCallTimes());
        // Each pass builds a new Voice with the same text and segments; a call count of zero or
        // less plays nothing.
        for (int i = 0; i < callForMealSetTo.getCallTimes(); i++) {
            Logger2.trace(TAG, "play voice the " + i + " time");
            Voice voice = new Voice(false, voiceString, stringArray);
            VoicePlayManager.getInstance(context).playVoiceWithCallback(voice, callback);
        }
    }

    /**
     * 号码长度为2, 个位为0：请x拾号到
     * 号码长度为2, 个位不为0: 请x拾x号到
     * 其他长度：逐位读出，请xxx号到
     *
     * @param num 号码
     * @return 播报文本，号码超过4位时为空
     */
    private StringBuilder getVoiceString(int num) {
        StringBuilder builder = new StringBuilder();
        List<Integer> intArray = parseIntToArray(num);
        if (intArray.isEmpty() || intArray.size() > 4) {
            return builder;
        }

        // Two-digit numbers are read with 拾: 20 gives digits [0, 2] and "请贰拾号到", and 25 gives [5,
        // 2] and "请贰拾伍号到".
        if (intArray.size() == 2) {
            boolean two = intArray.get(0) == 0;
            builder.append("请")
                    .append(ChineseDigits.toChineseDigit(intArray.get(1)))
                    .append("拾");
            if (!two) {
                builder.append(ChineseDigits.toChineseDigit(intArray.get(0)));
            }
            builder.append("号").append("到");
        } else {
            // One-, three- and four-digit numbers are read digit by digit from the most
            // significant end, so 123 becomes "请壹贰叁号到".
            builder.append("请");
            for (int i = intArray.size() - 1; i >= 0; i--) {
                builder.append(ChineseDigits.toChineseDigit(intArray.get(i)));
            }
            builder.append("号").append("到");
        }

        return builder;
    }

    /**
     * 将int转为array, 优先为个位
     *
     * @param num int
     * @return 各位数字，个位在前
     */
    private List<Integer> parseIntToArray(int num) {
        List<Integer> intArray = new ArrayList<>();
        int left = num;
        // Digits are taken off with % 10 and / 10, so 305 yields [5, 0, 3], and zero or a negative
        // input yields an empty list.
        while (left > 0) {
            intArray.add(left % 10);
            left = left / 10;
        }
        return intArray;
    }

    private String[] parseStringToStringArray(String numString, String placeStr) {
        char[] charArray = numString.toCharArray();
        List<String> stringList = new ArrayList<>();
        for (char c : charArray) {
            stringList.add(String.valueOf(c));
        }
        stringList.add(placeStr);
        stringList.add("取餐");
        return stringList.toArray(new String[]{});
    }
}
