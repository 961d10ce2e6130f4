/*
 * Converts bytes to lowercase hex, two characters per byte, indexing a sixteen-digit table by each
 * nibble.
 */
package com.sankuai.erp.framework.util;

/**
 * 编码工具
 */
public final class EncodeUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncodeUtils() {
    }

    /**
     * 字节转小写十六进制串，每字节两位；null 转为空串
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking makes negative bytes 0–255, so byte -1 gives v 255 and "ff".
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
