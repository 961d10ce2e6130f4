// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

/**
 * Traffic counting for a client builder; see OkHttp3TrafficHook.
 */
public final class OkHttp3Wrapper {

    private OkHttp3Wrapper() {
    }

    public static void addInterceptorToBuilder(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.install(builder);
    }
}
