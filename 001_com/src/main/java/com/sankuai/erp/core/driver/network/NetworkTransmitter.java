package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.BaseTransmitter;
import com.sankuai.erp.core.driver.Channel;
import com.sankuai.erp.core.driver.DriverCondition;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverInfoListener;
import com.sankuai.erp.core.driver.Renderer;
import com.sankuai.erp.core.driver.TransmitListener;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络打印机打印指令传输器
 */
public class NetworkTransmitter extends BaseTransmitter<Renderer> {
    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("NetworkTransmitter");

    NetworkTransmitter(String puid, DriverCondition conditionType, DriverConfig2 driverConfig,
            DriverInfoListener infoListener, Renderer sender, Channel connection, TransmitListener checkBox,
            DriverConfigWrapper wrapper) {
        super(puid, conditionType, driverConfig, infoListener, sender, connection, checkBox, wrapper);
    }

    /**
     * Sends one print job over a fresh connection and returns true only when every rendered chunk
     * was written. Any exception reports TIMEOUT. The connection is released on every path,
     * including the early return.
     */
    @Override
    protected boolean onTransmit2(final PrintJobWrapper job) {
        // Only a NetworkConnection channel can carry the job; any other channel fails the job
        // without reporting a job status.
        if (!(calculateListener instanceof NetworkConnection)) {
            return false;
        }

        final NetworkConnection transmitter = (NetworkConnection) calculateListener;
        try {
            // 尝试建立连接
            transmitter.open(timeouts.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(getReadTimeout(job.isBitmap()));

            // The renderer may call back several times. Raw bytes go out in one write. Rendered
            // bytes are split into packages whose size and pacing depend on whether the content is
            // a bitmap.
            this.renderer.render(job, new Renderer.RenderCallback() {

                @Override
                public void onBytes(byte[] contents) throws Exception {
                    transmitter.write(contents);
                    MonitorRegistry.recordTransmitLength(job.getJobId(), contents.length);
                }

                @Override
                public void onRenderedBytes(byte[] data, ReceiptRenderType type) throws Exception {
                    transmitter.writeInPackages(data, getPackageSize(type.isBitmap()),
                            getPackageInterval(data.length, type.isBitmap()));
                    MonitorRegistry.recordTransmitLength(job.getJobId(), data.length);
                }
            });
            PrinterMonitorReporter.getInstance().reportTransmit(job.getPuid(), job.getJobId(), true);
            transmitListener.onJobStatus(job.getJobId(), JobStatus.DONE);
            return true;
        } catch (Exception exp) {
            // Stored on the connection before logging, so the log line reports the same reason
            // alongside the connection ip.
            transmitter.mErrorReason = ErrorReason.msgOf(exp);
            logger.error("onTransmit() ip -> {}, errorReason -> {}, exception", transmitter.ip, transmitter.mErrorReason, exp);
            PrinterMonitorReporter.getInstance().reportTransmit(job.getPuid(), job.getJobId(), false);
            transmitListener.onJobStatus(job.getJobId(), JobStatus.TIMEOUT);
            return false;
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
    }

    /**
     * Uses the same open, render and release sequence as a print job, but records no transmit
     * length or monitor report. A failure reports FAULT rather than TIMEOUT.
     */
    @Override
    protected void openCashBox(PrintJobWrapper wrapper) {
        if (!(calculateListener instanceof NetworkConnection)) {
            return;
        }

        final NetworkConnection transmitter = (NetworkConnection) calculateListener;
        try {
            // 尝试建立连接
            transmitter.open(timeouts.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(getReadTimeout(wrapper.isBitmap()));

            this.renderer.render(wrapper, new Renderer.RenderCallback() {

                @Override
                public void onBytes(byte[] contents) throws Exception {
                    transmitter.write(contents);
                }

                @Override
                public void onRenderedBytes(byte[] data, ReceiptRenderType type) throws Exception {
                    transmitter.writeInPackages(data, getPackageSize(type.isBitmap()),
                            getPackageInterval(data.length, type.isBitmap()));
                }
            });
            transmitListener.onJobStatus(wrapper.getJobId(), JobStatus.DONE);
        } catch (Exception exp) {
            logger.error("onOpenCashBox() exception", exp);
            transmitListener.onJobStatus(wrapper.getJobId(), JobStatus.FAULT);
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
    }
}
