/*
 * Adapts a wrapped ReceiptEncoder for sending. encode, statusCommand and parseStatus delegate to
 * that encoder, and render encodes a job and then hands the bytes to a DataCallback.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.networkV2.ReceiptEncoder;

/**
 * 任务渲染器：用驱动的编码器把任务转成指令，交给回调发送。
 * 只有控制指令的任务（如开钱箱）直接发送，有小票内容的任务按渲染类型（流控）发送
 */
public class DefaultJobRenderer extends ReceiptEncoder {

    protected final DriverParams driverParams;
    protected final ReceiptEncoder encoder;

    public DefaultJobRenderer(DriverParams driverParams, ReceiptEncoder encoder) {
        this.driverParams = driverParams;
        this.encoder = encoder;
    }

    /**
     * 渲染并发送任务
     *
     * @return 发送的字节数
     */
    public int render(PrintJobWrapper job, DataCallback callback) throws Exception {
        // Encoding happens before the template check, so both branches send the same bytes; only
        // the callback overload differs.
        byte[] data = encode(job.getJob());
        if (lines(job.getJob().getTemplate()).isEmpty()) {
            callback.onData(data);
        } else {
            // INSTRUCTION is passed even when the wrapper's isBitmap is true. Exceptions thrown by
            // encode or by the callback propagate to the caller.
            callback.onData(data, ReceiptRenderType.INSTRUCTION);
        }
        // Reached only after the callback returns; if the callback throws, no count is returned.
        return data.length;
    }

    @Override
    public byte[] encode(PrintJob job) {
        return encoder.encode(job);
    }

    @Override
    public byte[] statusCommand() {
        return encoder.statusCommand();
    }

    @Override
    public DriverStatus parseStatus(byte status) {
        return encoder.parseStatus(status);
    }

    /**
     * 渲染数据的接收者
     */
    public interface DataCallback {

        /**
         * 直接发送数据
         */
        void onData(byte[] bytes) throws Exception;

        /**
         * 按渲染类型（流控）发送数据
         */
        void onData(byte[] bytes, ReceiptRenderType renderType) throws Exception;

        /**
         * 按渲染类型发送数据，附带空行数；默认与两参数方法相同
         */
        default void onData(byte[] bytes, ReceiptRenderType renderType, int spaceLineCount) throws Exception {
            // The default drops spaceLineCount; an implementation has to override this overload to
            // use it.
            onData(bytes, renderType);
        }
    }
}
