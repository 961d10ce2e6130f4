/*
 * Device types for peripheral monitoring reports, each pairing the integer written as a record's
 * type with a Chinese display name.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

/**
 * 外设监控上报的设备类型。
 */
public enum PeripheralDeviceEnum {
    PRINTER(1, "打印机"),
    SCALE(2, "电子秤"),
    MONEYBOX(3, "钱箱"),
    ENVIRONMENT_INFO(4, "环境信息");

    private final int type;
    private final String name;

    PeripheralDeviceEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
