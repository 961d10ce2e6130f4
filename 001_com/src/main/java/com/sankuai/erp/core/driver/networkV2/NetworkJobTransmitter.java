package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.Transmitter;

import java.io.IOException;

/**
 * 每轮从队列取一个任务，编码后写给打印机，并回报任务状态：连接出错或已被打印机断开按超时（同 NetworkTransmitter）
 */
public class NetworkJobTransmitter implements Transmitter {

    private static final int ANSWER_TIMEOUT_MS = 1000;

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
        boolean sent;
        try {
            synchronized (channel) {
                channel.write(encoder.encode(job));
                // 打印机断开后写入仍可能成功：再查一次状态，连接已断时读取出错；没有回应不算失败
                channel.write(encoder.statusCommand());
                channel.read(new byte[1], ANSWER_TIMEOUT_MS);
            }
            sent = true;
        } catch (IOException e) {
            sent = false;
        }
        callback.onJobStatus(job.getJobId(), sent ? JobStatus.DONE : JobStatus.TIMEOUT);
    }

    @Override
    public void release() {
        jobQueue.clear();
    }
}
