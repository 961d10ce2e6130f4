/*
 * Masks personal data for display: phone numbers keep their first three and last four digits, and
 * names keep only their first character.
 */
package com.sankuai.erp.component.dualscreenmc;

import android.text.TextUtils;

import java.text.MessageFormat;

/**
 * 敏感数据脱敏工具
 */
class SensitiveDataMasker {

    /**
     * 对手机号进行脱敏
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (phone.length() < 11) {
            return phone;
        } else {
            // Replaces each digit that has three digits before it and four after it, so
            // "13812345678" becomes "138****5678"; a non-digit character breaks the lookarounds
            // next to it.
            return phone.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
        }
    }

    /**
     * 对姓名进行脱敏
     */
    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "会员";
        } else {
            // For example "张三" becomes "张**"; empty or null input gives the placeholder "会员"
            // instead.
            return MessageFormat.format("{0}**", name.charAt(0));
        }
    }
}
