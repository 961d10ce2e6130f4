/*
 * Sends print jobs and cash-drawer commands over a ComChannel. For each job, onTransmit clears any
 * leftover bitmap mode, initializes the printer, drains the port and checks status. It then
 * streams the rendered data through the renderer callbacks and polls a feedback command until the
 * printer answers ready or a deadline passes, reporting progress to the driver callback and the
 * monitor reporter. The volatile bitmapMode flag is set by the callbacks around bitmap chunks and
 * read by the exception handler to decide whether to request an exit from bitmap mode.
 */
package com.sankuai.erp.core.driver.com;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.BaseTransmitter;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.DriverTaskEnum;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.Arrays;

public class ComTransmitter extends BaseTransmitter<DefaultJobRenderer> {
    /**
     * 日志
     */

    final Logger2 logger = LoggerFactory2.getLogger("ComTransmitter");

    /**
     * 是否图片模式
     */
    protected volatile boolean bitmapMode = false;

    /**
     * 打印机指令集
     */

    protected final DriverInstructionSet instructionSet;

    /**
     * 构造方法
     *
     * @param puid           puid
     * @param instructionSet 打印机指令集
     * @param driver         驱动回调
     */

    public ComTransmitter(String puid, DriverParams driverParams, DriverConfig2 readConfig,
                          JobQueue processor, DefaultJobRenderer checker, DriverChannel port,
                          DriverInstructionSet instructionSet,
                          DriverCallback driver, DriverConfigWrapper statusSaver) {
        super(puid, driverParams, readConfig, processor, checker, port, driver, statusSaver);
        this.instructionSet = instructionSet;
    }


    @Override
    protected boolean onTransmit(PrintJobWrapper jobWrapper) {
        // Any other channel type fails the job without reporting a job status.
        if (!(channel instanceof ComChannel)) {
            return false;
        }

        //异常发生在等待反馈阶段时按超时处理,否则按故障处理
        boolean timeoutFlag = false;
        DriverStatus status;
        ComChannel usbChannel = (ComChannel) channel;
        int totalSendSize = 0;
        try {
            //exit bitmap mode
            exitBitmapMode();
            byte[] flashCmd = this.instructionSet.getEscInstructionSet().getInitCommand();
            // The init command is sent with the non-bitmap base timeout.
            usbChannel.transmit2(flashCmd, getBaseTimeout(false));

            //读取并丢弃返回数据
            usbChannel.readDataThrowAway2();

            //发送前进行打印机状态检测
            status = queryStatus(usbChannel);
            // A non-OK status updates the driver status and the job status converted by
            // CommonUtils.toJobStatus, and no job data is sent.
            if (DriverStatus.OK != status) {
                logger.error("onTransmit() puid: {} detector jobId: {} failed, status: {}", puid,
                        jobWrapper.getJobId(), status.getStatus());
                driverCallback.setStatus(status);
                driverCallback.onJobStatus(jobWrapper.getJobId(), CommonUtils.toJobStatus(status));
                return false;
            }
            // totalSendSize is the renderer's return value and sizes the feedback timeout below.
            totalSendSize = sendJobData(jobWrapper, usbChannel);
            PrinterMonitorReporter.getInstance().reportJobTransfer(jobWrapper.getPuid(), jobWrapper.getJobId(), true);

            //读取并丢弃返回数据
            usbChannel.readDataThrowAway2();
            // Example: a 500-byte text job gives base + 500 × 24 = base + 12000, and a repeat job
            // doubles that.
            int readTimeout = calculateReadTimeout(totalSendSize, jobWrapper.isRepeat(), jobWrapper.isBitmap());
            bitmapMode = false;
            // From here on the data has been sent, so a failure counts as a feedback timeout
            // rather than a transfer fault.
            timeoutFlag = true;
            //发送状态反馈查询
            boolean success = waitForFeedback(usbChannel, readTimeout);
            if (!success) {
                PrinterMonitorReporter.getInstance().reportJobFeedback(jobWrapper.getPuid(), jobWrapper.getJobId(), false);
                driverCallback.onJobStatus(jobWrapper.getJobId(), JobStatus.TIMEOUT);
                return false;
            }
            PrinterMonitorReporter.getInstance().reportJobFeedback(jobWrapper.getPuid(), jobWrapper.getJobId(), true);
            driverCallback.onJobStatus(jobWrapper.getJobId(), JobStatus.DONE);
            return true;
        }
        catch (Exception e) {
            logger.error("mPuid:{} onTransmit() exception", puid, e);
            // Failures before the flag was set count as transfer failures with FAULT, later ones
            // as feedback failures with TIMEOUT.
            if (timeoutFlag) {
                PrinterMonitorReporter.getInstance().reportJobFeedback(jobWrapper.getPuid(),
                        jobWrapper.getJobId(), false);
            } else {
                PrinterMonitorReporter.getInstance().reportJobTransfer(jobWrapper.getPuid(),
                        jobWrapper.getJobId(), false);
            }
            driverCallback.onJobStatus(jobWrapper.getJobId(),
                    timeoutFlag ? JobStatus.TIMEOUT : JobStatus.FAULT);
            //仍处于图片模式时通知驱动退出图片模式
            if (bitmapMode) {
                driverCallback.onTask(DriverTaskEnum.EXIT_BITMAP);
            }
        }
        return false;
    }

