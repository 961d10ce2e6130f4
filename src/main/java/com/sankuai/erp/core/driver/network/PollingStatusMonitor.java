/*
 * Bridges ChannelMonitor's ticks to a single checkStatus hook, so each onTick call runs one check.
 * The channel goes to ChannelMonitor and is also kept here with the driver callback, so subclasses
 * can query and report.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.driver.ChannelMonitor;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;

/**
 * 按间隔查询通道的打印机状态，结果回报给驱动；查询方式由子类决定
 */
public abstract class PollingStatusMonitor extends ChannelMonitor {

    protected final DriverChannel channel;
    protected final DriverCallback driverCallback;

    public PollingStatusMonitor(DriverChannel channel, DriverCallback driverCallback, int monitorInterval) {
        super(channel, monitorInterval);
        this.channel = channel;
        this.driverCallback = driverCallback;
    }

    @Override
    protected void onTick() {
        checkStatus();
    }

    protected abstract void checkStatus();
}
