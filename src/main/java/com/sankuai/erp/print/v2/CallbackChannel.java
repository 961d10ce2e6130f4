/*
 * Channel that reports each print job's outcome through a JobStatusCallback instead of status
 * bytes.
 */
package com.sankuai.erp.print.v2;

/**
 * 打印结果经回调异步返回的通道（一体机打印服务）
 */
public interface CallbackChannel {

    void print(byte[] bytes, JobStatusCallback callback);
}
