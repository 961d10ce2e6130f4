/*
 * Tracks print jobs from submission onward. dispatch records a job as WAITING, hands it to its
 * driver and reports it to the monitor. Later states arrive through updateJobStatus, which stores
 * the new status and notifies every registered JobStatusListener. Status lookups fall back to
 * JOB_NOT_EXISTS, including for jobs that the bounded map has evicted.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务分发：把任务交给驱动，记录任务状态并通知任务状态监听
 */
public class JobDispatcher {

    private static final Logger2 LOG = LoggerFactory2.getLogger("JobDispatcher");
    /**
     * 只保留最近的任务状态
     */
    private static final int MAX_JOBS = 500;
    private static final List<JobStatusListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * The map keeps insertion order and evicts the oldest entry once it holds more than MAX_JOBS.
     * Putting job 501 drops job 1, after which getJobStatus reports JOB_NOT_EXISTS for job 1.
     * Putting an existing job id again keeps its original position. The synchronized wrapper makes
     * single calls thread-safe.
     */
    private static final Map<String, JobStatus> JOB_STATUS = Collections.synchronizedMap(
            new LinkedHashMap<String, JobStatus>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, JobStatus> eldest) {
                    return size() > MAX_JOBS;
                }
            });

    static void dispatch(PrintJob job, Driver driver) {
        LOG.info("dispatch() jobId: {} puid: {}", job.getJobId(), driver.getPuid());
        // WAITING is recorded before driver.print, so any status update the driver makes during
        // print overwrites WAITING rather than being overwritten by it.
        JOB_STATUS.put(job.getJobId(), JobStatus.WAITING);
        driver.print(job);
        PrinterMonitorReporter.getInstance().reportJobAdd(job, true);
    }

    static void updateJobStatus(String puid, String jobId, JobStatus jobStatus) {
        LOG.info("updateJobStatus() puid: {} jobId: {} status: {}", puid, jobId, jobStatus);
        // An update without a job id is not stored, but listeners still receive it with a null id.
        if (jobId != null) {
            JOB_STATUS.put(jobId, jobStatus);
        }
        for (JobStatusListener listener : LISTENERS) {
            listener.onJobStatusChanged(jobId, jobStatus);
        }
    }

    /**
     * 未知任务返回 JOB_NOT_EXISTS
     */
    static JobStatus getJobStatus(String jobId) {
        JobStatus status = JOB_STATUS.get(jobId);
        return status == null ? JobStatus.JOB_NOT_EXISTS : status;
    }

    static void register(JobStatusListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    static void unRegister(JobStatusListener listener) {
        LISTENERS.remove(listener);
    }

    static void release() {
        LISTENERS.clear();
        JOB_STATUS.clear();
    }
}
