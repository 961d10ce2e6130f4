/*
 * Runs background tasks on one shared cached thread pool, which starts threads on demand and
 * reuses idle ones.
 */
package com.sankuai.erp.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的后台任务线程
 */
public class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new NamedThreadFactory("PrinterTaskRunner"));

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
