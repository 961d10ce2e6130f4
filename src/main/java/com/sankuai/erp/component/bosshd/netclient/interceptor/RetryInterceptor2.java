package com.sankuai.erp.component.bosshd.netclient.interceptor;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor2 implements Interceptor {
    private final static int[] RETRY_DELAYS_MS = {1000, 3000, 5000, 10000};

    private int maxRetries;

    /**
     * Instantiates a new Retry interceptor.
     *
     * @param maxRetries the max retries
     */
    public RetryInterceptor2(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        int tryCount = 0;

        // Retries only on a non-2xx response. An exception from proceed propagates with no retry.
        // Total attempts are at most maxRetries + 1.
        while (!response.isSuccessful() && tryCount < maxRetries) {
            try {
                // Waits 1000, 3000, 5000 then 10000 ms, blocking the calling thread. An interrupt
                // is logged, the flag restored and the last response returned without retrying.
                Thread.sleep(RETRY_DELAYS_MS[tryCount]);
            } catch (InterruptedException e) {
                SdkLog.error("RetryInterceptor", "", e);
                Thread.currentThread().interrupt();
                return response;
            }
            response.close();
            response = chain.proceed(request);
            tryCount++;
        }
        return response;
    }
}
