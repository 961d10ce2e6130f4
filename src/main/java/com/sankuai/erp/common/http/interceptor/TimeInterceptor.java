/*
 * Puts a fresh TimeInfo in the thread-local before passing the request down the chain. It then
 * logs the request URL with whatever timings were collected and clears the thread-local before
 * returning the response.
 */
package com.sankuai.erp.common.http.interceptor;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * interceptor耗时统计
 */
public class TimeInterceptor implements Interceptor {

    protected static final String TAG = "HTTP|TimeInterceptor";

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // The TimeInfo is set before proceed, so code that proceed runs on this thread finds it.
        InterceptorThreadLocal.threadLocal().set(new TimeInfo());
        RawResponse rawResponse = chain.proceed(chain.request());

        TimeInfo timeInfo = InterceptorThreadLocal.threadLocal().get();
        if (timeInfo != null) {
            SdkLog.info(TAG, chain.request().url() + "\n" + timeInfo.toString());
        }
        // Removing the entry means a pooled thread does not carry this request's timings into its
        // next request.
        InterceptorThreadLocal.threadLocal().remove();
        return rawResponse;
    }
}
