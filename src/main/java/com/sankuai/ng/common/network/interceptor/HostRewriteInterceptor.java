/*
 * Redirects every request to the scheme, host and port of the provider's base URL, keeping the
 * request's path and query, then passes it down the chain. The base URL is read from the provider
 * on each request, so a changed value applies to the next call.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;
import java.net.URL;

/**
 * Description: 用配置中的 baseUrl 替换请求的协议、域名和端口
 */
public class HostRewriteInterceptor implements Interceptor {

    private NetworkProvider config;

    public HostRewriteInterceptor(NetworkProvider config) {
        this.config = config;
    }

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        HttpUrl oldHttpUrl = HttpUrl.parse(originRequest.url());

        // A malformed base URL makes the URL constructor throw MalformedURLException, an
        // IOException, so the call fails here.
        URL baseUrl = new URL(config.getBaseUrl());

        HttpUrl.Builder newUrlBuilder = oldHttpUrl.newBuilder().scheme(baseUrl.getProtocol()).host(baseUrl.getHost());
        if (baseUrl.getPort() > 0 && baseUrl.getPort() <= 65535) {
            newUrlBuilder.port(baseUrl.getPort());
        }
        HttpUrl newFullUrl = newUrlBuilder.build();

        Request newRequest = originRequest.newBuilder().url(newFullUrl.toString()).build();

        return chain.proceed(newRequest);
    }
}
