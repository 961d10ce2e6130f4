/*
 * Channel whose operations all delegate to the static HardwareServiceHelper. connect and
 * isConnected check initialization and printer readiness. write blocks until the service's
 * callback reports a status or the timeout passes, and monitor and queryDriverHardWareInfo ask the
 * helper directly. The only instance state is the reason for the last failed write, which
 * queryErrorReason returns.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 硬件服务打印机的通道：打印、状态与硬件信息都经 HardwareServiceHelper
 */
class MtServiceChannel implements AndroidChannel, StatusChannel {

    /**
     * Upper bound in milliseconds that write waits for the print callback.
     */
    private static final long PRINT_TIMEOUT_MS = 30000;

    private volatile ErrorReason errorReason;

    @Override
    public void connect(Callback callback) {
        // Unlike isConnected, this calls ensureInitialized rather than isInitialized; the callback
        // gets false if either check fails.
        callback.onResult(HardwareServiceHelper.ensureInitialized() && HardwareServiceHelper.isPrinterReady());
    }

    @Override
    public boolean isConnected() {
        return HardwareServiceHelper.isInitialized() && HardwareServiceHelper.isPrinterReady();
    }

    /**
     * 交给硬件服务打印并等待结果；结果不是完成（含未初始化、不支持、超时）时抛出异常
     */
    @Override
    public void write(byte[] data) throws IOException {
        // Starts as TIMEOUT, so if the wait expires with no callback the check below throws with
        // TIMEOUT.
        final AtomicReference<JobStatus> result = new AtomicReference<>(JobStatus.TIMEOUT);
        final CountDownLatch latch = new CountDownLatch(1);
        // If printBytes calls back synchronously, the latch is already at zero and the await below
        // returns at once.
        HardwareServiceHelper.printBytes(data, new JobStatusCallback() {
            @Override
            public void onJobStatus(JobStatus status) {
                result.set(status);
                latch.countDown();
            }
        });
        try {
            // The boolean result of await is ignored; the TIMEOUT default in result already marks
            // an expired wait.
            latch.await(PRINT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the wait ends early and whatever result holds then
            // decides success.
            Thread.currentThread().interrupt();
        }
        if (JobStatus.DONE != result.get()) {
            IOException e = new IOException("hardware service print failed: " + result.get());
            // Kept for queryErrorReason; a later successful write does not reset it.
            errorReason = ErrorReason.msgOf(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int timeoutMillis) {
        // No bytes are read back; status comes from monitor instead.
        return 0;
    }

    @Override
    public void release() {
        // 硬件服务随机器常在，驱动销毁时不释放
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }

    @Override
    public DriverStatus monitor() {
        return HardwareServiceHelper.getDriverStatus();
    }

    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        return HardwareServiceHelper.getHardwareInfo();
    }
}
