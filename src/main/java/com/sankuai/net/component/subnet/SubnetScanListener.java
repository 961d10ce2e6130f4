/*
 * Receives the scan's device list once, when the scan ends or times out.
 */
package com.sankuai.net.component.subnet;

import com.sankuai.net.bean.Device;

import java.util.List;

/**
 * 子网扫描结束时回调（在扫描线程上）。
 */
public interface SubnetScanListener {

    void onDevicesFound(List<Device> devices);
}
