// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sees each request on its way out, in the order the interceptors were added to Retrofit.Builder,
 * and may rewrite it or its response.
 */
public interface Interceptor {

    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        RawResponse proceed(Request request) throws IOException;
    }
}
