// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

/**
 * Traffic counting for a client builder; see OkHttp3TrafficHook.
 */
public final class OkHttpTrafficHook {

    private OkHttpTrafficHook() {
    }

    public static void install(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.install(builder);
    }

    public static void addInterceptorToBuilder(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.install(builder);
    }
}
