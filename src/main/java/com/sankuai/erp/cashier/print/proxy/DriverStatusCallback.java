package com.sankuai.erp.cashier.print.proxy;

import com.sankuai.erp.core.bean.DriverStatus;

/**
 * 打印机状态接口
 */
public interface DriverStatusCallback {
    /**
     * 监听回调
     */
    void onDriverStatusChanged(String puid, DriverStatus status);
}
