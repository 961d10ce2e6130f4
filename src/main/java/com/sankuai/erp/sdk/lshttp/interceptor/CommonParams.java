/*
 * Interceptor that rewrites each request URL so that it carries the query parameters a subclass
 * supplies.
 */
package com.sankuai.erp.sdk.lshttp.interceptor;

import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;

/**
 * 给每个请求的 url 加上公共参数，参数由使用方提供，同名参数被替换
 */
public abstract class CommonParams implements Interceptor {

    protected abstract Map<String, String> getParams();

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // The map is read again for each request, and a null or empty map passes the request on
        // unchanged.
        Map<String, String> params = getParams();
        Request request = chain.request();
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        // The request holds its URL as a string, so the URL is parsed, edited and then written
        // back as a string.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(request.url()).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Removing all values first leaves one value per name, so ?a=1&a=2 with the entry a=3
            // becomes ?a=3.
            urlBuilder.removeAllQueryParameters(entry.getKey());
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build().toString()).build());
    }
}
