/*
 * Delegates every call to OkHttp's HttpLoggingInterceptor set to BODY level, so request and
 * response lines, headers and bodies are written to its logger.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Response;

/**
 * HTTP 请求/响应输出拦截器
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HTTP|LogInterceptor";

    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public LoggingInterceptor() {
        // The level is set once here and cannot be changed later, because the wrapped interceptor
        // is never exposed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return loggingInterceptor.intercept(chain);
    }
}
