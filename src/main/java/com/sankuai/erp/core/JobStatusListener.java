/*
 * Receives each job status update that JobDispatcher records or forwards.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.JobStatus;

/**
 * 打印任务状态监听
 */
public interface JobStatusListener {

    void onJobStatusChanged(String jobId, JobStatus jobStatus);
}
