/*
 * Builds single-thread executors for peripheral work and wraps their lifecycle checks. An executor
 * counts as available only when it is non-null and not shut down. shutdown interrupts the running
 * task and drops the queued ones.
 */
package com.sankuai.peripheral.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 外设任务线程工具。
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 单线程执行器：任务按提交顺序执行，队列满时交给 handler。
     *
     * @param name      线程名前缀
     * @param queueSize 等待队列长度
     */
    public static ExecutorService newExecutor(final String name, int queueSize, RejectedExecutionHandler handler) {
        // The counter is per executor, so thread names read name-1, name-2 and so on. A new number
        // is used only when the pool replaces a thread that died.
        final AtomicInteger count = new AtomicInteger();
        // With core and maximum size both 1, tasks run one at a time. LinkedBlockingQueue throws
        // IllegalArgumentException when queueSize is 0 or less.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive once all other threads have ended.
                thread.setDaemon(true);
                return thread;
            }
        }, handler);
    }

    public static boolean isAvailable(ExecutorService executor) {
        return executor != null && !executor.isShutdown();
    }

    public static boolean isUnavailable(ExecutorService executor) {
        return !isAvailable(executor);
    }

    public static void shutdown(ExecutorService executor) {
        if (executor != null) {
            // shutdownNow interrupts the running task and returns the queued tasks unrun, rather
            // than letting them finish.
            executor.shutdownNow();
        }
    }

    /**
     * 休眠，被中断时恢复中断标记后返回。
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restoring the flag lets callers further up the stack still see the interrupt and
            // stop.
            Thread.currentThread().interrupt();
        }
    }
}
