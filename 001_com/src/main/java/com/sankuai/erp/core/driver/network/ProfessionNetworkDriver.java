package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.driver.Channel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.IntervalMonitor;
import com.sankuai.erp.core.driver.Monitor;
import com.sankuai.erp.core.driver.Renderer;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * Driver whose status comes from per-job queries in ProfessionNetworkTransmitter rather than from
 * background monitoring.
 */
public class ProfessionNetworkDriver extends BaseNetworkDriver {

    private static final Logger2 logger = LoggerFactory2.getLogger("ProfessionNetworkDriver");

    public ProfessionNetworkDriver(String puid, DriverParams driverParams, DriverConfig2 driverParam, DriverType driverType,
            DriverInstructionSet instructionSet) {
        super(puid, driverParams, driverParam, driverType, instructionSet);
    }

    @Override
    protected Transmitter createTransmitter() {
        // The ESC instruction set is passed so the transmitter can send the font-clear command
        // after each job.
        return new ProfessionNetworkTransmitter(puid, conditionType,
                couponAdapter,  cardInfoListener, (Renderer) sender, channelHandle, this,
                driverInstructionSet.getEscInstructionSet(), configWrapper);
    }

    @Override
    protected Channel createChannel() {
        return new ProfessionNetworkChannel(this.puid, this.connectionParameter);
    }

    /**
     * A monitor object is still created, but its check does nothing, and isMonitorEnabled returns
     * false.
     */
    @Override
    protected Monitor createMonitor() {
        return new IntervalMonitor(this.channelHandle, this, this.connectionParameter.getMonitorInterval()) {
            @Override
            protected void doCheck() {
                // 什么都不做
            }
        };
    }


    @Override
    protected void onJobStatusChanged(JobStatus status) {
        super.onJobStatusChanged(status);
        if (JobStatus.DONE == status) {
            onDriverStatusChanged(DriverStatus.OK);
        }

    }

    @Override
    public Logger2 getLogger() {
        return logger;
    }

    @Override
    public boolean isMonitorEnabled() {
        return false;
    }


}
