/*
 * Derives a hex signature from a value and a salt by hashing twice, and verifies a signature by
 * recomputing it and comparing.
 */
package com.sankuai.erp.bind.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.widget.activate.HashUtils;

/**
 * description: 敏感数据签名
 */
public final class SignatureUtil {
    private SignatureUtil() {

    }

    /**
     * 单向散列算法
     */
    @Nullable
    public static String sign(String src, String salt) {
        String sign;
        try {
            // For src "a" and salt "b" the first digest covers "a_b"; its hex h is then doubled
            // and digested again as h+h.
            String hexString = HashUtils.digestToHex(src + '_' + salt);
            sign = HashUtils.digestToHex(hexString + hexString);
        } catch (Exception e) {
            BindLog.debug(e);
            sign = null;
        }
        return sign;
    }

    public static boolean verifyDefault(String defaultValue, String sign) {
        // Signs the fixed string "-1" with defaultValue as the salt, so the first hashed input is
        // "-1_" followed by defaultValue.
        return TextUtils.equals(SignatureUtil.sign(String.valueOf(-1), defaultValue), sign);
    }

    public static boolean verify(String src, String salt, String sign) {
        return TextUtils.equals(SignatureUtil.sign(src, salt), sign);
    }
}
