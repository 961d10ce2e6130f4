/*
 * Holder for the job persistence interface that the platform implements: query, save, status
 * update and purging old jobs.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;

import java.util.List;

/**
 * 打印任务持久化，由平台（Environment）提供实现
 */
public class JobQueueUtils {

    public interface JobQueue {

        List<PrintJob> queryJobs(String name, int limit, int priority);

        void saveJob(PrintJob job);

        List<String> queryJobIds(String prefix);

        void updateJobStatus(String printerUid, JobStatus status);

        /**
         * The argument is a wall-clock timestamp in milliseconds, the same unit as
         * TimeUtils.currentTime.
         */
        void deleteJobsBefore(long currentTimeMillis);
    }
}
