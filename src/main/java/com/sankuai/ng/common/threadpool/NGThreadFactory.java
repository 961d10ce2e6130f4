/*
 * Builds daemon threads named by a prefix plus a running count that starts at 1, so the prefix
 * "Pull" gives "Pull1", then "Pull2".
 */
package com.sankuai.ng.common.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程名为 "前缀 + 序号" 的守护线程工厂。NONE 不创建线程，用于已关闭线程池的占位执行器（提交的任务被拒绝）。
 */
class NGThreadFactory implements ThreadFactory {

    /**
     * Returns null for every request, which under the ThreadFactory contract tells the executor
     * that no thread could be created.
     */
    static final ThreadFactory NONE = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return null;
        }
    };

    private final String prefix;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    NGThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    NGThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + count.incrementAndGet());
        thread.setDaemon(true);
        // The priority is clamped into the valid range, so 20 becomes MAX_PRIORITY (10) and 0
        // becomes MIN_PRIORITY (1). This avoids the IllegalArgumentException that setPriority
        // throws for out-of-range values.
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        return thread;
    }
}
