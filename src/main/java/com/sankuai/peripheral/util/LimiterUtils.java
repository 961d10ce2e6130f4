/*
 * Each LogLimiter counts the log lines it allows up to maxCount, then refuses until reset sets the
 * counter back to zero.
 */
package com.sankuai.peripheral.util;

/**
 * 日志限流：同一种日志连续最多打印若干次，reset 后重新计数。
 */
public final class LimiterUtils {

    private LimiterUtils() {
    }

    public static LogLimiter newLogLimiter(int maxCount) {
        return new LogLimiter(maxCount);
    }

    public static final class LogLimiter {
        private final int maxCount;
        private int count;

        LogLimiter(int maxCount) {
            this.maxCount = maxCount;
        }

        /**
         * Synchronized so that two threads cannot both take the last slot. With maxCount 3, the
         * first three calls return true and the fourth returns false. A maxCount of 0 or less
         * refuses every call.
         */
        public synchronized boolean shouldLog() {
            if (count >= maxCount) {
                return false;
            }
            count++;
            return true;
        }

        public synchronized void reset() {
            count = 0;
        }
    }
}
