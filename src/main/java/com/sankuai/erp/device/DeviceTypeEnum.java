package com.sankuai.erp.device;

/**
 * Kind of port a printer device is reached through. The printer core asks DeviceManager for COM
 * (serial port) devices by port name, for example "/dev/ttyS1".
 */
public enum DeviceTypeEnum {
    COM,
    USB
}
