package com.sankuai.erp.bind.utils;

import android.text.TextUtils;

/**
 * description: 验证相关
 */
public class ValidationUtil {
    /**
     * description: 检验是否是合法的用户密码
     *
     * @param password 用户密码
     * @return 是否合法
     */
    public static boolean isValidPassword(String password) {
        // 6 to 16 ASCII letters or digits, not all digits and not all letters. "abc123" passes;
        // "123456" and "abcdef" fail.
        return !TextUtils.isEmpty(password) && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    /**
     * description: 检验是否是合法的短信验证码
     *
     * @param smsCode 短信验证码
     * @return 是否合法
     */
    public static boolean isValidSmsCode(String smsCode) {
        // Exactly six digits.
        return !TextUtils.isEmpty(smsCode) && smsCode.matches("^\\d{6}$");
    }

    /**
     * description: 是否是合法的手机号
     *
     * @param phone 手机号
     * @return 是否合法
     */
    public static boolean isValidPhone(String phone) {
        // Exactly 11 digits starting with 1, such as "10000000000".
        return !TextUtils.isEmpty(phone) && phone.matches("^[1]\\d{10}$");
    }

}
