/*
 * Implementations write log entries and decide which priorities and tags they accept.
 */
package com.sankuai.erp.sdk.logger.adapter;

/**
 * 日志输出目的地
 */
public interface LogAdapter {

    void log(LogPriority priority, String tag, String msg, Throwable throwable);

    boolean isLoggable(LogPriority priority, String tag);
}
