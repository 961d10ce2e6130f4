/*
 * Runs a check on one scheduled thread at a fixed delay: a disconnected channel is reconnected and
 * the result reported, a StatusChannel reports its own status and hardware info, and otherwise,
 * when querying is on, a status command is written and one byte read and decoded. Results go to
 * the driver callback; start and stop share the executor field under the object lock.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.Connectable;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.networkV2.ReceiptEncoder;
import com.sankuai.erp.core.utils.CommonUtils;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 按间隔查询本机打印机状态（通道能直接给出状态时向通道取）；断开时重连
 */
class ChannelStatusWatcher implements DriverWatcher {

    private static final int DEFAULT_INTERVAL_MS = 5000;
    /**
     * Bounds how long one check blocks waiting for the status byte.
     */
    private static final int READ_TIMEOUT_MS = 3000;

    private final AndroidChannel channel;
    private final ReceiptEncoder encoder;
    private final DriverCallback callback;
    private final int intervalMs;
    private final boolean queryStatus;
    private ScheduledThreadPoolExecutor executor;

    ChannelStatusWatcher(AndroidChannel channel, ReceiptEncoder encoder, DriverCallback callback, int intervalMs,
                         boolean queryStatus) {
        this.channel = channel;
        this.encoder = encoder;
        this.callback = callback;
        // A zero or negative interval, such as the 0 given when no print config exists, becomes
        // 5000 ms.
        this.intervalMs = intervalMs > 0 ? intervalMs : DEFAULT_INTERVAL_MS;
        this.queryStatus = queryStatus;
    }

    @Override
    public synchronized void start() {
        // A second start while the executor is active does nothing, so only one polling loop runs.
        if (CommonUtils.isActive(executor)) {
            return;
        }
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("ChannelStatusWatcher"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // The delay counts from the end of each check, so a check blocked on the 3000 ms read
        // never overlaps the next; the first check runs one interval after start.
        executor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                check();
            }
        }, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    }

    private void check() {
        // A disconnected channel only gets a reconnect attempt this round; its status is queried
        // from the next round on.
        if (!channel.isConnected()) {
            channel.connect(new Connectable.Callback() {
                @Override
                public void onResult(boolean connected) {
                    callback.setStatus(connected ? DriverStatus.OK : DriverStatus.DISCONNECT);
                }
            });
            return;
        }
        // Channels that track their own status are asked directly, so no command is written to
        // them.
        if (channel instanceof StatusChannel) {
            StatusChannel statusChannel = (StatusChannel) channel;
            callback.setStatus(statusChannel.monitor());
            callback.updateHardWareInfo(statusChannel.queryDriverHardWareInfo());
            return;
        }
        if (!queryStatus) {
            return;
        }
        try {
            byte[] buffer = new byte[1];
            int count;
            // Holding the channel's lock keeps the command and its reply together;
            // AndroidUsbChannel's synchronized methods use the same monitor, so no other write can
            // slip in between.
            synchronized (channel) {
                channel.write(encoder.statusCommand());
                count = channel.read(buffer, READ_TIMEOUT_MS);
            }
            // When no byte arrives, e.g. on a timeout or with no IN endpoint, the previous status
            // stays.
            if (count > 0) {
                callback.setStatus(encoder.parseStatus(buffer[0]));
            }
        } catch (IOException e) {
            // Any write or read failure, including a write to a closed channel, marks the driver
            // disconnected.
            callback.setStatus(DriverStatus.DISCONNECT);
        }
    }

    @Override
    public synchronized void stop() {
        if (CommonUtils.isActive(executor)) {
            // shutdownNow also interrupts a check in progress.
            executor.shutdownNow();
        }
    }
}
