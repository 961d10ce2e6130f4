// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.traffic.reflection;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Counts the HTTP traffic of an OkHttp 3 client: request and response body bytes as declared by
 * their lengths.
 */
public final class OkHttp3TrafficHook {

    private static final AtomicLong SENT_BYTES = new AtomicLong();
    private static final AtomicLong RECEIVED_BYTES = new AtomicLong();

    private static final Interceptor TRAFFIC_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.body() != null && request.body().contentLength() > 0) {
                SENT_BYTES.addAndGet(request.body().contentLength());
            }
            Response response = chain.proceed(request);
            if (response.body() != null && response.body().contentLength() > 0) {
                RECEIVED_BYTES.addAndGet(response.body().contentLength());
            }
            return response;
        }
    };

    private OkHttp3TrafficHook() {
    }

    public static void install(OkHttpClient.Builder builder) {
        if (!builder.networkInterceptors().contains(TRAFFIC_INTERCEPTOR)) {
            builder.addNetworkInterceptor(TRAFFIC_INTERCEPTOR);
        }
    }

    public static long getSentBytes() {
        return SENT_BYTES.get();
    }

    public static long getReceivedBytes() {
        return RECEIVED_BYTES.get();
    }
}
