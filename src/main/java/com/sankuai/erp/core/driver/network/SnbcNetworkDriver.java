/*
 * Replaces all three parts that DefaultNetworkDriverV2 would build. The channel becomes
 * SNBCDetectorNetworkChannel, and jobs go through NetworkTransmitter with a DefaultJobRenderer.
 * The status watcher, returned from createTransmitter, is a NetworkDriverMonitor polling at the
 * print config's monitor interval. Both later factories cast networkDriver to DriverChannel, so it
 * must be one at runtime.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.Transmitter;

/**
 * 新北洋网络打印机驱动
 */
public class SnbcNetworkDriver extends DefaultNetworkDriver {

    public SnbcNetworkDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * 新北洋的状态字节由 SNBCDetectorNetworkChannel 解释；NSD 发现的打印机带硬件信息
     */
    @Override
    protected DriverChannel createNetworkDriver() {
        return new SNBCDetectorNetworkChannel(puid, driverConfigSource.getPrintConfig());
    }

    @Override
    protected Transmitter createJobTransmitter() {
        return new NetworkTransmitter(puid, params, driverConfigSource, jobQueue, new DefaultJobRenderer(params, driver),
                (DriverChannel) networkDriver, this, configWrapper);
    }

    @Override
    protected DriverWatcher createTransmitter() {
        return new NetworkDriverMonitor((DriverChannel) networkDriver, this,
                driverConfigSource.getPrintConfig().getMonitorInterval());
    }
}
