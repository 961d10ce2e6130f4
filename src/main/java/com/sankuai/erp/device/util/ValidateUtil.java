/*
 * Checks configured serial port names against the /dev/ directory prefix.
 */
package com.sankuai.erp.device.util;

/**
 * 串口配置校验
 */
public final class ValidateUtil {

    private static final String DEVICE_DIR = "/dev/";

    private ValidateUtil() {
    }

    /**
     * 配置中的串口名是否是可直接打开的设备路径前缀（如 /dev/ttyS）
     */
    public static boolean isValid(String name) {
        // The length test rejects "/dev/" alone, so "/dev/ttyS" passes while "/dev/" and "/dev"
        // fail.
        return name != null && name.startsWith(DEVICE_DIR) && name.length() > DEVICE_DIR.length();
    }
}
