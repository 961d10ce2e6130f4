/*
 * Adapts a BuiltInPrinterService to the channel interfaces: connect binds the service, write and
 * print pass data to it, and a refused print is kept as errorReason. read returns no bytes, and
 * release leaves the service bound because the service is a static instance shared across drivers.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;

import java.io.IOException;

/**
 * 一体机内置打印服务的通道：连接即绑定服务，打印数据交给服务；服务不回状态字节，打印结果经回调返回
 */
class BuiltInPrinterChannel implements AndroidChannel, CallbackChannel {

    private final BuiltInPrinterService service;
    private volatile ErrorReason errorReason;

    BuiltInPrinterChannel(BuiltInPrinterService service) {
        this.service = service;
    }

    @Override
    public boolean isConnected() {
        return service.isBound();
    }

    @Override
    public void connect(Callback callback) {
        if (!service.isBound()) {
            service.bind();
        }
        // Reports the bound state after the attempt, so a bind that does not take leaves the
        // callback with false.
        callback.onResult(service.isBound());
    }

    @Override
    public void write(byte[] data) throws IOException {
        try {
            service.print(data);
        } catch (IOException e) {
            errorReason = ErrorReason.msgOf(e);
            throw e;
        }
    }

    @Override
    public void print(byte[] bytes, JobStatusCallback callback) {
        try {
            write(bytes);
            // DONE is reported as soon as the service accepts the bytes; a refused print maps to
            // PRINTER_NOT_EXIST.
            callback.onJobStatus(JobStatus.DONE);
        } catch (IOException e) {
            callback.onJobStatus(JobStatus.PRINTER_NOT_EXIST);
        }
    }

    @Override
    public int read(byte[] buffer, int timeoutMillis) {
        // Returns no bytes; BuiltInPrinterDriver turns off status queries, so no check waits on
        // this.
        return 0;
    }

    @Override
    public void release() {
        // 服务随机器常在，驱动销毁时不解绑
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }
}
