package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.DriverType;

/**
 * 由 puid 得到驱动类型：按类型前缀匹配，没有前缀的（ip:port）为网络打印机
 */
public class DriverTypeResolver {

    public static DriverType resolve(String puid) {
        if (puid == null) {
            return DriverType.NETWORK;
        }
        for (DriverType type : DriverType.values()) {
            if (!type.getPrefix().isEmpty() && puid.startsWith(type.getPrefix())) {
                return type;
            }
        }
        if (puid.startsWith("BLUETOOTH")) {
            return DriverType.BLUETOOTH;
        }
        return DriverType.NETWORK;
    }

    public static DriverType getDriverType(String puid) {
        return resolve(puid);
    }
}
