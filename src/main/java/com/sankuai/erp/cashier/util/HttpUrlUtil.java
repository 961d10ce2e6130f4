package com.sankuai.erp.cashier.util;

import com.sankuai.erp.platform.component.log.Logger2;

import okhttp3.HttpUrl;

/**
 * http链接工具类
 */
public class HttpUrlUtil {
    private static final String TAG = "HttpUrlUtil";

    /**
     * 去除url之前的http(s)://协议部分
     * @param url
     * @return schemeless url
     */
    public static String stripScheme(String url) {
        // An unparseable or null url makes HttpUrl.parse return null, and the resulting exception
        // leads to the unchanged url being returned.
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            return url.replaceFirst(httpUrl.isHttps() ? "https://" : "http://", "");
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        // 如果有异常就原样返回
        return url;
    }
}
