/*
 * Sends a print job's converted receipt bytes over a printer connection and reports the job status
 * and driver status to the listener. transmit connects if needed, and for jobs with prevent-throw
 * enabled it first checks printer readiness. It then feeds the job through the receipt processor,
 * whose callbacks write each chunk and count its size, and it waits for a status feedback byte
 * before reporting DONE. The inBitmapMode flag carries across jobs: a bitmap chunk raises it, and
 * a later job or a failure issues an exit-bitmap control task. openCashBox is a shorter path with
 * no readiness check or feedback.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.assistant.control.ControlTaskFactory;
import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverControlType;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.networkV2.BaseTransmitter;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.InstructionSet;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 打印数据的传输实现：
 * 1. 建立连接，转换并发送打印数据
 * 2. 开启防丢单时，发送前检测打印机状态，发送后等待打印机的反馈
 * 3. 出现异常时上报对应的任务状态
 */

public class PrintTransmitter<T extends DriverSetting, T1 extends DriverConnection> extends BaseTransmitter<T, T1> {
    protected final Logger2 logger;

    public PrintTransmitter(String puid, ControlTaskHandler controlPlugin, DriverStatusListener jobListener, JobSender sender,
                            T config, T1 networkInterface, InstructionSet instructionSet,
                            DriverChannel channel, DriverConfigWrapper configWrapper, TaskController assistant) {
        super(puid, controlPlugin, jobListener, sender, config,
                networkInterface, instructionSet, channel, configWrapper, assistant);

        // escInstruction is assigned only for an ESC instruction set; the init command, the status
        // query and the font clear below all use it.
        if (instructionSet instanceof EscInstructionSet) {
            this.escInstruction = (EscInstructionSet) instructionSet;
        }
        // Uses the base class logger when it provides one, otherwise a named fallback.
        if (getLogger() == null) {
            logger = LoggerFactory2.getLogger("PreventThrowTransmitter");
        } else {
            logger = getLogger();
        }
    }

    /**
     * A fixed pause in ms that stands in for print time when no feedback is awaited.
     */
    protected static final int FEEDBACK_TIMEOUT_MS = 1000;

    /**
     * True from the first bitmap chunk until a successful feedback or an exit-bitmap request, and
     * kept between calls to transmit.
     */
    protected volatile boolean inBitmapMode = false;
    protected EscInstructionSet escInstruction;

