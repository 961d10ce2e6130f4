// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/**
 * One HTTP exchange on the underlying client. The Factory is what Retrofit.Builder.callFactory takes.
 */
public interface RawCall {

    Request request();

    RawResponse execute() throws IOException;

    void cancel();

    interface Factory {
        RawCall get(Request request);
    }
}