    /**
     * 判断打印机是否图片模式,如果是图片模式发送退出指令
     *
     * @return 始终返回 true
     * @throws Exception IO异常
     */
    protected boolean exitBitmapMode()
            throws Exception {
        // Returns immediately when no bitmap send was left unfinished.
        if (!bitmapMode) {
            return true;
        }

        final ComChannel usbChannel = (ComChannel) channel;
        logger.info("exit bitmap mode");
        // 2 × 1024 + 256 = 2304 zero bytes are sent in flow-controlled chunks of the non-bitmap
        // buffer size with the connect timeout. The flag is cleared only after the whole write
        // succeeds, so a failure keeps it set for the next job.
        int flow = 2 * 1024 + 256;
        byte[] x = new byte[flow];
        Arrays.fill(x, (byte) 0);
        usbChannel.transmitWithFlowControl2(x, getBufferSize(false),
                connectionParameter.getConnectTimeout());
        bitmapMode = false;
        return true;
    }

    /**
     * 循环打印数据
     *
     * @param printJob   打印包装类数据
     * @param usbChannel 串口通道实例
     * @return 发送数据
     * @throws Exception 发送打印或写数据异常
     */
    protected int sendJobData(PrintJobWrapper printJob, ComChannel usbChannel)
            throws Exception {
        // Returns the renderer's result, which onTransmit uses as the total sent size. Each
        // callback adds the chunk length to MonitorRegistry only after its send succeeds.
        return jobRenderer.render(printJob, new DefaultJobRenderer.DataCallback() {
            /**
             * 直接发送数据
             *
             * @param bytes 输出数据
             * @throws Exception IO异常
             */
            @Override
            public void onData(byte[] bytes)
                    throws Exception {
                // Unchunked write with the connect timeout.
                usbChannel.transmit2(bytes, connectionParameter.getConnectTimeout());
                MonitorRegistry.addTransmitDataSize(printJob.getJobId(), bytes.length);
            }

            /**
             * 按流控方式发送数据
             *
             * @param bytes  输出数据
             * @param bitmap 渲染类型
             * @throws Exception IO异常
             */
            @Override
            public void onData(byte[] bytes, ReceiptRenderType bitmap)
                    throws Exception {
                // The flag stays true while a bitmap chunk is being sent, so an exception here
                // leaves it set for onTransmit's handler.
                bitmapMode = bitmap.isBitmap();
                usbChannel.transmitWithFlowControl2(bytes, getBufferSize(bitmap.isBitmap()),
                        connectionParameter.getConnectTimeout());
                bitmapMode = false;
                MonitorRegistry.addTransmitDataSize(printJob.getJobId(), bytes.length);

            }

            /**
             * 按流控方式发送数据,spaceLineCount 不大于 0 时与两参数方法相同
             *
             * @param bytes  输出数据
             * @param bitmap 渲染类型
             * @param spaceLineCount 附加参数
             * @throws Exception IO异常
             */
            @Override
            public void onData(byte[] bytes, ReceiptRenderType bitmap, int spaceLineCount)
                    throws Exception {
                // A zero or negative line count delegates to the two-argument form; a positive
                // count runs the same send steps, and the count does not change what is written.
                if (spaceLineCount <= 0) {
                    onData(bytes, bitmap);
                    return;
                }
                bitmapMode = bitmap.isBitmap();
                usbChannel.transmitWithFlowControl2(bytes, getBufferSize(bitmap.isBitmap()),
                        connectionParameter.getConnectTimeout());
                bitmapMode = false;
                MonitorRegistry.addTransmitDataSize(printJob.getJobId(), bytes.length);
            }
        });
    }

