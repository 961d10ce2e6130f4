/*
 * Receives hardware info that a driver reports for its printer, keyed by puid.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverHardWareInfo;

/**
 * 打印机硬件信息监听
 */
public interface InfoListener {

    void onHardWareInfo(String puid, DriverHardWareInfo info);
}
