/*
 * Periodically polls a channel's hardware info and status, reports both to the driver callback,
 * and asks the channel to reopen when the status is DISCONNECT. Queries and the reopen run while
 * holding the channel's monitor; the callbacks run outside it.
 */
package com.sankuai.erp.core.driver.com;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.network.PollingStatusMonitor;

public class ComStatusMonitor extends PollingStatusMonitor {
    public ComStatusMonitor(DriverChannel comChannel, DriverCallback driver, int monitorInterval) {
        super(comChannel, driver, monitorInterval);
    }

    @Override
    protected void checkStatus() {
        DriverHardWareInfo first = null;
        DriverStatus second = null;
        ComChannel temp;
        synchronized (this.channel) {
            first = this.channel.queryDriverHardWareInfo();
            second = this.channel.monitor();
        }
        this.driverCallback.updateHardWareInfo(first);
        this.driverCallback.setStatus(second);
        synchronized (this.channel) {
            if (DriverStatus.DISCONNECT == second) {
                // The cast throws ClassCastException unless the channel is a ComChannel.
                temp = (ComChannel)this.channel;
                temp.reopenIfNeeded();
            }
        }
    }

}
