/*
 * Repeats the same request after a null or non-2xx response, sleeping between attempts. It returns
 * the last response whether or not it succeeded. An IOException from proceed is not retried and
 * propagates at once.
 */
package com.sankuai.erp.common.http.interceptor;

import com.sankuai.erp.framework.util.SLog;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 失败重试：非 2xx 响应时间隔递增地重试，最多 maxRetries 次
 */
public class RetryInterceptor implements Interceptor {

    /**
     * Indexed by attempt; attempts past the fourth reuse the last, 10000 ms entry.
     */
    private static final int[] RETRY_DELAYS_MS = {1000, 3000, 5000, 10000};

    private final int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RawResponse response = chain.proceed(request);
        int tryCount = 0;
        // With maxRetries 6 the waits are 1, 3, 5, 10, 10 and 10 seconds, for up to seven calls in
        // all; zero or a negative value means a single call.
        while (!isSuccessful(response) && tryCount < maxRetries) {
            try {
                Thread.sleep(RETRY_DELAYS_MS[Math.min(tryCount, RETRY_DELAYS_MS.length - 1)]);
            } catch (InterruptedException e) {
                SLog.error("RetryInterceptor", e);
                Thread.currentThread().interrupt();
                // On interrupt the flag is restored and the current failed response is returned.
                break;
            }
            if (response != null && response.body() != null) {
                // The previous body is closed before its response is replaced.
                response.body().close();
            }
            response = chain.proceed(request);
            tryCount++;
        }
        return response;
    }

    private static boolean isSuccessful(RawResponse response) {
        return response != null && response.code() >= 200 && response.code() < 300;
    }
}
