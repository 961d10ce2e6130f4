// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body read once from its stream: content type as text, length (-1 when not known)
 * and the stream.
 */
public abstract class ResponseBody implements Closeable {

    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream byteStream();

    public final byte[] bytes() throws IOException {
        InputStream in = byteStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public void close() {
        InputStream in = byteStream();
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }

    public static ResponseBody create(final String contentType, final long contentLength, final InputStream stream) {
        return new ResponseBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public InputStream byteStream() {
                return stream;
            }
        };
    }

    public static ResponseBody create(String contentType, byte[] content) {
        return create(contentType, content.length, new ByteArrayInputStream(content));
    }
}
