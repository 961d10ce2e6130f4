/*
 * Hands out one lazily created, shared cached thread pool and builds a new single-thread scheduler
 * on every call. Both use daemon threads named by a prefix plus a count, so they never keep the
 * process alive on their own.
 */
package com.sankuai.ng.common.threadpool;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公共线程池：网络回调等共用的执行器，以及按名字新建的定时执行器。
 */
public final class ThreadPoolHelper {

    /**
     * This field is volatile so the double-checked creation in getExecutor publishes a fully built
     * pool.
     */
    private static volatile ExecutorService executor;

    private ThreadPoolHelper() {
    }

    public static Executor getExecutor() {
        // The first check avoids locking once the pool exists. The second check stops two racing
        // threads from each creating a pool.
        if (executor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(namedFactory("NGCommon-"));
                }
            }
        }
        return executor;
    }

    /**
     * 单线程定时执行器，线程名以 name 开头。
     */
    public static ScheduledExecutorService createScheduledExecutor(String name) {
        // Each call makes a separate executor with its own thread, so "NGPushPull" gives a thread
        // named "NGPushPull-1". Nothing in this class shuts it down.
        return Executors.newSingleThreadScheduledExecutor(namedFactory(name + "-"));
    }

    private static ThreadFactory namedFactory(final String prefix) {
        // The counter belongs to each factory, so numbering starts at 1 for every prefix.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
