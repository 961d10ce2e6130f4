package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.AbstractTransmitter;
import com.sankuai.erp.core.driver.CallbackChannel;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig;
import com.sankuai.erp.core.driver.DriverContext;
import com.sankuai.erp.core.driver.DriverListener;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.ReceiptRenderer;
import com.sankuai.erp.core.monitor.PrintDataMonitor;
import com.sankuai.erp.core.monitor.TransferMonitor;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger;
import com.sankuai.print.log.LoggerFactory;

import java.io.ByteArrayOutputStream;

/**
 * Renders the whole job into one buffer, hands it to the driver in a single print call, then polls
 * until the status callback moves the job out of WAITING or the timeout expires.
 */
public class LandiTransmitter extends AbstractTransmitter<ReceiptRenderer> {

    private static final Logger log = LoggerFactory.getLogger("LandiTransmitter");

    public LandiTransmitter(String puid, DriverContext monitor, DriverConfig config, JobQueue jobQueue,
            ReceiptRenderer driver, DriverChannel channel, DriverListener messageProcessor, DriverConfigWrapper DriverConfigWrapper) {
        super(puid, monitor, config, jobQueue, driver, channel, messageProcessor, DriverConfigWrapper);
    }

    @Override
    protected boolean transmit(final PrintJobWrapper PrintJobWrapper) {
        // 类型检测
        if (!(driver instanceof CallbackChannel)) {
            // The job is refused without any status report or listener call, unlike the failure
            // paths below.
            return false;
        }
        final CallbackChannel flush = (CallbackChannel) driver;

        final ByteArrayOutputStream printCache = new ByteArrayOutputStream();
        // The timeout is sized for zero bytes here, because this value stays in use when rendering
        // or printing throws before the recalculation below.
        long timeout = calcTimeout(0, PrintJobWrapper.isBitmap());
        // This is set before printing, so a status delivered during print is not overwritten
        // afterwards.
        jobStatus = JobStatus.WAITING;

        // 转义命令
        final CommonEscInstrutionSet instructionSet = new CommonEscInstrutionSet();

        try {
            // 构建打印数据
            renderer.render(PrintJobWrapper, new ReceiptRenderer.Callback() {
                @Override
                public void onData(byte[] data) throws Exception {
                    // Data without a render type is appended as is, with no mode command in front
                    // of it.
                    printCache.write(data);
                }

                @Override
                public void onData(byte[] data, ReceiptRenderType receiptRenderType) throws Exception {
                    // 设置打印模式
                    printCache.write(receiptRenderType.isBitmap() ?
                            instructionSet.selectBitmapMode(0) : instructionSet.selectTextMode());
                    // A mode command goes before every typed segment, so mixed bitmap and text
                    // segments each select their own mode.
                    printCache.write(data);
                }
            });

            // 数据量记录
            PrintDataMonitor.recordDataSize(PrintJobWrapper.getJobId(), printCache.size());

            // 执行打印
            flush.print(printCache.toByteArray(), new AbstractTransmitter.JobStatusCallback() {
                @Override
                public void onJobStatus(JobStatus status) {
                    jobStatus = status;
                }
            });

            // 重新计算超时
            timeout = calcTimeout(printCache.size(), PrintJobWrapper.isBitmap());
        } catch (Exception e) {
            log.error("transmit()", e);
            // FAULT ends the wait loop at once, since only WAITING keeps it polling.
            jobStatus = JobStatus.FAULT;
        } finally {
            CloseUtils.closeQuietly(printCache);
        }

        // 超时补偿
        final long start = TimeUtils.now();
        // Cancellation leaves the status at WAITING, and that is reported as not done.
        while (!cancelled.get() && JobStatus.WAITING == jobStatus) {
            if (start + timeout < TimeUtils.now()) {
                jobStatus = JobStatus.TIMEOUT;
                break;
            }

            // 冷却空转
            CommonUtils.sleep(config.getTransmitJobInterval());
        }

        // Only DONE counts as a successful transfer.
        TransferMonitor.getInstance()
                .reportJobTransfer(PrintJobWrapper.getPuid(), PrintJobWrapper.getJobId(), JobStatus.DONE == jobStatus);
        jobStatusListener.onJobStatusChanged(PrintJobWrapper.getJobId(), jobStatus);
        return JobStatus.DONE == jobStatus;
    }
}
