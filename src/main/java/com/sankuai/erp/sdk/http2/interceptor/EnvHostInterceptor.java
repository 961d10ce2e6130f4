/*
 * Rewrites each request's URL by swapping the configured base URL for the environment-specific
 * value that EnvManager resolves for it. The rest of the URL is kept, so only the base portion
 * changes before the request proceeds.
 */
package com.sankuai.erp.sdk.http2.interceptor;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class EnvHostInterceptor implements Interceptor {
    private String baseUrl;
    public EnvHostInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = HttpUrl.parse(request.url());
        String urlWithHost = EnvManager.getInstance().resolveValue(baseUrl);
        // Restores the trailing slash when baseUrl has one and the environment URL lacks it, so
        // the remaining path still joins correctly.
        urlWithHost = baseUrl.endsWith("/") && !urlWithHost.endsWith("/") ? urlWithHost + "/" : urlWithHost;
        String newRequestRawUrl = httpUrl.toString().replace(baseUrl, urlWithHost);
        Request newRequest = request.newBuilder().url(newRequestRawUrl).build();
        return chain.proceed(newRequest);
    }

}
