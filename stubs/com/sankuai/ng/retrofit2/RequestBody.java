// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body: its content type (as text, e.g. "application/json; charset=UTF-8"), length and
 * bytes. RequestBodyBuilder makes the common ones.
 */
public abstract class RequestBody {

    public abstract String contentType();

    /**
     * -1 when not known in advance.
     */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
