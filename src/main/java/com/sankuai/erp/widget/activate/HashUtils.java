/*
 * Derives a key string from a shop id and the current user's id. It hashes the combined text, then
 * hashes that result doubled, and writes each digest byte as two characters looked up in a table.
 */
package com.sankuai.erp.widget.activate;

import com.sankuai.erp.component.posruntime.UserCenter;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    private static final char[] HEX_CHARS = {};

    /**
     * The mix is "shopId_userId". If the first digest throws, the raw mix is returned. If the
     * second throws, the first hex result is returned. Neither case rethrows.
     */
    public static String generateKey(String shopId) {
        String mixString = shopId + "_" + UserCenter.INSTANCE.getUser().getUserId();
        try {
            mixString = digestToHex(mixString);
            // Hashing the result joined to itself: a first result "ab" would be hashed again as
            // "abab".
            mixString = digestToHex(mixString + mixString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mixString;
    }

    /**
     * Text is encoded as UTF-8 bytes, digested, and each digest byte is turned into two table
     * characters.
     */
    public static String digestToHex(final String data) {
        return String.valueOf(encodeHex(getDigest().digest(toBytes(data)), HEX_CHARS));
    }

    private static byte[] toBytes(final String str) {
        if (str == null) {
            return null;
        }
        return str.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Each byte gives its high nibble, then its low nibble, as table indexes. Byte 0x3C gives
     * indexes 3 and 12. Masking after promotion to int keeps negative bytes in range: byte -1
     * gives 15 and 15.
     */
    private static char[] encodeHex(final byte[] bytes, final char[] toDigits) {
        final int l = bytes.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & bytes[i]) >>> 4];
            out[j++] = toDigits[0x0F & bytes[i]];
        }
        return out;
    }

    /**
     * A new MessageDigest on each call. A missing algorithm becomes an IllegalArgumentException,
     * which generateKey's catch absorbs.
     */
    public static MessageDigest getDigest() {
        try {
            return MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
