package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.networkV2.EscReceiptEncoder;
import com.sankuai.erp.core.driver.networkV2.ReceiptEncoder;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * Driver built on S4Channel, with the status watcher polling the channel at the configured
 * interval.
 */
public class S4Driver extends AndroidChannelDriver {

    private static final Logger2 log = LoggerFactory2.getLogger("MTS4Driver");

    S4Driver(String puid, DriverParams driverParams, DriverConfig2 driverConfig, DriverType driverType, DriverInstructionSet driverInstructionSet) {
        super(puid, driverParams, driverConfig, driverType, driverInstructionSet);
    }

    /**
     * The watcher reads status through the channel, which delegates to S4Service.
     */
    @Override
    protected AndroidChannel createChannel() {
        return new S4Channel();
    }

    @Override
    protected ReceiptEncoder createDriver() {
        return createReceiptRenderer();
    }

    @Override
    public Logger2 createLogger() {
        return log;
    }

    /**
     * 驱动状态非OK时将任务状态调整为TimeOut；驱动状态为OK且任务状态为TimeOut时调整为Done
     */
    @Override
    public synchronized void onJobStatus(String jobId, JobStatus jobStatus) {
        // A DONE job also becomes TIMEOUT when the device is not OK, and statuses other than
        // TIMEOUT pass through unchanged when it is OK.
        JobStatus progress = jobStatus;
        // The status is read at call time, under the driver lock, so the check and the adjustment
        // happen together.
        DriverStatus deviceStatus = getStatus();
        if (DriverStatus.OK != deviceStatus) {
            progress = JobStatus.TIMEOUT;
        } else if (JobStatus.TIMEOUT == jobStatus) {
            progress = JobStatus.DONE;
        }
        super.onJobStatus(jobId, progress);
    }

    /**
     * The instruction set comes from the driver's params, and subclasses can override this method.
     * It runs in the super constructor, before the driver's own fields are set.
     */
    protected ReceiptEncoder createReceiptRenderer() {
        return new EscReceiptEncoder(params.smartCastEscInstructionSet());
    }

}
