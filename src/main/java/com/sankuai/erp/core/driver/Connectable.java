/*
 * Channel that connects asynchronously and reports success or failure through Callback.onResult.
 */
package com.sankuai.erp.core.driver;

/**
 * 可连接的通道
 */
public interface Connectable {

    /**
     * 连接结束（成功或失败）后回调
     */
    void connect(Callback callback);

    interface Callback {
        void onResult(boolean connected);
    }
}
