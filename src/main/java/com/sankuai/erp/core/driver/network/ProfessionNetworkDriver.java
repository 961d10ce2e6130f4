/*
 * Assembles a network driver from the Profession channel and transmitter, a status monitor whose
 * check is empty, and a job-status hook. Each job's outcome comes back through handleJobStatus,
 * and a DONE job resets the driver status to OK.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * Driver whose status comes from per-job queries in ProfessionNetworkTransmitter rather than from
 * background monitoring.
 */
public class ProfessionNetworkDriver extends DefaultNetworkDriver {

    private static final Logger2 logger = LoggerFactory2.getLogger("ProfessionNetworkDriver");

    public ProfessionNetworkDriver(String puid, DriverParams driverParams, DriverConfig2 driverParam, DriverType driverType,
            DriverInstructionSet instructionSet) {
        super(puid, driverParams, driverParam, driverType, instructionSet);
    }

    @Override
    protected Transmitter createJobTransmitter() {
        // The ESC instruction set is passed so the transmitter can send the font-clear command
        // after each job.
        return new ProfessionNetworkTransmitter(puid, params,
                driverConfigSource,  jobQueue, new DefaultJobRenderer(params, driver), (DriverChannel) networkDriver, this,
                params.smartCastEscInstructionSet(), configWrapper);
    }

    @Override
    protected DriverChannel createNetworkDriver() {
        // The channel is built from the same print config whose monitor interval is handed to the
        // monitor below.
        return new ProfessionNetworkChannel(this.puid, this.driverConfigSource.getPrintConfig());
    }

    /**
     * A monitor object is still created, but its check does nothing, and shouldCheckStatus returns
     * false.
     */
    @Override
    protected DriverWatcher createTransmitter() {
        // The monitor keeps the channel, this driver as callback and the configured interval, yet
        // its empty checkStatus never queries the printer.
        return new PollingStatusMonitor((DriverChannel) this.networkDriver, this, this.driverConfigSource.getPrintConfig().getMonitorInterval()) {
            @Override
            protected void checkStatus() {
                // 什么都不做
            }
        };
    }


    @Override
    protected void handleJobStatus(JobStatus status) {
        // The base handling runs first; only DONE then forces OK. Other outcomes leave the status
        // to the base class and to the transmitter, which calls setStatus when its pre-send query
        // is not OK.
        super.handleJobStatus(status);
        if (JobStatus.DONE == status) {
            setStatus(DriverStatus.OK);
        }

    }

    @Override
    public Logger2 createLogger() {
        return logger;
    }

    @Override
    public boolean shouldCheckStatus() {
        // Fixed to false, in line with the empty checkStatus above.
        return false;
    }


}
