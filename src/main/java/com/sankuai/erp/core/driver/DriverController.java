/*
 * Start and stop hooks for a driver's control task runner.
 */
package com.sankuai.erp.core.driver;

/**
 * 驱动的控制任务运行器
 */
public interface DriverController {

    void start();

    void stop();
}
