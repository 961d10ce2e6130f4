/*
 * Unbounded FIFO job queue backed by LinkedBlockingQueue, so producers can add jobs while a
 * transmitter polls from another thread.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.PrintJob;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 先进先出的内存任务队列
 */
public class DefaultJobQueue implements JobQueue {

    private final LinkedBlockingQueue<PrintJob> queue = new LinkedBlockingQueue<>();

    @Override
    public void add(PrintJob job) {
        // On this unbounded queue offer neither blocks nor rejects; a null job throws
        // NullPointerException.
        queue.offer(job);
    }

    @Override
    public PrintJob poll() {
        // Returns null at once when the queue is empty, which BaseTransmitter.transmit treats as
        // nothing to send.
        return queue.poll();
    }

    @Override
    public PrintJob[] toArray() {
        return queue.toArray(new PrintJob[0]);
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
