/*
 * Stores each print request as a row in print_job through LocalStore.insert, stamping it with the
 * waiting status and the current epoch milliseconds. It returns the generated row id.
 */
package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.print.service.IPrintJobService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 打印任务存入 print_job 表，状态 0 为待打印
 */
@Singleton
public class PrintJobServiceImpl implements IPrintJobService {

    /**
     * 待打印
     */
    public static final int STATUS_WAITING = 0;

    @Inject
    LocalStore store;

    @Override
    public long addJob(String type, String content) {
        // Runs inside the caller's transaction when inTransaction is active on this thread, so a
        // rollback there also drops the job.
        return store.insert("INSERT INTO print_job (type, content, status, created_time) VALUES (?, ?, ?, ?)",
                type, content, STATUS_WAITING, System.currentTimeMillis());
    }
}
