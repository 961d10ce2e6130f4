/*
 * Local printer channel that, besides the NetworkChannel operations, reports whether it is
 * currently connected.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.driver.networkV2.NetworkChannel;

/**
 * 本机打印机（USB、串口、蓝牙、一体机打印服务）的通道
 */
public interface AndroidChannel extends NetworkChannel {

    boolean isConnected();
}
