/*
 * Polls a network printer on one background thread with a fixed delay between passes. Each pass
 * reconnects the channel if it is down. Otherwise it writes the encoder's status query, reads one
 * reply byte and reports the parsed status through the callback. start and stop are synchronized
 * on the watcher, so the executor field is created and shut down under one lock. The query write
 * and its read hold the channel's monitor, so another block synchronized on the same channel
 * cannot slip a write between them.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.Connectable;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.utils.CommonUtils;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 按间隔查询打印机状态；断开时重连
 */
public class NetworkStatusWatcher implements DriverWatcher {

    private static final int DEFAULT_INTERVAL_MS = 5000;
    private static final int READ_TIMEOUT_MS = 3000;

    private final NetworkSocketChannel channel;
    private final ReceiptEncoder encoder;
    private final DriverCallback callback;
    private final int intervalMs;
    private ScheduledThreadPoolExecutor executor;

    public NetworkStatusWatcher(NetworkSocketChannel channel, ReceiptEncoder encoder, DriverCallback callback,
                                int intervalMs) {
        this.channel = channel;
        this.encoder = encoder;
        this.callback = callback;
        // A zero or negative interval falls back to the default, so 0 or -1 gives a check every
        // 5000 ms.
        this.intervalMs = intervalMs > 0 ? intervalMs : DEFAULT_INTERVAL_MS;
    }

    @Override
    public synchronized void start() {
        // While an executor exists and is not shut down, a second start does nothing, so only one
        // polling loop runs.
        if (CommonUtils.isActive(executor)) {
            return;
        }
        // A single thread means passes never overlap, even when a read waits the full timeout.
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("NetworkStatusWatcher"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // With a fixed delay, the next pass starts intervalMs after the previous one ends. The
        // first pass also waits intervalMs.
        executor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                check();
            }
        }, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    }

    private void check() {
        if (!channel.isConnected()) {
            // Reconnecting reports its result through this callback, and the return skips the
            // status query on this pass. A later pass queries once isConnected is true.
            channel.connect(new Connectable.Callback() {
                @Override
                public void onResult(boolean connected) {
                    callback.setStatus(connected ? DriverStatus.OK : DriverStatus.DISCONNECT);
                }
            });
            return;
        }
        try {
            byte[] buffer = new byte[1];
            int count;
            synchronized (channel) {
                channel.write(encoder.statusCommand());
                count = channel.read(buffer, READ_TIMEOUT_MS);
            }
            // A read that returns 0 or less leaves the last reported status unchanged.
            if (count > 0) {
                callback.setStatus(encoder.parseStatus(buffer[0]));
            }
        } catch (IOException e) {
            // Any I/O failure during the query is reported as DISCONNECT. The reconnect is only
            // tried on a later pass, when isConnected reports false.
            callback.setStatus(DriverStatus.DISCONNECT);
        }
    }

    @Override
    public synchronized void stop() {
        if (CommonUtils.isActive(executor)) {
            // After shutdownNow the executor no longer counts as active, so a later start builds a
            // fresh executor.
            executor.shutdownNow();
        }
    }
}
