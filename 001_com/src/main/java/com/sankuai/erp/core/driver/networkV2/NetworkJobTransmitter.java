package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.Transmitter;

import java.io.IOException;

/**
 * 每轮从队列取一个任务，编码后写给打印机，并回报任务状态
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
        PrintJob job = jobQueue.poll();
        if (job == null) {
            return;
        }
        try {
            channel.write(encoder.encode(job));
            callback.onJobStatus(job.getJobId(), JobStatus.DONE);
        } catch (IOException e) {
            callback.onJobStatus(job.getJobId(), JobStatus.FAULT);
        }
    }

    @Override
    public void release() {
        jobQueue.clear();
    }
}
