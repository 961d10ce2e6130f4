/*
 * Maps a puid to its driver type by prefix. The fallback is NETWORK, so a null puid or an
 * "ip:port" one without a prefix resolves to network.
 */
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
            // Types are checked in values() order and the first matching prefix wins. Empty
            // prefixes are skipped so they cannot match every puid.
            if (!type.getPrefix().isEmpty() && puid.startsWith(type.getPrefix())) {
                return type;
            }
        }
        // This literal check runs only after no type prefix matched.
        if (puid.startsWith("BLUETOOTH")) {
            return DriverType.BLUETOOTH;
        }
        return DriverType.NETWORK;
    }

    public static DriverType getDriverType(String puid) {
        return resolve(puid);
    }

    /**
     * puid 中驱动类型前缀之后的部分，如串口打印机的设备文件路径
     */
    public static String getPortName(String puid) {
        DriverType type = resolve(puid);
        // If the resolved type's prefix is not at the start, for example after the fallback or the
        // BLUETOOTH literal, the puid comes back unchanged. Otherwise only the text after the
        // prefix is returned.
        if (puid == null || !puid.startsWith(type.getPrefix())) {
            return puid;
        }
        return puid.substring(type.getPrefix().length());
    }
}
