/*
 * Builds log keys for online features by prefixing the given name.
 */
package com.sankuai.erp.sdk.http2.util;

/**
 * 在线业务的日志 tag
 */
public class TagUtils {

    private static final String ONLINE_PREFIX = "Online|";

    public static String onlineKey(String name) {
        return ONLINE_PREFIX + name;
    }
}