    /**
     * 重写基类方法，增加反馈查询和同步方式等规则
     *
     * @param job 打印任务
     * @return 是否传输成功
     */
    @Override
    protected boolean transmit(final PrintJobWrapper job) {
        // Set just before the feedback wait, so an exception from that point on reports TIMEOUT
        // instead of FAULT.
        boolean transmitComplete = false;   // 标识是否已进入等待反馈阶段
        try {
            // 接管默认的连接处理
            if (!connection.connected) {
                logger.info("开始连接，jobid:{}", job.getJobId());
                connection.connect(timeoutConfig.getConnectTimeout());
            }

            if (job.isEnablePreventThrow()) {
                DriverStatus status;
                connection.write(escInstruction.buildInitCommand(), config.getTransmitReadTimeout());
                connection.prepare();

                // 检测当前打印机的准备状态是否良好
                status = connection.sendCommand(buildModeCommand(job.isBitmap()));

                // Any status other than OK reports the driver status and the job status mapped
                // from it, and ends the job before any receipt data is written.
                if (DriverStatus.OK != status) {
                    logger.error("onTransmit() puid: {} detector jobId: {} failed, status: {}", puid, job.getJobId(),
                            status.getStatus());

                    jobListener.onDriverStatusChanged(status);
                    jobListener.onJobStatusChanged(job.getJobId(), CommonUtils.toJobStatus(status));
                    return false;
                }

                // 退出 bitmap 模式
                if (inBitmapMode
                        && null != controlPlugin) {
                    controlPlugin.executeTask(ControlTaskFactory.create(DriverControlType.EXIT_BITMAP_MODE));
                    inBitmapMode = false;
                }
            }

            logger.info("开始转换，jobid:{}", job.getJobId());

            // printLength is the processor's result and feeds the feedback timeout estimate below.
            int printLength = receiptProcessor.process(job, new ReceiptSender.Callback() {
                @Override
                public void send(byte[] data) throws Exception {
                    connection.write(data, config.getTransmitReadTimeout());
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }

                @Override
                public void send(byte[] data, ReceiptRenderType receiptRenderType) throws Exception {
                    // Only ever raises the flag; it is lowered after a successful feedback.
                    if (receiptRenderType.isBitmap()) {
                        inBitmapMode = receiptRenderType.isBitmap();
                    }

                    // Mode and length are resolved from whether the chunk is a bitmap.
                    connection.write(data, resolveMode(receiptRenderType.isBitmap()),
                            resolveLength(data.length, receiptRenderType.isBitmap()));
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }

                @Override
                public void send(byte[] data, ReceiptRenderType receiptRenderType, int interval) throws Exception {
                    // A non-positive interval falls back to the unpaced write of the two-argument
                    // send.
                    if (interval <= 0) {
                        send(data, receiptRenderType);
                        return;
                    }

                    if (receiptRenderType.isBitmap()) {
                        inBitmapMode = receiptRenderType.isBitmap();
                    }

                    connection.write(data, data.length, interval);
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }
            });
            logger.info("发送完成，jobid:{}", job.getJobId());

            // 打印机反馈状态字 判断操作结果
            if (job.isEnablePreventThrow()) {
                connection.prepare();

                // The wait budget in ms is estimated from the processed length, whether the job
                // repeats and whether it is a bitmap.
                int repeatTime = calcFeedbackTimeout(printLength, job.isRepeat(), job.isBitmap());

                transmitComplete = true;

                // On timeout the job is reported TIMEOUT and inBitmapMode stays set, so the next
                // prevent-throw job exits bitmap mode first.
                if (!waitFeedback(repeatTime)) {
                    PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
                    jobListener.onJobStatusChanged(job.getJobId(), JobStatus.TIMEOUT);
                    return false;
                }
                inBitmapMode = false;
            } else {
                // 没有反馈时用休眠来模拟打印耗时
                CommonUtils.sleep(FEEDBACK_TIMEOUT_MS);
            }

            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), true);
            jobListener.onJobStatusChanged(job.getJobId(), JobStatus.DONE);
        } catch (final Exception e) {
            // Any failure is recorded on the connection and reported as a failed transfer and a
            // disconnected driver; a pending bitmap mode is queued as a control task here instead
            // of being executed.
            connection.errorReason = ErrorReason.msgOf(e);
            logger.error("onTransmit() ip:{},errorReason:{} exception", connection.ip, connection.errorReason, e);
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
            if (job.isEnablePreventThrow() && inBitmapMode && null != controlPlugin) {
                controlPlugin.addTask(ControlTaskFactory.create(DriverControlType.EXIT_BITMAP_MODE));
            }
            jobListener.onDriverStatusChanged(DriverStatus.DISCONNECT);
            jobListener.onJobStatusChanged(job.getJobId(), transmitComplete ? JobStatus.TIMEOUT : JobStatus.FAULT);
            return false;
        } finally {
            // Runs on every path, including the early returns; disconnect is called only when the
            // connection reports itself not connected.
            if (!connection.connected) {
                connection.disconnect();
            }
        }
        return true;
    }

    /**
     * 等待同步中的订单回应
     *
     * @param transmitTimeOut 预估的读取同步中消息的最大时间
     * @return 是否在超时前收到了完成的反馈
     */
    public boolean waitFeedback(int transmitTimeOut) throws Exception {
        // Polls by sending a status query and reading one byte until isFeedbackPending accepts it,
        // a read returns nothing, or more than transmitTimeOut ms have passed since the start; the
        // same budget is also passed to each read. For example, 0x18 has bits 3 and 4 set, so the
        // loop queries again, while 0x08 ends it and the method returns true.
        long transmitTimeOutTime = TimeUtils.now();
        while (true) {
            long duration = TimeUtils.now() - transmitTimeOutTime;
            if (duration > transmitTimeOut) {
                logger.error("{}: queryFeedback() 读取状态超时", puid);
                return false;
            }

            byte[] buff = new byte[1];
            final int readSize = connection.readFeedback(
                    escInstruction.buildStatusQueryCommand(),
                    buff,
                    timeoutConfig.getConnectTimeout(),
                    transmitTimeOut);

            logger.info("{}: sendPrintFeedback(), feedback: {}", puid, ByteArrayUtils.toHexString(buff));
            if (readSize > 0) {
                if (isFeedbackPending(buff[0])) {
                    try {
                        // After the byte is accepted, a font-clear command is sent; if it fails,
                        // the failure is only logged and does not change the result.
                        connection.write(escInstruction.buildFontClear(false, false, false), config.getTransmitReadTimeout());
                    } catch (Exception e) {
                        logger.error("onTransmit() font clear exception", e);
                    }
                    break;
                }
            } else {
                // A read of zero or fewer bytes ends the wait at once as a failure, even when time
                // is left.
                return false;
            }
        }
        return true;
    }

    /**
     * 根据反馈状态字的第 3、4 位判断是否结束等待，返回 true 时结束等待
     *
     * @param feedback 打印机返回的状态字
     * @return 第 3 位或第 4 位未置位时返回 true
     */
    protected boolean isFeedbackPending(final byte feedback) {
        // For example, 0x10 (only bit 4) gives true and 0x18 (both bits) gives false, so waiting
        // goes on only while both bits are set.
        return !ByteArrayUtils.isBitSet(feedback, 3)
                || !ByteArrayUtils.isBitSet(feedback, 4);
    }

    /**
     * 打开钱箱：发送钱箱指令并上报任务状态
     *
     * @param job 打印任务
     */
    @Override
    protected void openCashBox(PrintJobWrapper job) {
        try {
            if (!connection.connected) {
                connection.connect(timeoutConfig.getConnectTimeout());
            }
            // DONE is reported once processing returns, without reading any printer status; any
            // exception reports FAULT.
            receiptProcessor.process(job, new ReceiptSender.Callback() {
                @Override
                public void send(byte[] data) throws Exception {
                    connection.write(data, config.getTransmitReadTimeout());
                }

                @Override
                public void send(byte[] data, ReceiptRenderType receiptRenderType) throws Exception {
                    connection.write(data, resolveMode(receiptRenderType.isBitmap()), resolveLength(data.length, receiptRenderType.isBitmap()));
                }
            });
            jobListener.onJobStatusChanged(job.getJobId(), JobStatus.DONE);
        } catch (Exception e) {
            logger.error("onOpenCashBox() exception", e);
            jobListener.onJobStatusChanged(job.getJobId(), JobStatus.FAULT);
        } finally {
            if (!connection.connected) {
                connection.disconnect();
            }
        }
    }
}
