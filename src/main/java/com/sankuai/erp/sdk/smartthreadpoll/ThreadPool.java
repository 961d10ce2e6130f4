/*
 * Process-wide scheduled executor with four core threads, used through static methods for
 * immediate, delayed and periodic tasks. The periodic schedule overload and schedulePeriodically
 * both delegate to scheduleAtFixedRate, so the three behave the same. scheduleWithFixedDelay
 * instead measures each gap from the end of the previous run.
 */
package com.sankuai.erp.sdk.smartthreadpoll;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局共享的后台线程池，用于异步与定时任务
 */
public final class ThreadPool {

    private static final int CORE_SIZE = 4;

    /**
     * A ScheduledThreadPoolExecutor keeps to its core size, so at most four tasks run at once and
     * the rest wait in its queue.
     */
    private static final ScheduledExecutorService EXECUTOR = new ScheduledThreadPoolExecutor(CORE_SIZE,
            new ThreadFactory() {
                // The counter gives each thread a distinct name: SmartThreadPool-1,
                // SmartThreadPool-2 and so on.
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "SmartThreadPool-" + count.incrementAndGet());
                    // Daemon threads do not hold the JVM open, so queued or periodic work does not
                    // prevent the process from exiting.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private ThreadPool() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * 延时执行一次
     */
    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return EXECUTOR.schedule(task, delay, unit);
    }

    /**
     * 固定频率周期执行，与 scheduleAtFixedRate 相同
     */
    public static ScheduledFuture<?> schedule(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /**
     * When a run takes longer than the period, the next run starts late and does not overlap. An
     * exception thrown in one run cancels all later runs.
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return EXECUTOR.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /**
     * 固定频率周期执行，与 scheduleAtFixedRate 相同
     */
    public static ScheduledFuture<?> schedulePeriodically(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit unit) {
        return EXECUTOR.scheduleWithFixedDelay(task, initialDelay, delay, unit);
    }
}
