/*
 * Wraps an HttpLoggingInterceptor so it can sit in the retrofit2 interceptor chain. The
 * constructor picks the logging level once, and each intercept call is handed straight to the
 * wrapped interceptor.
 */
package com.sankuai.erp.common.http.interceptor.log;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "HTTP|LogInterceptor";

    /**
     * Configured only in the constructor, so the level is fixed for the life of this interceptor.
     */
    private HttpLoggingInterceptor mLoggerInterceptor = new HttpLoggingInterceptor();

    public LogInterceptor(boolean debug) {
        //debug模式下全量Log打印 否则只打印请求头
        mLoggerInterceptor.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
    }

    //默认Debug模式
    public LogInterceptor() {
        this(true);
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        return mLoggerInterceptor.intercept(chain);
    }

}
