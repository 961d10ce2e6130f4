/*
 * Wraps the downstream chain to log the request line first, then the status code and the
 * wall-clock time taken. It uses the same HttpLogPrinter as HttpLogInterceptor.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;

/**
 * 把每个请求的方法、地址、状态码和耗时打到 HTTP 日志。
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Measured with currentTimeMillis, so a system clock change during the call skews the
        // figure.
        long start = System.currentTimeMillis();
        HttpLogPrinter.print("request : ", request.method(), " ", request.url());
        RawResponse2 response = chain.proceed(request);
        HttpLogPrinter.print("response : ", response.code(), " ", System.currentTimeMillis() - start, "ms");
        return response;
    }
}
