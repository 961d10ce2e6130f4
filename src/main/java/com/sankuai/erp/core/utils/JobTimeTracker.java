/*
 * Per-job timing records keyed by job id, kept in a concurrent map and read by monitoring to
 * compute durations.
 */
package com.sankuai.erp.core.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录任务解析、渲染开始的时间，用于监控上报耗时
 */
public class JobTimeTracker {

    /**
     * ConcurrentHashMap rejects null keys, which is why getRecord and remove check for a null
     * jobId first.
     */
    private static final Map<String, JobTimeRecord> RECORDS = new ConcurrentHashMap<>();

    /**
     * 没有记录时返回 null
     */
    public static JobTimeRecord getRecord(String jobId) {
        return jobId == null ? null : RECORDS.get(jobId);
    }

    public static void remove(String jobId) {
        if (jobId != null) {
            RECORDS.remove(jobId);
        }
    }

    public static class JobTimeRecord {
        /**
         * volatile makes a time written by one thread visible to a reader on another thread.
         */
        private volatile long resolveStartTime;
        private volatile long renderStartTime;

        public long getResolveStartTime() {
            return resolveStartTime;
        }

        public long getRenderStartTime() {
            return renderStartTime;
        }
    }
}
