/*
 * Turns bytes into lowercase hex text, two characters per byte with the high nibble first.
 */
package com.sankuai.erp.sdk.http2.util;

/**
 * 字节数组转小写十六进制字符串
 */
public class ByteEncoder {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits the shift carries in, so byte -1 (0xFF) gives index 15,
            // which is 'f'.
            chars[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(chars);
    }
}
