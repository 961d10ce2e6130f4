/*
 * Maps the four log levels to integer priorities and back again.
 */
package com.sankuai.erp.sdk.logger.adapter;

/**
 * 日志级别，priority 取 android.util.Log 的级别值
 */
public enum LogPriority {
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6);

    private final int priority;

    LogPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 低于 DEBUG 的按 DEBUG，高于 ERROR 的按 ERROR
     */
    public static LogPriority getLogPriority(int priority) {
        // Each value from 3 to 6 matches one constant exactly, and any other value is clamped, so
        // 2 gives DEBUG and 7 gives ERROR.
        for (LogPriority logPriority : values()) {
            if (logPriority.priority == priority) {
                return logPriority;
            }
        }
        return priority < DEBUG.priority ? DEBUG : ERROR;
    }
}
