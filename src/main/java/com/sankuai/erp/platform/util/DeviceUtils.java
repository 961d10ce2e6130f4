/*
 * Reads the device serial number, preferring Build.getSerial() and falling back to the
 * Build.SERIAL field when that call returns null or UNKNOWN or is refused.
 */
package com.sankuai.erp.platform.util;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备序列号，取不到时为 Build.UNKNOWN
     */
    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        try {
            String serial = Build.getSerial();
            if (serial != null && !Build.UNKNOWN.equals(serial)) {
                return serial;
            }
        } catch (SecurityException e) {
            // 没有读取设备信息的权限时使用 Build.SERIAL
        }
        return Build.SERIAL;
    }
}
