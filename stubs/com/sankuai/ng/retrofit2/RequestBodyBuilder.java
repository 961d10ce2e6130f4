// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Makes request bodies from bytes, text or a file.
 */
public final class RequestBodyBuilder {

    private RequestBodyBuilder() {
    }

    public static RequestBody build(final byte[] content, final String contentType) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }

    /**
     * Text goes out in the charset that the content type names, else UTF-8.
     */
    public static RequestBody build(String content, String contentType) {
        Charset charset = Charset.forName("UTF-8");
        MediaType mediaType = MediaType.parse(contentType);
        if (mediaType != null && mediaType.charset() != null) {
            charset = mediaType.charset();
        }
        return build(content.getBytes(charset), contentType);
    }

    public static RequestBody build(final File file, final String contentType) {
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
        };
    }
}