    /**
     * 查询打印机状态
     * @param usbChannel 串口通道实例
     * @return 状态
     */
    DriverStatus queryStatus(final ComChannel usbChannel) {
        // Delegates to the channel's status query, so a disconnected channel or any failure during
        // the query yields DISCONNECT.
        return usbChannel.queryDriverStatus2();
    }


    /**
     * 发送状态反馈查询
     * @param usbChannel 串口通道实例
     * @param timeout 超时时间
     * @return 是否在超时前收到就绪反馈
     */
    private boolean waitForFeedback(ComChannel usbChannel, int timeout) {
        byte[] feedback;

        // The deadline is checked before each round, so a round started just before the limit may
        // run up to timeout milliseconds past it. Each round sends the feedback command from a
        // fresh CommonEscInstrutionSet and reads one byte.
        long startTime = TimeUtils.now();
        while (true) {
            if (TimeUtils.now() - startTime > connectionParameter.getQueryFeedBackTimeout()) {
                logger.error("{}: queryFeedback() \u8bfb\u53d6\u72b6\u6001\u8d85\u65f6", puid);
                return false;
            }

            CommonEscInstrutionSet driverInstructionSet = new CommonEscInstrutionSet();
            byte[] feedBackCmd = driverInstructionSet.getFeedbackCommand();
            feedback = usbChannel.transmitWithResult2(feedBackCmd, 1, timeout);
            logger.info("{}: sendPrintFeedback(), feedback: {}", puid, ByteArrayUtils.toHexString(feedback));
            // Any non-zero reply sends the command again with no pause between rounds.
            if (isReadyFeedback(feedback[0])) {
                break;
            }
        }
        return true;
    }
    /**
     * 计算读取反馈的超时时间
     *
     * @param size        大小
     * @param repeat      是否重复打印
     * @param isBitmapJob 是否图片任务
     * @return 超时时间
     */
    @Override
    public int calculateReadTimeout(int size, boolean repeat, boolean isBitmapJob) {
        // Negative sizes count as zero. Bitmap jobs add 2 per byte and other jobs add 24 (12 × 2):
        // for example, 1000 bytes give base + 2000 for a bitmap job and base + 24000 otherwise. A
        // repeat doubles the total, base included.
        size = Math.max(size, 0);
        int basedLine = getBaseTimeout(isBitmapJob);
        int bestReadTimeout = 0;

        if (isBitmapJob) {
            bestReadTimeout = basedLine + size * 2;
        } else {
            bestReadTimeout = basedLine + size * 12 * 2;
        }

        if (repeat) {
            bestReadTimeout = bestReadTimeout * 2;
        }
        return bestReadTimeout;
    }

    /**
     * 发送开钱箱数据
     *
     * @param printJob  打印包装类数据
     */
    @Override
    protected void onOpenCashBox(PrintJobWrapper printJob) {
        // Other channel types are skipped with no job status reported.
        if (!(channel instanceof ComChannel)) {
            return;
        }

        ComChannel usbChannel = (ComChannel) channel;

        try {
            // A disconnected channel gets one reopen attempt before rendering, and whether it
            // succeeded is not checked here.
            if (!usbChannel.isConnected()) {
                usbChannel.reopenIfNeeded();
            }

            jobRenderer.render(printJob, new DefaultJobRenderer.DataCallback() {
                @Override
                public void onData(byte[] bytes)
                        throws Exception {
                    // Only plain data is sent, using the base timeout for the job's bitmap flag;
                    // data passed to the two-argument callback is dropped.
                    usbChannel.transmit2(bytes, getBaseTimeout(printJob.isBitmap()));
                }

                @Override
                public void onData(byte[] bytes, ReceiptRenderType bitmap) throws Exception {
                }
            });

            // DONE is reported once rendering returns without an exception; any exception reports
            // FAULT instead.
            driverCallback.onJobStatus(printJob.getJobId(), JobStatus.DONE);
        } catch (Exception e) {
            logger.error("onOpenCashBox() exception", e);
            driverCallback.onJobStatus(printJob.getJobId(), JobStatus.FAULT);
        }
    }

    /**
     * 是否就绪反馈处理
     * @param feedback 反馈
     * @return 结果
     */
    boolean isReadyFeedback(byte feedback) {
        // Only a zero byte counts as ready.
        return 0 == feedback;
    }
}
