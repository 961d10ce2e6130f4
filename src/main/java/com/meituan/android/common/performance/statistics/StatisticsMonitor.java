/*
 * The contract each statistics module keeps: a name, plus start and stop.
 */
package com.meituan.android.common.performance.statistics;

interface StatisticsMonitor {

    /**
     * 监控模块名称
     */
    String getName();

    /**
     * 启动
     */
    void start();

    /**
     * 停止
     */
    void stop();
}
