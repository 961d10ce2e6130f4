/*
 * Two status callbacks: a per-printer status keyed by puid, and a full status info object.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverStatusInfo;

/**
 * 驱动连接状态监听，onStatus 每次设置都回调，onStatusInfo 只在状态变化时回调
 */
public interface StatusListener {

    void onStatus(String puid, DriverStatus status);

    void onStatusInfo(DriverStatusInfo statusInfo);
}
