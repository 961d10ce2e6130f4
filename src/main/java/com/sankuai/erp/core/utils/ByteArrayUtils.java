/*
 * Byte helpers: a shared empty array, a single-bit test and a hex dump separated by spaces.
 */
package com.sankuai.erp.core.utils;

/**
 * 字节数组工具
 */
public class ByteArrayUtils {

    /**
     * The same empty instance is returned on every call.
     */
    private static final byte[] EMPTY = new byte[0];

    public static byte[] emptyBytes() {
        return EMPTY;
    }

    /**
     * 第 bit 位（从 0 开始）是否为 1
     */
    public static boolean isBitSet(byte value, int bit) {
        // Sign extension does not affect the result. For 0x80, a shift by 7 gives -1, and the & 1
        // still gives 1, so bit 7 reads as set.
        return ((value >> bit) & 1) == 1;
    }

    public static String toHexString(byte[] data) {
        return data == null ? "" : toHexString(data, data.length);
    }

    /**
     * 前 length 个字节的十六进制表示，以空格分隔
     */
    public static String toHexString(byte[] data, int length) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // length is capped at the array size, and zero or a negative length gives "". For example,
        // {0x0A, 0xFF} gives "0A FF".
        for (int i = 0; i < Math.min(length, data.length); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // The 0xFF mask turns the byte into 0 to 255, so a negative byte prints as two hex
            // digits.
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }
}
