/*
 * Sends at most one queued job per transmit call. The DriverCallback hears DONE once the encoded
 * bytes are written and TIMEOUT otherwise, with nothing read back from the printer.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.Transmitter;

import java.io.IOException;

/**
 * 每轮从队列取一个任务，编码后写给打印机，并回报任务状态。同 NetworkTransmitter：没有连接时先连接，
 * 发完即释放连接（下个任务重新连接，打印机已断开时连不上）；连不上或写入出错按超时
 */
public class NetworkJobTransmitter implements Transmitter {

    private final JobQueue jobQueue;
    private final NetworkChannel channel;
    private final ReceiptEncoder encoder;
    private final DriverCallback callback;

    public NetworkJobTransmitter(JobQueue jobQueue, NetworkChannel channel, ReceiptEncoder encoder,
                                 DriverCallback callback) {
        this.jobQueue = jobQueue;
        this.channel = channel;
        this.encoder = encoder;
        this.callback = callback;
    }

    @Override
    public void transmit() {
        // With an empty queue, no connection is opened and no status is reported.
        PrintJob job = jobQueue.poll();
        if (job == null) {
            return;
        }
        boolean sent;
        // Connect, write and release all run under the channel's lock; NetworkSocketChannel's own
        // synchronized methods re-enter that same lock.
        synchronized (channel) {
            try {
                // 连不上时下面的写入出错
                channel.connect(connected -> { });
                channel.write(encoder.encode(job));
                sent = true;
            } catch (IOException e) {
                sent = false;
            } finally {
                channel.release();
            }
        }
        // Reported after the lock is released, so the callback never holds up the channel.
        callback.onJobStatus(job.getJobId(), sent ? JobStatus.DONE : JobStatus.TIMEOUT);
    }

    @Override
    public void release() {
        // Jobs dropped here get no status callback.
        jobQueue.clear();
    }
}
