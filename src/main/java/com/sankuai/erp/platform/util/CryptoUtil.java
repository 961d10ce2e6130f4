/*
 * Thin static wrappers that hand the data and key straight to Rc4Util: encrypt turns a string into
 * bytes and decrypt turns those bytes back, so both sides must share one key.
 */
package com.sankuai.erp.platform.util;

import com.sankuai.erp.Rc4Util;

/**
 * 对称加解密（RC4，见 {@link Rc4Util}）：主副收银机广播设备信息时使用
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static byte[] encrypt(String data, String key) {
        return Rc4Util.encryptToBytes(data, key);
    }

    public static String decrypt(byte[] data, String key) {
        return Rc4Util.decryptBytesToString(data, key);
    }
}
