/*
 * Status poll used by SnbcNetworkDriver. Each tick reads hardware info and then status from one
 * DriverChannel and reports both to the driver callback, hardware info first. When the channel is
 * a NetworkConnection, its synchronized monitor takes the same lock again, which Java allows.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;

/**
 * 网络打印机的后台状态监控：按间隔查询硬件信息与状态，回报给驱动
 */
public class NetworkDriverMonitor extends PollingStatusMonitor {

    public NetworkDriverMonitor(DriverChannel channel, DriverCallback driverCallback, int monitorInterval) {
        super(channel, driverCallback, monitorInterval);
    }

    /**
     * 锁住通道，查询不会与任务收发交错；回调在锁外执行
     */
    @Override
    protected void checkStatus() {
        DriverHardWareInfo hardWareInfo;
        DriverStatus status;
        synchronized (this.channel) {
            hardWareInfo = this.channel.queryDriverHardWareInfo();
            status = this.channel.monitor();
        }
        this.driverCallback.updateHardWareInfo(hardWareInfo);
        this.driverCallback.setStatus(status);
    }
}
