/*
 * Lists the ways a scale can be connected, each with a numeric code and a short lowercase name.
 */
package com.sankuai.erp.device.serial.weight;

/**
 * 电子秤连接方式
 */
public enum ConnectTypeEnum {
    /**
     * 串口
     */
    SERIAL_TYPE(1, "serial"),
    /**
     * USB 转串口
     */
    USB_TYPE(2, "usb"),
    /**
     * 先 USB 后串口自动查找
     */
    AUTO_CONNECT_TYPE(3, "auto");

    private final int code;
    private final String type;

    ConnectTypeEnum(int code, String type) {
        this.code = code;
        this.type = type;
    }

    /**
     * 上报监控用的连接方式编码
     */
    public int getCode() {
        return code;
    }

    /**
     * The short name, such as "usb" for USB_TYPE.
     */
    public String getType() {
        return type;
    }
}
