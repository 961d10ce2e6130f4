/*
 * Two clocks: a monotonic one for durations and wall-clock time for timestamps.
 */
package com.sankuai.erp.core.utils;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 单调时间（毫秒），用于计算耗时
     */
    public static long now() {
        // nanoTime is not moved by clock changes, so the difference of two now() values is elapsed
        // milliseconds. A single value alone has no meaning.
        return System.nanoTime() / 1000000L;
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
