/*
 * Runs each submitted task on one shared cached thread pool that reuses idle threads and creates
 * new ones as needed.
 */
package com.sankuai.erp.componentcenter.api.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
