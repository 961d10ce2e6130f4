/*
 * Channel that sends print data to S4Service and reads status from that service rather than from
 * bytes on the wire. write turns the asynchronous print callback into a blocking call by waiting
 * on a latch for up to PRINT_TIMEOUT_MS. It throws an IOException unless the job ends as DONE. A
 * failed write also stores errorReason, which queryErrorReason returns until a later failure
 * replaces it.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.utils.CommonUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class S4Channel implements AndroidChannel, StatusChannel {

    /**
     * 等待打印结果的最长时间
     */
    private static final long PRINT_TIMEOUT_MS = 30000;

    private volatile ErrorReason errorReason;

    @Override
    public void connect(Callback callback) {
        S4Service.init();
        callback.onResult(S4Service.isReady());
    }

    @Override
    public boolean isConnected() {
        return S4Service.isReady();
    }

    /**
     * 交给服务打印并等待结果；结果不是完成（或等待超时）时抛出异常
     */
    @Override
    public void write(byte[] data) throws IOException {
        // print 对空数据不回调，这里不等待
        if (data == null || data.length == 0) {
            return;
        }
        // The default is TIMEOUT, so if no callback arrives before the latch wait ends, write
        // fails with TIMEOUT.
        final AtomicReference<JobStatus> result = new AtomicReference<>(JobStatus.TIMEOUT);
        final CountDownLatch latch = new CountDownLatch(1);
        print(data, new JobStatusCallback() {
            @Override
            public void onJobStatus(JobStatus status) {
                result.set(status);
                latch.countDown();
            }
        });
        try {
            latch.await(PRINT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The result is usually still TIMEOUT at this point, so
            // the call goes on to throw.
            Thread.currentThread().interrupt();
        }
        if (JobStatus.DONE != result.get()) {
            IOException e = new IOException("S4 print failed: " + result.get());
            errorReason = ErrorReason.msgOf(e);
            throw e;
        }
    }

    /**
     * 状态经 monitor 直接查询，不读状态字节
     */
    @Override
    public int read(byte[] buffer, int timeoutMillis) {
        // Always reports zero bytes read.
        return 0;
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }

    @Override
    public void release() {
        // Nothing need to do
    }

    /**
     * chunkSize must be positive, or end never moves and the loop never ends. With 10 bytes and
     * chunkSize 4, the chunks are [0,4), [4,8) and [8,10), and the thread sleeps chunkEmit ms
     * after each one, including the last. The same callback is passed with every chunk.
     */
    public void printInChunks(byte[] bytes, int chunkSize, int chunkEmit, JobStatusCallback callback) {
        if (bytes == null || bytes.length == 0) {
            return;
        }

        int start = 0;
        int end = 0;
        while (end != bytes.length) {
            end = start + chunkSize;
            if (end >= bytes.length) {
                end = bytes.length;
            }

            S4Service.print(Arrays.copyOfRange(bytes, start, end), callback);
            CommonUtils.sleep(chunkEmit);

            start = end;
        }
    }

    /**
     * Empty or null data returns without calling the callback.
     */
    public void print(byte[] bytes, JobStatusCallback callback) {
        if (bytes == null || bytes.length == 0) {
            return;
        }

        S4Service.print(bytes, callback);
    }

    @Override
    public DriverStatus monitor() {
        return S4Service.getStatus();
    }

    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        return S4Service.getHardwareInfo();
    }

}
