/*
 * Signs a parameter string with HMAC-SHA1 keyed by accessSecret and returns the MAC as hex via
 * EncodeUtils.toHexString, or an empty string if any step throws, including on a null argument.
 */
package com.sankuai.erp.framework.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * SignUtils
 */
public class SignUtils {

    private SignUtils() {
        throw new UnsupportedOperationException();
    }

    public static String sign(String paramStr, String accessSecret) {
        try {
            // getBytes uses the platform default charset for both key and message, so the signer
            // and the verifier must agree on that encoding.
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(accessSecret.getBytes(), "HmacSHA1");
            Mac localMac = Mac.getInstance("HmacSHA1");
            localMac.init(localSecretKeySpec);
            return EncodeUtils.toHexString(localMac.doFinal(paramStr.getBytes()));
        } catch (Exception e) {
            SLog.error("签名加密失败", e);
        }
        return "";
    }


}
