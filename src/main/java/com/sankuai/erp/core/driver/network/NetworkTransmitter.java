/*
 * Sends one print job, or a cash-drawer job, to a network printer over the driver's channel, which
 * must be a NetworkConnection. Each call opens the connection with the configured connect timeout
 * and sets a read timeout chosen by whether the job is a bitmap. The job renderer then pushes
 * bytes through a callback that writes them out, and the outcome goes to the driver callback. The
 * connection is released in a finally block, so every job opens its own connection and none stays
 * open between calls.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.BaseTransmitter;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络打印机打印指令传输器
 */
public class NetworkTransmitter extends BaseTransmitter<DefaultJobRenderer> {
    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("NetworkTransmitter");

    /**
     * Package-private, so only code in this package can create it; every argument goes straight to
     * BaseTransmitter, which holds the channel, renderer, callback and connection settings used
     * below.
     */
    NetworkTransmitter(String puid, DriverParams conditionType, DriverConfig2 driverConfig,
            JobQueue infoListener, DefaultJobRenderer sender, DriverChannel connection, DriverCallback checkBox,
            DriverConfigWrapper wrapper) {
        super(puid, conditionType, driverConfig, infoListener, sender, connection, checkBox, wrapper);
    }

    @Override
    protected boolean onTransmit(final PrintJobWrapper job) {
        // Any other channel type ends the job at once with false, without opening anything or
        // telling the driver callback.
        if (!(channel instanceof NetworkConnection)) {
            return false;
        }

        final NetworkConnection transmitter = (NetworkConnection) channel;
        try {
            // 尝试建立连接
            transmitter.open(connectionParameter.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(getBaseTimeout(job.isBitmap()));

            // The renderer calls back while rendering; an exception thrown by a write leaves
            // render and lands in the catch below.
            this.jobRenderer.render(job, new DefaultJobRenderer.DataCallback() {

                @Override
                public void onData(byte[] contents) throws Exception {
                    // Untyped chunks go out in a single write, and their byte count is added to
                    // the job's monitor totals.
                    transmitter.write(contents);
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), contents.length);
                }

                @Override
                public void onData(byte[] data, ReceiptRenderType type) throws Exception {
                    // Typed chunks are split into packages whose size comes from the bitmap flag
                    // and whose pause between packages comes from both the chunk length and that
                    // flag.
                    transmitter.writeInPackages(data, getBufferSize(type.isBitmap()),
                            getPackageInterval(data.length, type.isBitmap()));
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }
            });
            // Reached only after every chunk was written without error, so the transfer counts as
            // successful although no printer status is read back.
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), true);
            driverCallback.onJobStatus(job.getJobId(), JobStatus.DONE);
            return true;
        } catch (Exception exp) {
            // The error reason is stored on the connection itself, where later status handling can
            // read why this job failed.
            transmitter.mErrorReason = ErrorReason.msgOf(exp);
            logger.error("onTransmit() ip -> {}, errorReason -> {}, exception", transmitter.ip, transmitter.mErrorReason, exp);
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
            // Every failure here, whether in connecting, timing out or writing, is reported as
            // TIMEOUT.
            driverCallback.onJobStatus(job.getJobId(), JobStatus.TIMEOUT);
            return false;
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
    }

    @Override
    protected void onOpenCashBox(PrintJobWrapper wrapper) {
        // Uses the same connect, render and release steps as onTransmit, but counts no bytes for
        // monitoring and sends no transfer report.
        if (!(channel instanceof NetworkConnection)) {
            return;
        }

        final NetworkConnection transmitter = (NetworkConnection) channel;
        try {
            // 尝试建立连接
            transmitter.open(connectionParameter.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(getBaseTimeout(wrapper.isBitmap()));

            this.jobRenderer.render(wrapper, new DefaultJobRenderer.DataCallback() {

                @Override
                public void onData(byte[] contents) throws Exception {
                    transmitter.write(contents);
                }

                @Override
                public void onData(byte[] data, ReceiptRenderType type) throws Exception {
                    transmitter.writeInPackages(data, getBufferSize(type.isBitmap()),
                            getPackageInterval(data.length, type.isBitmap()));
                }
            });
            driverCallback.onJobStatus(wrapper.getJobId(), JobStatus.DONE);
        } catch (Exception exp) {
            logger.error("onOpenCashBox() exception", exp);
            // Unlike onTransmit, a failure here is reported as FAULT, and nothing is returned to
            // the caller.
            driverCallback.onJobStatus(wrapper.getJobId(), JobStatus.FAULT);
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
    }
}
