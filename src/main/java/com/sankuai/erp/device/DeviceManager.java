package com.sankuai.erp.device;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.connection.DefaultWeightDriverFactory;
import com.sankuai.erp.device.serial.weight.connection.WeightDevice;
import com.sankuai.erp.device.util.ContextHolder;

import java.util.List;

/**
 * 外设管理：创建电子秤驱动，分配和回收 USB 转串口连接。
 * Stand-in for the USB peripheral SDK part: this host has no USB serial devices, so no USB
 * connection is ever handed out; serial-port scales go through SerialManager as before.
 */
public final class DeviceManager {

    private static final String TAG = "DeviceManager";
    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The printer core passes an instance index; there is one manager, so it is ignored.
     */
    public static DeviceManager getInstance(int index) {
        return INSTANCE;
    }

    private final java.util.Map<String, PrinterDevice> printerDevices = new java.util.HashMap<>();

    /**
     * The printer device on this port, created on first request and reused afterwards. The
     * device is returned closed; callers open it.
     */
    public synchronized PrinterDevice getDevice(String portName, DeviceTypeEnum type) {
        String key = type + ":" + portName;
        PrinterDevice device = printerDevices.get(key);
        if (device == null) {
            device = new PrinterDevice(portName, type);
            printerDevices.put(key, device);
        }
        return device;
    }

    /**
     * 外设配置文件所在目录
     */
    public static String getRootPath() {
        return ContextHolder.getAndroidContext().getFilesDir().getAbsolutePath();
    }

    public WeightDevice createWeightDevice(WeightTypeEnum weightType) {
        return DefaultWeightDriverFactory.getInstance().getDeviceByType(weightType);
    }

    public WeightDevice createWeightDevice(WeightModelEnum weightModel) {
        return DefaultWeightDriverFactory.getInstance().getDeviceByModel(weightModel);
    }

    /**
     * 已接入的 USB 转串口设备名称
     */
    public String[] getDeviceNames() {
        return new String[0];
    }

    /**
     * 分配一个不在 excludeNames 中的该类型 USB 连接，没有时返回 null
     */
    public DeviceWrapper acquireDevice(DeviceType type, List<String> excludeNames, String extra) {
        DEVLog.i(TAG, "no usb device for " + type);
        return null;
    }

    public DeviceWrapper getDeviceByName(DeviceType type, String deviceName) {
        return null;
    }

    public void releaseDevice(DeviceWrapper device) {
        if (device != null) {
            device.close();
        }
    }
}
