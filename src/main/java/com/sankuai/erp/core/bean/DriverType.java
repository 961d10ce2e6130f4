/*
 * Lists the kinds of driver, each with a numeric type, the puid prefix that identifies it, and
 * whether the printer is built into the device.
 */
package com.sankuai.erp.core.bean;

/**
 * 驱动类型，puid 以类型前缀开头（网络打印机的 puid 为 ip:port，没有前缀）
 */
public enum DriverType {
    NETWORK(1, "", false),
    USB(2, "/", false),
    SUNMI(3, "$T1_PRINTER", true),
    SERIAL(4, "SERIAL", true),
    /**
     * The BLUETOOTH, NSD, COMM and WIN prefixes end in the fullwidth hyphen U+FF0D, not the ASCII
     * '-' used in LANDI-PRINTER, so a puid written with an ASCII hyphen does not start with these
     * prefixes.
     */
    BLUETOOTH(5, "BLUETOOTH\uff0d", false),
    NSD_DRIVER(6, "NSD\uff0d", false),
    LANDI(7, "LANDI-PRINTER", true),
    ACR(8, "ACR-PRINTER", true),
    MTS4S(9, "MTS4S-PRINTER", true),
    CENTERM_PRINTER(10, "CENTERM-PRINTER", true),
    MT_SERVICE_DRIVER(11, "MTSERVICE", true),
    COMM_DRIVER(12, "COMM\uff0d", false),
    WIN_DRIVER(13, "WIN\uff0d", false);

    private final int type;
    private final String prefix;
    /**
     * 设备内置（本机）打印机
     */
    public final boolean localDriver;

    DriverType(int type, String prefix, boolean localDriver) {
        this.type = type;
        this.prefix = prefix;
        this.localDriver = localDriver;
    }

    public int getType() {
        return type;
    }

    public String getPrefix() {
        return prefix;
    }
}
