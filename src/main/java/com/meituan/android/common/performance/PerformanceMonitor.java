/*
 * Lazily creates one shared ApiMonitor and one ApiErrorManager from a single process-wide
 * instance. It maps starting and stopping monitoring onto turning PerformanceManager's debug mode
 * on and off. All getters are synchronized, so concurrent first calls still create each object
 * once.
 */
package com.meituan.android.common.performance;

/**
 * 全局管理类 负责管理 其他二级管理类
 */
@SuppressWarnings("unused")
@Deprecated
public class PerformanceMonitor {

    /** apiMonitor对象 */
    private ApiMonitor tracker;
    /** 错误上报对象 */
    private ApiErrorManager apiErrorManager;
    private final String tag = "MTPerformance.Main";
    private static PerformanceMonitor instance;

    private PerformanceMonitor() {
    }

    /**
     * @return 返回 PerformanceMonitor对象
     */
    public static synchronized PerformanceMonitor getInstance() {

        if (instance == null) {
            instance = new PerformanceMonitor();
        }
        return instance;
    }

    /**
     * 获取apimonitor对象
     *
     * @return 返回APIMonitor对象
     */
    public synchronized ApiMonitor getTracker() {
        if (tracker != null) {
            return tracker;
        }
        this.tracker = new ApiMonitor();
        return tracker;
    }

    /**
     * 获取错误管理者
     *
     * @return 获取错误管理者
     */
    public synchronized ApiErrorManager getApiErrorManager() {
        if (apiErrorManager != null) {
            return apiErrorManager;
        }
        this.apiErrorManager = new ApiErrorManager();
        return apiErrorManager;
    }

    /**
     * 开始监控
     */
    public void startMonitoring() {
        // This class changes only the debug flag; it keeps no monitoring state of its own.
        PerformanceManager.enableDebug();
    }

    /**
     * 停止监控
     */
    @SuppressWarnings("JavaDoc")
    public void stopMonitoring() {
        PerformanceManager.disableDebug();
    }
}
