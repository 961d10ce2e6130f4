/*
 * Runs a subclass's onTick check periodically on one dedicated thread, for the channel passed in
 * as owner. start creates the executor once and schedules ticks to begin at once with a fixed
 * delay of intervalMs, and stop shuts that executor down.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.utils.CommonUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 周期性通道状态监控器抽象
 */

public abstract class ChannelMonitor implements DriverWatcher {
    private ScheduledThreadPoolExecutor monitorExecutor;
    protected final DriverChannel owner;
    private final int intervalMs;

    public ChannelMonitor(DriverChannel owner, int intervalMs) {
        this.owner = owner;
        this.intervalMs = intervalMs;
    }

    @Override
    public void start() {
        if (CommonUtils.isNotNull(monitorExecutor))
            return;
        // With one thread and a fixed delay, ticks never overlap: with intervalMs 500 and a tick
        // that takes 200 ms, runs start near 0, 700 and 1400 ms.
        monitorExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("ChannelMonitorExecutor"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        monitorExecutor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                onTick();
            }
        }, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        if (CommonUtils.isNotNull(monitorExecutor)) {
            // shutdownNow also interrupts a tick that is running.
            monitorExecutor.shutdownNow();
        }
    }

    /**
     * 周期性检查，具体工作由子类决定
     */
    protected abstract void onTick();
}
