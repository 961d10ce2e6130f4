/*
 * Callback that EventReporter calls with lists of PeripheralInfo, one event per list.
 */
package com.sankuai.erp.peripheral.monitor;

import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralInfo;

import java.util.List;

/**
 * 设备事件监听
 *
 */
public interface PeripheralEventListener {

    void onEventsReported(List<PeripheralInfo> infos);
}
