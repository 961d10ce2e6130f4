/*
 * Start and stop hooks for a driver's background status watching.
 */
package com.sankuai.erp.core.driver;

/**
 * 驱动的后台监控（如状态轮询）
 */
public interface DriverWatcher {

    void start();

    void stop();
}
