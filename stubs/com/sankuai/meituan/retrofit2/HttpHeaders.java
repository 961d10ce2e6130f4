// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

/**
 * Header rules about responses.
 */
public final class HttpHeaders {

    private HttpHeaders() {
    }

    /**
     * Whether a response to this request method carries a body (HTTP/1.1 rules: no body for HEAD,
     * 1xx, 204 and 304, unless length or chunking says otherwise).
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equalsIgnoreCase(method)) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        long contentLength = -1;
        String transferEncoding = null;
        if (response.headers() != null) {
            for (Header header : response.headers()) {
                if ("Content-Length".equalsIgnoreCase(header.getName())) {
                    try {
                        contentLength = Long.parseLong(header.getValue().trim());
                    } catch (NumberFormatException e) {
                        contentLength = -1;
                    }
                } else if ("Transfer-Encoding".equalsIgnoreCase(header.getName())) {
                    transferEncoding = header.getValue();
                }
            }
        }
        return contentLength != -1 || "chunked".equalsIgnoreCase(transferEncoding);
    }
}
