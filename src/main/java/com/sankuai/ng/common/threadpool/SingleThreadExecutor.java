/*
 * A ScheduledThreadPoolExecutor with one core thread built by the given factory.
 */
package com.sankuai.ng.common.threadpool;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 单线程的定时执行器。idleTimeout 为 true 时线程空闲 60 秒后结束，有新任务再建。
 */
class SingleThreadExecutor extends ScheduledThreadPoolExecutor {

    private static final long KEEP_ALIVE_SECONDS = 60;

    SingleThreadExecutor(ThreadFactory factory, boolean idleTimeout) {
        super(1, factory);
        // Cancelled tasks leave the queue at once instead of waiting out their delay.
        setRemoveOnCancelPolicy(true);
        if (idleTimeout) {
            // Keep-alive must be positive before allowCoreThreadTimeOut(true) is called, because
            // that call throws IllegalArgumentException otherwise; this order matters.
            setKeepAliveTime(KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
            allowCoreThreadTimeOut(true);
        }
    }
}
