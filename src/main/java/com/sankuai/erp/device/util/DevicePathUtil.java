package com.sankuai.erp.device.util;

/**
 * 描述: 通过path判断是否是串口设备的判断器
 */
public class DevicePathUtil {

    private DevicePathUtil() {
        throw new UnsupportedOperationException("This is a utility class!");
    }

    /**
     * 判断路径是否为串口设备路径（以 /dev 开头）
     *
     * @param path 串口路径
     * @return 是否是串口设备
     */
    public static boolean isDevPath(String path) {
        // A null path throws NullPointerException. Only the prefix is checked, so "/devices/x"
        // also counts as a device path.
        return path.startsWith("/dev");
    }
}
