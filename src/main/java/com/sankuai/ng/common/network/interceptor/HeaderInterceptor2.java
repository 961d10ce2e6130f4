/*
 * Adds the provider's headers to every request. getHeaders is called again for each request, so a
 * header that changes between calls is picked up. HttpClientFactory.createRetrofit installs it.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;
import java.util.Map;

/**
 * 给每个请求加上 provider 提供的请求头（同名的替换）。
 */
public class HeaderInterceptor2 implements Interceptor {

    private final NetworkProvider provider;

    public HeaderInterceptor2(NetworkProvider provider) {
        this.provider = provider;
    }

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        Map<String, String> headers = provider.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // removeHeader then addHeader replaces rather than duplicates: a request already
                // carrying X: a, with a provider value X: b, is sent with only X: b. Entries with
                // a null key or value are skipped.
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
