/*
 * Builds log tags by string concatenation, so create(null) yields "WAIMAI_LOG|null".
 */
package com.sankuai.erp.waimai.platform.util;

/**
 * 外卖日志 tag: "WAIMAI_LOG|" 加上名字
 */
public class LogTagFactory {

    private static final String PREFIX = "WAIMAI_LOG|";

    public static String create(String name) {
        return PREFIX + name;
    }
}
