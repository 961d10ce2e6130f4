package com.sankuai.peripheral.info;

/**
 * 外设接口上的设备类型：电子秤、客显，或同时接两者的 DB9 / RJ11 口。
 */
public enum DeviceType {
    SCALE,
    CUSTOMER_SHOW,
    DB9,
    RJ11
}
