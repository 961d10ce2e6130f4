/*
 * Probes the reachability of NetConstants.ERP_PLATFORM_URL with one HEAD request, blocking for up
 * to 5 seconds to connect and 5 more to read.
 */
package com.sankuai.net.component.platform;

import com.sankuai.net.NetConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 平台接口是否可达：对平台地址发 HEAD 请求，有任何 HTTP 应答即可达。须在工作线程调用。
 */
public final class PlatformApiChecker {

    private static final int TIMEOUT_MS = 5000;

    private PlatformApiChecker() {
    }

    public static boolean isPlatformReachable() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NetConstants.ERP_PLATFORM_URL).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status counts, so 404 or 500 still means reachable. getResponseCode returns -1
            // for a non-HTTP reply, and timeouts or DNS failures throw IOException, which gives
            // false.
            return connection.getResponseCode() > 0;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
