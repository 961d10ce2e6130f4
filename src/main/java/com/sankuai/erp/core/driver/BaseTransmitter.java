/*
 * Shared sending logic for one printer. Each transmit call takes at most one job from the JobQueue
 * and, while holding the channel's monitor, routes it to onOpenCashBox or onTransmit. Subclasses
 * implement those two methods to send through the channel and report job status to the
 * DriverCallback. The flow-control and timeout helpers derive packet size, pause and timeouts from
 * the DriverConfig2 read at construction, and subclasses may override them for each kind of job.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.FlowControlParameter;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.driver.networkV2.ReceiptEncoder;
import com.sankuai.erp.core.monitor.MonitorRegistry;

/**
 * 传输器的公共部分：每轮从队列取一个任务，开钱箱任务交给 onOpenCashBox，其余交给 onTransmit；
 * 子类负责经通道发送并回报任务状态
 */
public abstract class BaseTransmitter<T extends ReceiptEncoder> implements Transmitter {

    protected final String puid;
    protected final DriverParams driverParams;
    protected final ConnectionParameter connectionParameter;
    protected final FlowControlParameter senderFlowControl;
    protected final FlowControlParameter receiverFlowControl;
    protected final JobQueue jobQueue;
    protected final T jobRenderer;
    protected final DriverChannel channel;
    protected final DriverCallback driverCallback;
    protected final DriverConfigWrapper configWrapper;

    public BaseTransmitter(String puid, DriverParams driverParams, DriverConfig2 config, JobQueue jobQueue,
                           T jobRenderer, DriverChannel channel, DriverCallback driverCallback,
                           DriverConfigWrapper configWrapper) {
        this.puid = puid;
        this.driverParams = driverParams;
        this.connectionParameter = config.getPrintConfig();
        this.senderFlowControl = config.getSenderFlowControl();
        this.receiverFlowControl = config.getReceiverFlowControl();
        this.jobQueue = jobQueue;
        this.jobRenderer = jobRenderer;
        this.channel = channel;
        this.driverCallback = driverCallback;
        this.configWrapper = configWrapper;
    }

    @Override
    public void transmit() {
        PrintJob job = jobQueue.poll();
        if (job == null) {
            // An empty queue returns without touching the channel, so the caller has to call
            // transmit repeatedly to drain the queue.
            return;
        }
        // 编码器输出的是文字指令，不是图片
        PrintJobWrapper wrapper = new PrintJobWrapper(job, false, false, false);
        // 锁住通道，任务收发期间状态监控与控制任务不会插进来
        synchronized (channel) {
            if (MonitorRegistry.hasCashBoxJob(job.getJobId())) {
                // The cash-box check runs inside the lock, and a job registered as a cash-box job
                // never reaches onTransmit. The boolean that onTransmit returns is not used here.
                onOpenCashBox(wrapper);
                return;
            }
            onTransmit(wrapper);
        }
    }

    @Override
    public void release() {
        // Pending jobs are dropped, and this method reports no status for them through
        // driverCallback.
        jobQueue.clear();
    }

    /**
     * 发送打印任务并回报任务状态
     *
     * @return 是否发送成功
     */
    protected abstract boolean onTransmit(PrintJobWrapper jobWrapper);

    /**
     * 发送开钱箱任务并回报任务状态
     */
    protected abstract void onOpenCashBox(PrintJobWrapper jobWrapper);

    /**
     * 写数据的超时时间（发送流控的写超时，文字与图片相同）
     */
    protected int getBaseTimeout(boolean bitmap) {
        // The bitmap flag is ignored here; a subclass can override this method to time text and
        // image jobs differently.
        return senderFlowControl.getTransmitReadTimeout();
    }

    /**
     * 每包发送的字节数（发送流控的包大小，文字与图片相同）
     */
    protected int getBufferSize(boolean bitmap) {
        return senderFlowControl.getBufferSize();
    }

    /**
     * 包与包之间的间隔：一包装得下的数据不用停顿，否则用发送流控的间隔
     */
    protected int getPackageInterval(int length, boolean bitmap) {
        // With bufferSize 1024 and transmitInterval 20, an 800-byte job gets 0 and a 5000-byte job
        // gets 20.
        return length <= getBufferSize(bitmap) ? 0 : senderFlowControl.getTransmitInterval();
    }

    /**
     * 读取打印反馈的超时时间，默认为连接参数的反馈超时
     */
    public int calculateReadTimeout(int size, boolean repeat, boolean isBitmapJob) {
        // size, repeat and isBitmapJob are unused here, so every job gets the same timeout unless
        // a subclass overrides this method.
        return connectionParameter.getQueryFeedBackTimeout();
    }
}
