/*
 * Sends one print job to a TSPL printer over a network connection, connecting first if the link is
 * down. The renderer pushes the job as byte chunks into a callback, which writes each chunk to the
 * connection and adds its length to the job's transmitted-size tally in MonitorRegistry. If
 * rendering returns normally, the transfer is reported as a success and the job is set to DONE.
 * Any exception instead stores an error reason on the connection, reports failure, marks the
 * driver DISCONNECT and the job FAULT, and makes the method return false.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverConnection;
import com.sankuai.erp.core.driver.PrintEventListener;
import com.sankuai.erp.core.driver.PrintJobQueue;
import com.sankuai.erp.core.driver.PrintStatusHandler;
import com.sankuai.erp.core.driver.PrintTransmitter;
import com.sankuai.erp.core.driver.ReceiptRenderer;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.parser.instruction.InstructionConfig;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * TSPL打印传输器
 *
 */
public class TsplNetworkTransmitter extends PrintTransmitter<ReceiptRenderer, NetworkDriverConnection> {

    private static final Logger2 LOGGER = LoggerFactory2.getLogger("TsplNetworkTransmitter");

    /**
     * All arguments go unchanged to PrintTransmitter; the network connection is passed both as
     * driverConnection and, separately, as the generic connection argument.
     */
    public TsplNetworkTransmitter(String puid, PrintJobQueue printJobQueue, DriverConfig2 driverConfig,
                                  PrintStatusHandler printStatusHandler, ReceiptRenderer receiptRenderer,
                                  NetworkDriverConnection driverConnection, InstructionConfig instructionConfig,
                                  PrintEventListener eventListener, DriverConfigWrapper configWrapper, DriverConnection connection) {
        super(puid, printJobQueue, driverConfig, printStatusHandler, receiptRenderer, driverConnection, instructionConfig, eventListener, configWrapper, connection);
    }

    /**
     * Returns true only when connect and render both complete without throwing; every failure path
     * returns false after updating driver and job status.
     */
    @Override
    protected boolean transmit(final PrintJobWrapper job) {
        try {
            // Connects only when needed, with the timeout from configWrapper, so a connection kept
            // open by an earlier job is reused.
            if (!this.connection.isConnected()) {
                this.connection.connect(this.configWrapper.getConnectTimeout());
            }
            // Any exception thrown out of render lands in the catch below, so the success report
            // and DONE status further down are reached only after rendering finished.
            this.renderer.render(job, new ReceiptRenderer.Callback() {
                @Override
                public void onData(byte[] datas) throws Exception {
                    // Untyped chunks are written with the instruction config's transmit read
                    // timeout, whatever their size.
                    TsplNetworkTransmitter.this.connection.write(datas, TsplNetworkTransmitter.this.instructionConfig.getTransmitReadTimeout());
                    // Sizes add up per job id; for example chunks of 1024 and 512 bytes leave a
                    // tally of 1536.
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), datas.length);
                }

                @Override
                public void onDataWithType(byte[] datas, ReceiptRenderType renderType) throws Exception {
                    // Typed chunks get a write mode and timeout chosen by the inherited helpers
                    // from the bitmap flag, with the timeout also depending on the chunk length.
                    TsplNetworkTransmitter.this.connection.write(datas, TsplNetworkTransmitter.this.resolveMode(renderType.isBitmap()),
                            TsplNetworkTransmitter.this.resolveTimeout(datas.length, renderType.isBitmap()));
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), datas.length);
                }
            });

            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), true);
            this.driverConfig.setJobStatus(job.getJobId(), JobStatus.DONE);
        } catch (Exception exception) {
            ((NetworkDriverConnection) this.connection).errorReason = ErrorReason.msgOf(exception);
            LOGGER.error("onTransmit() ip:{},errorReason:{} exception", ((NetworkDriverConnection) this.connection).ip,
                    ((NetworkDriverConnection) this.connection).errorReason, exception);
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
            // A failed transfer marks the whole driver disconnected, not only this job.
            this.driverConfig.setDriverStatus(DriverStatus.DISCONNECT);
            this.driverConfig.setJobStatus(job.getJobId(), JobStatus.FAULT);
            return false;
        } finally {
            // Runs on both success and failure; disconnect is called only when the connection
            // reports it is not connected, so a live link stays open for the next job.
            if (!this.connection.isConnected()) {
                this.connection.disconnect();
            }
        }
        return true;
    }

}
