/*
 * Receives the driver status changes that DriverManager passes on, keyed by the printer's puid.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverStatus;

/**
 * 驱动状态监听
 */
public interface DriverStatusListener {

    void onDriverStatusChanged(String puid, DriverStatus status);
}
