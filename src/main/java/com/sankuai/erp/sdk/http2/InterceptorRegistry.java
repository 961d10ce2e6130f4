/*
 * Process-wide, synchronized registry of app and network interceptors; ApiHelper copies the app
 * list when it first builds its client.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorRegistry {

    private static final List<Interceptor> appInterceptors = new ArrayList<>();
    private static final List<Interceptor> networkInterceptors = new ArrayList<>();

    /**
     * Clearing does not affect clients already built, since they hold their own copies.
     */
    public static synchronized void clearInterceptors() {
        appInterceptors.clear();
        networkInterceptors.clear();
    }

    public static synchronized void addAppInterceptor(Interceptor interceptor) {
        // Duplicates are detected with equals, so adding the same interceptor twice keeps a single
        // entry at its first position.
        if (appInterceptors.contains(interceptor)) {
            return;
        }
        appInterceptors.add(interceptor);
    }

    static synchronized List<Interceptor> getAppInterceptors() {
        // Returns a new list, so callers can iterate it without holding the lock while others
        // register.
        List<Interceptor> result = new ArrayList<>();
        result.addAll(appInterceptors);
        return result;
    }

    public static synchronized void addNetworkInterceptor(Interceptor interceptor) {
        if (networkInterceptors.contains(interceptor)) {
            return;
        }
        networkInterceptors.add(interceptor);
    }

    static synchronized List<Interceptor> getNetworkInterceptors() {
        List<Interceptor> result = new ArrayList<>();
        result.addAll(networkInterceptors);
        return result;
    }

}
