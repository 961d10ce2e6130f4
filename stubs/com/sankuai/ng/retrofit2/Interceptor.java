// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;

/**
 * Sees each request on its way out, in the order the interceptors were added to Retrofit.Builder,
 * and may rewrite it or its response.
 */
public interface Interceptor {

    RawResponse2 intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        RawResponse2 proceed(Request request) throws IOException;
    }
}
