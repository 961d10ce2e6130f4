/*
 * Creates and caches serial wrappers for the scale port described by the device configuration: one
 * default wrapper chosen by the running device's brand, model and firmware, and a list covering
 * every known configuration. Each getter stores its result only after a successful lookup, so a
 * failed lookup is retried on the next call. openSerialDevice resolves the port by its configured
 * name or, failing that, by searching for the configured port number.
 */
package com.sankuai.erp.device.serial.weight.connection;

import android.os.Build;

import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.DeviceConfigFactory;
import com.sankuai.erp.device.serial.assist.SerialPortFinder;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.util.CommonUtil;
import com.sankuai.erp.device.util.ContextHolder;
import com.sankuai.erp.device.util.ValidateUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SerialManager {
    public static final String TAG = "SerialManager";
    private static List<SerialDeviceWrapper2> wrapperList;
    private static SerialDeviceWrapper2 instance;


    public static SerialDeviceWrapper2 getDefaultWrapper() {
        if (instance == null) {
            DeviceConfigBean config = DeviceConfigFactory.getConfig2(Build.BRAND, Build.MODEL, ContextHolder.getSystemProperty("ro.product.firmware", null));
            // Nothing is cached on this path, so a device without a scale entry repeats the lookup
            // on every call.
            if (config == null || config.getWeightSerial() == null) {
                DEVLog.w(TAG, "DeviceConfig = " + config);
                return null;
            }
            // May be null when no port is found; the wrapper is still created and cached, and its
            // open() then returns false.
            SerialDevice serialDevice = openSerialDevice(config);
            if (CommonUtil.equalsSafe(Build.BRAND, "SUNMI") && CommonUtil.equalsSafe(Build.MODEL, "D1")) {
                instance = new SerialDeviceWrapper(serialDevice);
            } else {
                instance = new SerialDeviceWrapper2(serialDevice);
            }
        }
        return instance;
    }

    public static List<SerialDeviceWrapper2> getAllWrappers() {
        if (wrapperList == null) {
            List<DeviceConfigBean> configs = DeviceConfigFactory.getConfigs();
            // An empty configuration list returns null without caching; configurations lacking a
            // scale entry are skipped, so the cached list can end up empty.
            if (configs.isEmpty()) {
                return null;
            }
            wrapperList = new LinkedList<>();
            for (DeviceConfigBean config : configs) {
                if (config.getWeightSerial() != null) {
                    SerialDevice serialDevice = openSerialDevice(config);
                    wrapperList.add(new SerialDeviceWrapper2(serialDevice));
                }
            }
        }
        return wrapperList;
    }

    private static SerialDevice openSerialDevice(DeviceConfigBean config) {
        SerialDevice device;
        DeviceConfigBean.Serial weightSerial = config.getWeightSerial();
        // With a valid name the device is built directly without checking that it exists;
        // otherwise the finder is searched by port number and name, and the first match is used.
        if (ValidateUtil.isValid(weightSerial.getName())) {
            device = new SerialDevice(weightSerial.getName(), weightSerial.getPort());
        } else {
            SerialPortFinder serialPortFinder = new SerialPortFinder();
            ArrayList<SerialDevice> devices = serialPortFinder.findDevices(new int[]{config.getWeightSerial().getPort()}, config.getWeightSerial().getName());
            if (devices.isEmpty()) {
                DEVLog.d(TAG, "No available port found.");
                return null;
            }
            device = devices.get(0);
        }
        DEVLog.i(TAG, "device = " + device);
        return device;
    }

    public static void release(DeviceWrapper wrapper) {
        if (wrapper != null) {
            wrapper.close();
        }
    }

}
