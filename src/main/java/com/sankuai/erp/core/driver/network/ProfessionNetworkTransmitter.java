/*
 * Sends a job to a network printer as NetworkTransmitter does, but also checks the printer's
 * status on the same connection before and after sending. A bad status before sending stops the
 * job without rendering anything. After sending, the status is read again after a short wait, and
 * the job only counts as DONE if it is OK. A flag records whether the bytes were fully sent; on an
 * exception it decides both which monitor report goes out and whether the job becomes TIMEOUT or
 * FAULT.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

public class ProfessionNetworkTransmitter extends NetworkTransmitter {

    /**
     * Pause in milliseconds before a failed pre-send status check is reported: 3 * 1000 = 3000.
     */
    public static final int TRANSMIT_ERROR_WAIT_MILLIS = 3 * 1000;
    /**
     * Pause in milliseconds between the last written byte and the status read that confirms the
     * print.
     */
    public static final int TRANSMIT_CHECK_WAIT_MILLIS = 1000;

    private static final com.sankuai.print.log.Logger2 logger2 = LoggerFactory2.getLogger("ProfessionNetworkTransmitter");


    /**
     * Used only to build the font-reset command written after a confirmed print.
     */
    private final EscInstructionSet instructionSet;


    public ProfessionNetworkTransmitter(String puid, DriverParams conditionType, DriverConfig2 driverConfig,
            JobQueue infoListener, DefaultJobRenderer sender, DriverChannel connection, DriverCallback checkBox,
            EscInstructionSet instructionSet, DriverConfigWrapper wrapper) {
        super(puid, conditionType, driverConfig, infoListener, sender, connection, checkBox, wrapper);
        this.instructionSet = instructionSet;
    }

    @Override
    protected boolean onTransmit(PrintJobWrapper job) {
        if (!(channel instanceof NetworkConnection)) {
            return false;
        }
        // success stays false on every early return, so those paths return false.
        boolean success = false;
        boolean transmitted = false;
        NetworkConnection transmitter = (NetworkConnection) channel;
        // Despite its name, this holds the read timeout chosen by bitmap or text. The connect
        // timeout comes from connectionParameter.
        int connectTimeout = getBaseTimeout(job.isBitmap());
        try {
            // 尝试建立连接
            transmitter.open(connectionParameter.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(connectTimeout);

            DriverStatus driverStatus = transmitter.queryStatus();
            if (DriverStatus.OK != driverStatus) {
                logger2.error("onTransmit() puid: {} detector jobId: {} failed, status: {}", this.puid, job.getJobId(),
                        driverStatus.getStatus());
                // The wait comes before the callback learns the status, so a job that fails the
                // check is held for three seconds before its failure is reported.
                CommonUtils.sleep(TRANSMIT_ERROR_WAIT_MILLIS);
                driverCallback.setStatus(driverStatus);
                // Both the driver status and the job status derived from it by
                // CommonUtils.toJobStatus are passed on.
                driverCallback.onJobStatus(job.getJobId(), CommonUtils.toJobStatus(driverStatus));
                return success;
            }

            this.jobRenderer.render(job, new DefaultJobRenderer.DataCallback() {

                @Override
                public void onData(byte[] contents) throws Exception {
                    transmitter.write(contents);
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), contents.length);
                }

                @Override
                public void onData(byte[] data, ReceiptRenderType type) throws Exception {
                    // Unlike the parent, the pause between packages comes from the sender flow
                    // control and does not depend on the chunk length.
                    transmitter.writeInPackages(data, getBufferSize(type.isBitmap()),
                            senderFlowControl.getTransmitInterval());
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }
            });
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), true);
            // Set only once rendering completes; from here on a failure counts against the print
            // result rather than the transfer.
            transmitted = true;
            // 再次确认printer状态
            CommonUtils.sleep(TRANSMIT_CHECK_WAIT_MILLIS);
            driverStatus = transmitter.queryStatus();
            // A first read other than OK gets one more query, and that second answer decides. For
            // example, a non-OK read followed by OK passes, while two non-OK reads end the job as
            // TIMEOUT.
            if (!CommonUtils.isEqual(!CommonUtils.isEqual(driverStatus, DriverStatus.OK) ? transmitter.queryStatus() : driverStatus, DriverStatus.OK)) {
                driverCallback.onJobStatus(job.getJobId(), JobStatus.TIMEOUT);
                PrinterMonitorReporter.getInstance().reportJobFeedback(job.getPuid(), job.getJobId(), false);
                return success;
            }

            //打印完成之后发送清除功能性字体效果
            byte[] command = null;
            // A failure in the font reset is only logged, so a job that was confirmed still ends
            // as DONE.
            try {
                command = instructionSet.fontCommand(false, false, false);
                transmitter.write(command);
            } catch (Exception e) {
                logger2.error("onTransmit() font clear exception", e);
            }

            PrinterMonitorReporter.getInstance().reportJobFeedback(job.getPuid(), job.getJobId(), true);
            driverCallback.onJobStatus(job.getJobId(), JobStatus.DONE);
            success = true;
            return success;
        } catch (Exception exp) {
            transmitter.mErrorReason = ErrorReason.msgOf(exp);
            logger2.error("onTransmit() ip -> {}, errorReason -> {}, exception", transmitter.ip, transmitter.mErrorReason, exp);
            // A failure after transmission is reported as negative feedback and the job becomes
            // TIMEOUT; a failure before it is reported as a failed transfer and the job becomes
            // FAULT.
            if (transmitted) {
                PrinterMonitorReporter.getInstance().reportJobFeedback(job.getPuid(), job.getJobId(), false);
            } else {
                PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
            }
            JobStatus jobStatus = transmitted ? JobStatus.TIMEOUT : JobStatus.FAULT;
            driverCallback.onJobStatus(job.getJobId(), jobStatus);
            return false;
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
    }

}
