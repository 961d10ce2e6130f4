package com.sankuai.erp.common.http;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 主收银台（本地服务）地址，以及使用 MTGuard 签名的服务域名
 */
public class HostManager {

    /**
     * 本地服务端口，可由系统属性 localserver.port 设置，默认 8080
     */
    public static final int LOCAL_POS_PORT = Integer.getInteger("localserver.port", 8080);

    /**
     * 主收银台的主机名或 IP，默认 127.0.0.1（系统属性 localserver.host）；绑定主收银台后由 setLocalPosUrl 设置
     */
    public static String LOCAL_POS_URL = System.getProperty("localserver.host", "127.0.0.1");

    /**
     * 本地服务的 baseUrl，请求时由 MasterPosHostInterceptor 改写为主收银台地址
     */
    public static final String LOCAL_URL = "http://" + System.getProperty("localserver.host", "127.0.0.1") + ":" + LOCAL_POS_PORT + "/";

    /**
     * 使用 MTGuard 签名的服务（scheme://host）
     */
    private static final Set<String> MT_GUARD_HOSTS = Collections.synchronizedSet(new HashSet<String>());

    private HostManager() {
    }

    public static void setLocalPosUrl(String url) {
        // Null or empty input is ignored, and the previous host is kept.
        if (!TextUtils.isEmpty(url)) {
            LOCAL_POS_URL = url;
        }
    }

    /**
     * 主收银台本地服务地址，例如 http://192.168.1.2:8080
     */
    public static String masterPosUrl() {
        return "http://" + LOCAL_POS_URL + ":" + LOCAL_POS_PORT;
    }

    /**
     * 登记使用 MTGuard 签名的服务地址
     */
    public static void registerUrl(String url) {
        String host = toSchemeHost(url);
        if (!TextUtils.isEmpty(host)) {
            MT_GUARD_HOSTS.add(host);
        }
    }

    /**
     * requestHost 为 scheme://host
     */
    public static boolean isMTGuardSign(String requestHost) {
        return !TextUtils.isEmpty(requestHost) && MT_GUARD_HOSTS.contains(requestHost);
    }

    private static String toSchemeHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Strings without a scheme or host, such as a bare hostname, are stored unchanged.
        if (uri.getScheme() == null || uri.getHost() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getHost();
    }
}
