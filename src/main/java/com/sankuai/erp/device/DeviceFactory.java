package com.sankuai.erp.device;

import com.sankuai.erp.device.log.DEVLog;

/**
 * 按外设类型查找已接入的 USB 外设。
 * Stand-in for the USB peripheral SDK: this host has no USB serial devices, so every lookup finds
 * none and the callers keep their "not connected" path.
 */
public final class DeviceFactory {

    private static final String TAG = "DeviceFactory";
    private static final DeviceFactory INSTANCE = new DeviceFactory();

    private DeviceFactory() {
    }

    public static DeviceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return 已接入的该类型外设，没有时返回 null
     */
    public ConfigurableDevice getDevice(DeviceType type) {
        DEVLog.i(TAG, "no usb device for " + type);
        return null;
    }
}
