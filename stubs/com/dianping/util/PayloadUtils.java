// Stand-in for the maker's util library (com.dianping.util), written from its callers.
package com.dianping.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public final class PayloadUtils {

    private PayloadUtils() {
    }

    /**
     * The text as gzip-compressed UTF-8 bytes; the key (for an encrypted payload) is not used by
     * the stand-in.
     */
    public static byte[] encode(String content, String key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(content.getBytes(Charset.forName("UTF-8")));
        gzip.close();
        return bytes.toByteArray();
    }
}
