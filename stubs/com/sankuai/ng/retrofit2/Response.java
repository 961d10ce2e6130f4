// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.util.List;

/**
 * The converted answer of a Call: the body for a 2xx status, else the raw error body.
 */
public final class Response<T> {

    private final RawResponse2 rawResponse;
    private final T body;
    private final ResponseBody errorBody;

    private Response(RawResponse2 rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body, RawResponse2 rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody errorBody, RawResponse2 rawResponse) {
        return new Response<>(rawResponse, null, errorBody);
    }

    public RawResponse2 raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public List<Header> headers() {
        return rawResponse.headers();
    }

    public boolean isSuccessful() {
        return rawResponse.code() >= 200 && rawResponse.code() < 300;
    }

    public T body() {
        return body;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", message=" + message() + ", url=" + rawResponse.url() + '}';
    }
}
