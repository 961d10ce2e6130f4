/*
 * Interceptor that adds the headers a subclass supplies to every request before passing it on down
 * the chain.
 */
package com.sankuai.erp.sdk.lshttp.interceptor;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;

/**
 * 给每个请求加上公共请求头，请求头由使用方提供，同名请求头被替换
 */
public abstract class CommonHeader implements Interceptor {

    protected abstract Map<String, String> getHeaders();

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // getHeaders is called again for each request, so the values it returns can change between
        // calls.
        Map<String, String> headers = getHeaders();
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Removing first leaves one value per name: an existing header "Token: a" and a map
            // entry Token=b give only "Token: b".
            builder.removeHeader(entry.getKey());
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
