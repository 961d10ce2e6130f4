/*
 * Receives driver status changes, per-job status keyed by job id, and hardware info; onTask is
 * deprecated.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;

/**
 * 驱动内部组件（传输器、状态监控）回报给驱动
 */
public interface DriverCallback {

    void setStatus(DriverStatus newStatus);

    void onJobStatus(String jobId, JobStatus jobStatus);

    void updateHardWareInfo(DriverHardWareInfo hardWareInfo);

    @Deprecated
    void onTask(DriverTaskEnum task);
}
