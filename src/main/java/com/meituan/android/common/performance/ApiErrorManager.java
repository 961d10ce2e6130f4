package com.meituan.android.common.performance;

import java.util.Map;

/**
 * 已废弃，各方法均为空实现
 */
@SuppressWarnings("unused")
@Deprecated
public class ApiErrorManager {
    private final String tag = "MTPerformance.ApiErrorManager";

    /**
     * @param ty   错误分类
     * @param code 错误码
     * @param info 错误信息
     */
    @SuppressWarnings("all")
    public void reportError(String ty, int code, String info) {
        reportErrorWithMap(ty, code, info, null);
    }

    /**
     * @param ty     错误分类
     * @param code   错误码
     * @param info   错误信息
     * @param detail detail 信息
     */
    @SuppressWarnings("unused")
    public void reportErrorWithDetail(String ty, int code, String info, String detail) {
        reportErrorWithDetails(ty, code, info, detail, null);
    }

    /**
     * @param ty     错误分类
     * @param code   错误码
     * @param info   错误信息
     * @param detail detail 信息
     * @param url    url 信息
     */
    @SuppressWarnings("all")
    public void reportErrorWithDetails(String ty, int code, String info, String detail, String url) {
    }

    /**
     * @param ty   错误分类
     * @param code 错误码
     * @param info 错误信息
     * @param map  自定义数据的Map对象
     */
    @SuppressWarnings("all")
    public void reportErrorWithMap(String ty, int code, String info, Map<String, Object> map) {
    }
}
