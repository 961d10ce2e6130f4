/*
 * Hashes text through Md5Util, treating null as an empty string, and logs any exception through
 * Logger2 before returning an empty string.
 */
package com.sankuai.erp.platform.util;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 密码等敏感信息的摘要，只传摘要不传明文
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * MD5 摘要（小写十六进制），失败时返回空串
     */
    public static String encrypt(String text) {
        try {
            return Md5Util.md5(text == null ? "" : text);
        } catch (Exception e) {
            Logger2.error("EncryptUtils", "encrypt failed", e);
            return "";
        }
    }
}
