// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.utils;

import java.nio.charset.Charset;

public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * The text as ASCII bytes, ended by a 0 byte (the terminal's string form).
     */
    public static byte[] toBytes(String text) {
        byte[] chars = text.getBytes(Charset.forName("US-ASCII"));
        byte[] bytes = new byte[chars.length + 1];
        System.arraycopy(chars, 0, bytes, 0, chars.length);
        return bytes;
    }
}
