/*
 * Delivers NetworkState readings to a NetworkStateListener on a single worker thread, each as a
 * one-element list. start sets the listener and builds the pool when no live one exists, and does
 * nothing if already running. report queues a task only while running. stop clears the flag and
 * calls shutdownNow, dropping queued readings and interrupting the worker.
 */
package com.sankuai.erp.peripheral.monitor;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.peripheral.monitor.bean.NetworkState;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络事件上报
 * 1、使用容量为1024的队列缓存待上报数据，队列满时丢弃最旧的
 * 2、利用threadpoolexecutor自动管理线程，5分钟无事件线程会回收
 *
 */
public class NetworkStateReporter {

    private NetworkStateListener listener;
    private ThreadPoolExecutor executor;
    private volatile boolean running = false;

    public synchronized void start(NetworkStateListener listener) {
        if (running) {
            return;
        }
        running = true;
        this.listener = listener;
        if (!isActive(executor)) {
            executor = new ThreadPoolExecutor(1, 1,
                    5L, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<Runnable>(1024),
                    new NamedThreadFactory("NetworkStateReporter"),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
            // Without this the one core thread would never time out, since keep-alive otherwise
            // applies only to threads beyond the core size.
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public synchronized void report(final NetworkState state) {
        if (state == null || !running) {
            return;
        }
        // One thread and a FIFO queue keep readings in report order.
        executor.execute(new SafeRunnable() {
            @Override
            protected void doRun() {
                listener.onReport(Collections.singletonList(state));
            }
        });
    }

    public synchronized void stop() {
        running = false;
        if (isActive(executor)) {
            executor.shutdownNow();
        }
    }

    private boolean isActive(ThreadPoolExecutor executor) {
        return executor != null && !executor.isShutdown() && !executor.isTerminating() && !executor.isTerminated();
    }
}
