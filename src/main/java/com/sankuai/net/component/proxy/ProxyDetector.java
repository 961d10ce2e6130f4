/*
 * Returns true when the JVM system property http.proxyHost or https.proxyHost holds a non-empty
 * value. Null and empty both count as unset.
 */
package com.sankuai.net.component.proxy;

import android.content.Context;
import android.text.TextUtils;

/**
 * 是否设置了 HTTP 代理。
 */
public final class ProxyDetector {

    private ProxyDetector() {
    }

    public static boolean hasProxy(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"))
                || !TextUtils.isEmpty(System.getProperty("https.proxyHost"));
    }
}
