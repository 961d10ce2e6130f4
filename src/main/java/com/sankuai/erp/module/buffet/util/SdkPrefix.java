package com.sankuai.erp.module.buffet.util;

/**
 * SDK统一前缀
 */
public class SdkPrefix {
    /**
     * 返回SDK定义的统一前缀
     * @return prefix
     */
    public static String getPrefix() {
        return "BUFFET_SDK_";
    }

    /**
     * 添加SDK定义的统一前缀
     * @param key 原key值
     * @return prefixKey
     */
    public static String withPrefix(String key) {
        // withPrefix("x") gives "BUFFET_SDK_x", and a null key gives "BUFFET_SDK_null".
        return getPrefix() + key;
    }
}
