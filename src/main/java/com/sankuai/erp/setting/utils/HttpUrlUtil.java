package com.sankuai.erp.setting.utils;

import com.sankuai.erp.platform.component.log.Logger2;

import okhttp3.HttpUrl;

/**
 * 帮助类
 *
 */
public class HttpUrlUtil {

    private static final String TAG = "HttpUrlUtil";

    /**
     * 去除URL中的协议头部
     */
    public static String stripScheme(String url) {
        String stripped = url;
        try {
            // parse returns null for an invalid URL; the exception that follows is caught and the
            // input is returned unchanged.
            HttpUrl httpUrl = HttpUrl.parse(stripped);
            String protocol = httpUrl.isHttps() ? "https://" : "http://";
            stripped = stripped.replaceFirst(protocol, "");
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        return stripped;
    }
}
