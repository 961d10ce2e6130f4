package com.sankuai.erp.framework.util;

import com.sankuai.erp.platform.util.EncryptUtils;

/**
 * 摘要：文本的 MD5（32 位小写十六进制）。外卖激活的 bizToken 由它计算，
 * {@link EncryptUtil#encrypt(String)} 与 {@link HashUtils#hash(String)} 是同一算法，计算与校验两端必须一致。
 */
public class DigestUtil {

    protected DigestUtil() {
    }

    public static String digest(String text) {
        return EncryptUtils.encrypt(text);
    }
}
