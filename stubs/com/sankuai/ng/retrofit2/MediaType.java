// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import java.nio.charset.Charset;

/**
 * A parsed content type; OkHttp 3 does the parsing.
 */
public final class MediaType {

    private final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null for null or text that is no media type.
     */
    public static MediaType parse(String string) {
        if (string == null) {
            return null;
        }
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    public String type() {
        return mediaType.type();
    }

    public String subtype() {
        return mediaType.subtype();
    }

    /**
     * The charset parameter, or null if there is none.
     */
    public Charset charset() {
        return mediaType.charset();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
