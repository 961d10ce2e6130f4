/*
 * Transmitter that prints one queued job per transmit call through a channel that reports status
 * by callback. It encodes the job, puts a text-mode instruction in front, and hands the bytes to
 * the channel's print. It then polls the shared volatile jobStatus until the callback replaces
 * WAITING, the size-based timeout passes, or release sets cancelled. The final status goes to the
 * monitor reporter and to the driver callback, and transmit returns true only for DONE.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.driver.networkV2.NetworkChannel;
import com.sankuai.erp.core.driver.networkV2.ReceiptEncoder;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger;
import com.sankuai.print.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class LandiTransmitter implements Transmitter {

    private static final Logger log = LoggerFactory.getLogger("LandiTransmitter");

    /**
     * 打印数据每 10 字节多等 1 毫秒（约 10KB/s）
     */
    private static final int BYTES_PER_MILLI = 10;

    private final String puid;
    private final ConnectionParameter config;
    private final JobQueue jobQueue;
    private final ReceiptEncoder renderer;
    private final NetworkChannel driver;
    private final DriverCallback jobStatusListener;
    /**
     * release 后置位，正在等待的任务停止等待
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Written by the print callback, which may run on another thread, and read by the polling
     * loop. Each job resets it to WAITING.
     */
    private volatile JobStatus jobStatus;

    public LandiTransmitter(String puid, ConnectionParameter config, JobQueue jobQueue, ReceiptEncoder renderer,
            NetworkChannel channel, DriverCallback messageProcessor) {
        this.puid = puid;
        this.config = config;
        this.jobQueue = jobQueue;
        this.renderer = renderer;
        this.driver = channel;
        this.jobStatusListener = messageProcessor;
    }

    /**
     * 每轮从队列取一个任务打印
     */
    @Override
    public void transmit() {
        PrintJob job = jobQueue.poll();
        if (job == null) {
            return;
        }
        transmit(job);
    }

    @Override
    public void release() {
        // Nothing in this class clears cancelled again, so from now on any wait loop in this
        // instance exits at once.
        cancelled.set(true);
        jobQueue.clear();
    }

    /**
     * 反馈读取超时加上按数据量估算的打印时间
     */
    private long calcTimeout(int size) {
        // Integer division drops the remainder. With a feedback timeout of 5000 ms and 20000
        // bytes, the result is 5000 + 2000 = 7000 ms, and 9 bytes add nothing.
        return config.getQueryFeedBackTimeout() + size / BYTES_PER_MILLI;
    }

    /**
     * When the channel is not a CallbackChannel, this returns false before any status is set,
     * reported or sent to the listener.
     */
    protected boolean transmit(final PrintJob PrintJobWrapper) {
        // 类型检测
        if (!(driver instanceof CallbackChannel)) {
            return false;
        }
        final CallbackChannel flush = (CallbackChannel) driver;

        final ByteArrayOutputStream printCache = new ByteArrayOutputStream();
        long timeout = calcTimeout(0);
        // Set before print so that a callback arriving during print overwrites it. If that happens
        // synchronously, the wait loop below is skipped.
        jobStatus = JobStatus.WAITING;

        // 转义命令
        final CommonEscInstrutionSet instructionSet = new CommonEscInstrutionSet();

        try {
            // 构建打印数据：编码器给出文字小票，前面加文字模式指令
            printCache.write(instructionSet.selectTextMode());
            printCache.write(renderer.encode(PrintJobWrapper));

            // 数据量记录
            MonitorRegistry.addTransmitDataSize(PrintJobWrapper.getJobId(), printCache.size());

            // 执行打印
            flush.print(printCache.toByteArray(), new JobStatusCallback() {
                @Override
                public void onJobStatus(JobStatus status) {
                    jobStatus = status;
                }
            });

            // 重新计算超时
            timeout = calcTimeout(printCache.size());
        } catch (Exception e) {
            log.error("transmit()", e);
            // A status other than WAITING skips the wait loop, so an encoding or print error is
            // reported as FAULT right away.
            jobStatus = JobStatus.FAULT;
        } finally {
            CloseUtils.closeQuietly(printCache);
        }

        // 超时补偿
        final long start = TimeUtils.now();
        // The loop ends on a status from the callback, on cancellation, or on timeout. On
        // cancellation the status can still be WAITING when it is reported.
        while (!cancelled.get() && JobStatus.WAITING == jobStatus) {
            if (start + timeout < TimeUtils.now()) {
                jobStatus = JobStatus.TIMEOUT;
                break;
            }

            // 冷却空转
            CommonUtils.sleep(config.getTransmitJobInterval());
        }

        // Only DONE counts as a successful transfer, so a job that timed out is reported as
        // failed.
        PrinterMonitorReporter.getInstance()
                .reportJobTransfer(PrintJobWrapper.getPuid(), PrintJobWrapper.getJobId(), JobStatus.DONE == jobStatus);
        jobStatusListener.onJobStatus(PrintJobWrapper.getJobId(), jobStatus);
        return JobStatus.DONE == jobStatus;
    }
}
