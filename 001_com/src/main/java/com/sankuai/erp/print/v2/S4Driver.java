package com.sankuai.erp.print.v2;

import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.core.AbstractDriver;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig;
import com.sankuai.erp.core.driver.DriverMonitor;
import com.sankuai.erp.core.driver.InstructionSetFactory;
import com.sankuai.erp.core.driver.ReceiptRenderer;
import com.sankuai.erp.core.driver.Renderer;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.driver.network.ChannelStatusMonitor;
import com.sankuai.print.log.Logger;
import com.sankuai.print.log.LoggerFactory;

/**
 * Driver built on S4Channel and S4Transmitter, with a status monitor polling the channel at the
 * configured interval.
 */
public class S4Driver extends AbstractDriver {

    private static final Logger log = LoggerFactory.getLogger("MTS4Driver");

    S4Driver(String puid, DriverParams driverParams, DriverConfig driverConfig, DriverType driverType, DriverInstructionSet driverInstructionSet) {
        super(puid, driverParams, driverConfig, driverType, driverInstructionSet);
    }

    @Override
    protected Transmitter createTransmitter() {
        // The cast relies on createRenderer returning a ReceiptRenderer.
        return new S4Transmitter(puid, context, driverConfig, jobQueue, (ReceiptRenderer) printer, channel, this, configWrapper);
    }

    @Override
    protected DriverMonitor createMonitor() {
        // The monitor reads status through the channel, which delegates to S4Service.
        return new ChannelStatusMonitor(channel, this, params.getMonitorInterval());
    }

    @Override
    protected DriverChannel createChannel() {
        return new S4Channel();
    }

    @Override
    protected Renderer createRenderer() {
        return createReceiptRenderer();
    }

    @Override
    public Diagnosticable createDiagnosticable() {
        return new DriverDiagnosticable(this);
    }

    @Override
    public Logger getLogger() {
        return log;
    }

    /**
     * 驱动状态非OK时将任务状态调整为TimeOut；驱动状态为OK且任务状态为TimeOut时调整为Done
     */
    @Override
    public synchronized void adjustJobStatus(String puid, JobStatus jobStatus) {
        // A DONE job also becomes TIMEOUT when the device is not OK, and statuses other than
        // TIMEOUT pass through unchanged when it is OK.
        JobStatus progress = jobStatus;
        // The status is read at call time, under the driver lock, so the check and the adjustment
        // happen together.
        DriverStatus deviceStatus = getDriverStatus();
        if (DriverStatus.OK != deviceStatus) {
            progress = JobStatus.TIMEOUT;
        } else if (JobStatus.TIMEOUT == jobStatus) {
            progress = JobStatus.DONE;
        }
        super.adjustJobStatus(puid, progress);
    }

    /**
     * The instruction set comes from the driver's configured set, and subclasses can override this
     * method.
     */
    protected ReceiptRenderer createReceiptRenderer() {
        return new ReceiptRenderer(context, InstructionSetFactory.create(instructionSet));
    }

}
