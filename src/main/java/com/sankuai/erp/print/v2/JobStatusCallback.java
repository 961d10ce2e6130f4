/*
 * Callback that delivers the final JobStatus of one print job.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.JobStatus;

/**
 * 打印服务异步回报一次打印的结果
 */
public interface JobStatusCallback {

    void onJobStatus(JobStatus status);
}
