package com.sankuai.erp.cashier.component.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor at the bottom of the cashier's Retrofit clients: sends the request and, when
 * the connection fails with an IOException, sends it again up to maxRetries more times. NetModule
 * builds it with 0, so each request is tried once and the failure reaches the caller unchanged.
 */
public class BaseRequestInterceptor implements Interceptor {

    private final int maxRetries;

    public BaseRequestInterceptor(int maxRetries) {
        this.maxRetries = Math.max(0, maxRetries);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
