package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Description:   当触发SocketTimeoutException和EOFException时，以 Connection: close 自动重试
 */
public class SocketEofRetryInterceptor implements Interceptor {

    private static final String LOG_TAG = "HTTP|SocketEOFInterceptor";
    private static final int MAX_RETRIES = 3;

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        int retries = 0;

        // Loops until a response comes back or shouldRetry refuses. Each retry resends the last
        // built request with one more Connection: close header, asking the peer not to keep the
        // connection alive.
        while (true) {
            try {
                return chain.proceed(originRequest);
            } catch (IOException e) {
                if (!shouldRetry(e) || retries++ >= MAX_RETRIES) {
                    throw e;
                }
                LogUtil.logException(LOG_TAG, e);
                Request.Builder builder = originRequest.newBuilder();
                builder.addHeader("Connection", "close");
                originRequest = builder.build();
            }
        }
    }

    /**
     * Retries on a top-level EOFException or SocketTimeoutException, or on an EOFException
     * anywhere in the cause chain. intercept counts only such errors, per request. With
     * MAX_RETRIES 3, counts 0, 1 and 2 retry, and the fourth matching error is rethrown.
     */
    private boolean shouldRetry(IOException e) {
        boolean retried = false;
        if (e instanceof EOFException) {
            retried = true;
        } else if (e instanceof SocketTimeoutException) {
            retried = true;
        }
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof EOFException) {
                retried = true;
            }
            cause = cause.getCause();
        }
        return retried;
    }
}
