/*
 * Signs a message with HMAC-SHA1 under a text secret and returns the Base64 result.
 */
package com.sankuai.erp.platform.util;

import android.util.Base64;

import com.sankuai.erp.platform.component.log.Logger2;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private HmacSigner() {
    }

    public static String sign(String message, String secret) {
        String retVal = "";
        try {
            // The key and message are converted to bytes with the platform default charset.
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes());
            // HMAC-SHA1 结果以 Base64（不换行）输出
            retVal = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error("加密失败", e);
        }
        // Any failure is logged and yields an empty string rather than an exception.
        return retVal;
    }
}
