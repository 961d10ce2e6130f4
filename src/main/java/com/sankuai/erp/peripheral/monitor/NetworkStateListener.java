/*
 * Callback that NetworkStateReporter calls with lists of NetworkState readings.
 */
package com.sankuai.erp.peripheral.monitor;

import com.sankuai.erp.peripheral.monitor.bean.NetworkState;

import java.util.List;

/**
 * 网络事件
 *
 */
public interface NetworkStateListener {

    void onReport(List<NetworkState> reports);
}
