/*
 * Holds one lazily created, process-wide ThreadPool whose ThreadPoolExecutor is built on the first
 * execute and rebuilt after a shutdown. Tasks go to an unbounded LinkedBlockingQueue, so the pool
 * never grows past its two core threads: at most two tasks run at once and the rest wait in order.
 * remove and contains see only queued tasks, not running ones.
 */
package com.meituan.android.downloadmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolManager {

    /**
     * Guards the lazy creation of sharedPool; reads take it as well.
     */
    private static Object LOCK = new Object();
    private static ThreadPool sharedPool;

    /**
     * 获取线程池(单例的)
     */
    public static ThreadPool getSharedPool() {
        synchronized (LOCK) {
            if (sharedPool == null) {
                // Two core threads, two maximum and keepAliveMillis 5, which is 5 ms. The
                // keep-alive applies only to threads above the core count, and with an unbounded
                // queue none are created, so idle core threads stay alive.
                sharedPool = new ThreadPool(2, 2, 5 * 1L);
            }
            return sharedPool;
        }
    }

    /**
     * 线程池
     */
    public static class ThreadPool {

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;
        private ThreadPoolExecutor executor;

        /**
         * @param corePoolSize    核心线程池数量, 可同时执行的任务数量, 超出任务将在队列中等待
         * @param maxPoolSize     最大线程数量, 仅当队列满了才会判断
         * @param keepAliveMillis 线程闲置超时时长, 超过则进行回收
         */
        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * 执行一个异步任务, 线程池未创建或已关闭时重新创建
         */
        public synchronized void execute(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            if (executor == null || executor.isShutdown()) {
                // AbortPolicy throws RejectedExecutionException for a rejected task; with the
                // unbounded queue this happens only on a shut-down executor, which execute
                // replaces first.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            // JDK会根据LinkedBlockingQueue的判断, 选择创建线程或进队列等待
            executor.execute(runnable);
        }

        /**
         * 移除指定任务
         */
        public synchronized void remove(Runnable runnable) {
            // True while running, or while shutting down but not yet terminated; removing from the
            // queue only affects tasks that have not started.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.getQueue().remove(runnable);
            }
        }

        /**
         * 是否有指定任务
         */
        public synchronized boolean contains(Runnable runnable) {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                return executor.getQueue().contains(runnable);
            }
            return false;
        }


        /**
         * 关闭线程池, 尝试中断正在执行的任务并丢弃队列中等待的任务
         */
        public synchronized void shutdown() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                // The next execute builds a fresh executor, so this does not end the ThreadPool
                // object itself.
                executor.shutdownNow();
            }
        }
    }
}
