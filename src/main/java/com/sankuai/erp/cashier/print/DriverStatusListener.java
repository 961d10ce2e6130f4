package com.sankuai.erp.cashier.print;

import com.sankuai.erp.core.bean.DriverStatus;

import java.util.List;

/**
 * One status change applies to every printer listed in puids.
 */
public interface DriverStatusListener {

    /**
     * 打印机状态变化发出通知
     *
     * @param brand  品牌
     * @param puids  puid
     * @param status 状态
     */
    void onDriverStatusChanged(String brand, List<String> puids, DriverStatus status);
}
