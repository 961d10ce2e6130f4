/*
 * Converts between byte arrays and hexadecimal text, and tests single bits of a byte. toHexString
 * writes two uppercase digits and a space for each byte. toHexPlain writes lowercase digits with
 * no separator. hexStringToBytes reads pairs of digits back, looking up each digit through
 * hexCharToByte.
 */
package com.sankuai.erp.device.util;

import java.util.Locale;

/**
 * 描述: byte转换
 */
public class ByteUtil {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes, int maxLength) {
        // A maxLength larger than the array gives the whole array. A maxLength of
        // zero or less gives "", because the loop stops before the first byte.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int count = 1;
        for (byte item : bytes) {
            if (count > maxLength) {
                break;
            }

            // Masking with 0xFF first makes the byte unsigned, so the high nibble is always 0 to
            // 15. For example, -96 (0xA0) gives 160 >> 4 = 10, which is 'A'.
            result.append(HEX_CHARS[(item & 0xFF) >> 4]);
            result.append(HEX_CHARS[item & 0x0F]);
            // Every byte, the last included, is followed by a space, so {0x1F, 0xA0} gives "1F A0
            // ".
            result.append(" ");
            count++;
        }
        return result.toString();
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (byte item : bytes) {
            result.append(HEX_CHARS[(item & 0xFF) >> 4]);
            result.append(HEX_CHARS[item & 0x0F]);
            result.append(" ");
        }
        return result.toString();
    }

    private static byte hexCharToByte(char hexChar) {
        // Returns the digit's position in the table, so 'C' gives 12. Callers uppercase the text
        // first, because lowercase letters are not in the table.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    public static String toHexPlain(byte[] x) {
        String stmp; // 1个byte的十六进制字符串
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < x.length; n++) { // 字节转换成字符串
            // Integer.toHexString gives lowercase with no leading zero, so 0x0A becomes "a" and is
            // padded to "0a" on the next line.
            stmp = (Integer.toHexString(x[n] & 0xFF)); // 不足两位时在前面补0
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (CommonUtil.isEmpty(hexString)) {
            // Null or "" yields a one-byte array holding 0, not an empty array.
            return new byte[]{0};
        }
        hexString = hexString.toUpperCase(Locale.ENGLISH);
        // An odd trailing digit is ignored; "1a2" becomes "1A2" and gives the single byte 0x1A.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 判断某一数字的某一位是否是1
     *
     * @param b     字节
     * @param index 指定位数,从低位算起,LSB 为1, 位数从1到8, 且严格要求.
     * @return 对应的指定的位数是否是1
     */
    public static boolean isBitSet(final byte b, final int index) {
        // Only indexes 1 to 8 are accepted, counting from the lowest bit.
        if (index <= 0 || index >= 9) {
            throw new AssertionError("弄啥嘞,位数!!");
        }
        // For b = 0x05 and index 3, (5 >> 2) & 1 is 1, so the result is true.
        return (b >> (index - 1) & 1) == 1;
    }
}
