// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A response body read once from its stream: content type as text, length (-1 when not known)
 * and the stream itself.
 */
public abstract class ResponseBody implements Closeable {

    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    public final byte[] bytes() throws IOException {
        InputStream in = source();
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

    /**
     * The whole body as text, in the charset that the content type names, else UTF-8.
     */
    public final String string() throws IOException {
        Charset charset = Charset.forName("UTF-8");
        MediaType mediaType = MediaType.parse(contentType());
        if (mediaType != null && mediaType.charset() != null) {
            charset = mediaType.charset();
        }
        return new String(bytes(), charset);
    }

    @Override
    public void close() {
        InputStream in = source();
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }

    public Builder newBuilder() {
        return new Builder().soure(source()).contentType(contentType()).contentLength(contentLength());
    }

    public static final class Builder {
        private InputStream source;
        private String contentType;
        private long contentLength = -1;

        public Builder soure(InputStream source) {
            this.source = source;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder contentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public ResponseBody build() {
            final InputStream source = this.source;
            final String contentType = this.contentType;
            final long contentLength = this.contentLength;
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
                public InputStream source() {
                    return source;
                }
            };
        }
    }
}
