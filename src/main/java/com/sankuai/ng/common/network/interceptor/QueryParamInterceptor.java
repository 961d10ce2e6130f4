/*
 * Merges the provider's query parameters into each request URL, reading them again for every
 * request. HttpClientFactory.createRetrofit installs it right after HeaderInterceptor2.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;
import java.util.Map;

/**
 * 给每个请求的地址加上 provider 提供的查询参数（同名的替换）。
 */
public class QueryParamInterceptor implements Interceptor {

    private final NetworkProvider provider;

    public QueryParamInterceptor(NetworkProvider provider) {
        this.provider = provider;
    }

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = provider.getQueryParams();
        HttpUrl url = HttpUrl.parse(request.url());
        // If there is nothing to add, or HttpUrl cannot parse the URL, the request passes through
        // unchanged rather than throwing.
        if (params == null || params.isEmpty() || url == null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // Clearing all values for the key first prevents duplicates: a URL with page=1 and
                // a provider value page=2 leaves only page=2. Null keys or values are skipped.
                builder.removeAllQueryParameters(entry.getKey());
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build().toString()).build());
    }
}
