/*
 * A JobQueue that stores nothing: each query returns an immutable empty list, and each save,
 * status update or delete is ignored. One shared INSTANCE serves all callers because the queue
 * holds no state.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.utils.JobQueueUtils;

import java.util.Collections;
import java.util.List;

/**
 * 空任务队列
 */
class EmptyJobQueue implements JobQueueUtils.JobQueue {
    static final EmptyJobQueue INSTANCE = new EmptyJobQueue();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private EmptyJobQueue() {
    }

    @Override
    public List<PrintJob> queryJobs(String name, int limit, int priority) {
        return Collections.emptyList();
    }

    @Override
    public void saveJob(PrintJob job) {

    }

    @Override
    public List<String> queryJobIds(String prefix) {
        return Collections.emptyList();
    }

    @Override
    public void updateJobStatus(String printerUid, JobStatus status) {

    }

    @Override
    public void deleteJobsBefore(long currentTimeMillis) {

    }
}
