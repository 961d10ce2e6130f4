/*
 * Exposes a single static ThreadLocal, so each thread sees only the TimeInfo it set itself.
 */
package com.sankuai.erp.common.http.interceptor;

/**
 * 当前线程正在执行的请求的拦截器耗时记录（由 TimeInterceptor 设置与清除）
 */
public final class InterceptorThreadLocal {

    private static final ThreadLocal<TimeInfo> TIME_INFO = new ThreadLocal<>();

    private InterceptorThreadLocal() {
    }

    public static ThreadLocal<TimeInfo> threadLocal() {
        return TIME_INFO;
    }
}
