package com.sankuai.erp.device;

/**
 * 由 DeviceManager 分配的 USB 转串口连接，用完须交还 DeviceManager
 */
public interface UsbDeviceWrapper extends DeviceWrapper {
}
