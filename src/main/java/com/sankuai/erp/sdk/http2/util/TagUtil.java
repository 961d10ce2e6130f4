/*
 * Builds log tags by prefixing a name with a fixed marker.
 */
package com.sankuai.erp.sdk.http2.util;

/**
 * 网络请求的日志 tag
 */
public class TagUtil {

    private static final String PREFIX = "Http2|";

    public static String tag(String name) {
        return PREFIX + name;
    }
}
