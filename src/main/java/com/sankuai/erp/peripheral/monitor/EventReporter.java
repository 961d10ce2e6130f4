/*
 * Passes peripheral events to a listener on one background thread. start stores the listener and
 * creates an executor when no live one exists. report queues one task per event, and that task
 * calls the listener with a one-element list. stop clears running and calls shutdownNow, which
 * drops queued events. The synchronized methods keep running, listener and executor consistent
 * with each other.
 */
package com.sankuai.erp.peripheral.monitor;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralInfo;

import java.util.Collections;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 设备事件上报
 *
 */
public class EventReporter {
    private PeripheralEventListener listener;
    private ScheduledThreadPoolExecutor executor;
    private volatile boolean running = false;


    public synchronized void start(PeripheralEventListener listener) {
        // A second start while running keeps the first listener.
        if (running) {
            return;
        }
        running = true;
        this.listener = listener;
        // After stop the executor fails this check, so a restart builds a fresh one.
        if (!isActive(executor)) {
            executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("EventReporterExecutor"),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    public synchronized void report(final PeripheralInfo info) {
        if (info == null || !running) {
            return;
        }
        executor.execute(new SafeRunnable() {
            @Override
            protected void doRun() {
                listener.onEventsReported(Collections.singletonList(info));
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
