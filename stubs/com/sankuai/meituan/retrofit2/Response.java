// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * The converted answer of a Call: the body for a 2xx status, else the raw error body.
 */
public final class Response<T> {

    private final RawResponse rawResponse;
    private final T body;
    private final ResponseBody errorBody;

    private Response(RawResponse rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body, RawResponse rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody errorBody, RawResponse rawResponse) {
        return new Response<>(rawResponse, null, errorBody);
    }

    public RawResponse raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.reason();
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
