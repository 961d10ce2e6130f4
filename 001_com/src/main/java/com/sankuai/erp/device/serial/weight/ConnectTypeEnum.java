package com.sankuai.erp.device.serial.weight;

/**
 * 电子秤连接方式
 */
public enum ConnectTypeEnum {
    /**
     * 串口
     */
    SERIAL_TYPE,
    /**
     * USB 转串口
     */
    USB_TYPE,
    /**
     * 先 USB 后串口自动查找
     */
    AUTO_CONNECT_TYPE
}
