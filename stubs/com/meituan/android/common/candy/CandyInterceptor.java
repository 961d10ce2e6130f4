// Stand-in for the maker's request-signing SDK (com.meituan.android.common.candy), written from its callers.
// It signs nothing: each request goes on unchanged, for the Retrofit fork and for OkHttp alike.
package com.meituan.android.common.candy;

import android.content.Context;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

import okhttp3.Response;

public class CandyInterceptor implements com.sankuai.meituan.retrofit2.Interceptor, okhttp3.Interceptor {

    public CandyInterceptor(Context context) {
    }

    @Override
    public RawResponse intercept(com.sankuai.meituan.retrofit2.Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
