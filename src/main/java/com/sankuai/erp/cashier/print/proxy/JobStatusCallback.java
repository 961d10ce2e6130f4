package com.sankuai.erp.cashier.print.proxy;

import com.sankuai.erp.core.bean.JobStatus;

/**
 * 打印任务状态接口
 */
public interface JobStatusCallback {
    /**
     * 监听回调
     */
    void onJobStatusChanged(String jobId, JobStatus status);
}
