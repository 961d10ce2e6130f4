/*
 * Helpers that list the serial device files found on the device as printer puids and turn such a
 * puid back into a file path.
 */
package com.sankuai.erp.print.driver.serial;

import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.serial.assist.SerialPortFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机串口：串口打印机的 puid 为串口前缀加设备文件路径，如 SERIAL/dev/ttyS1
 */
public final class SerialPortUtils {

    private SerialPortUtils() {
    }

    public static List<String> getSerialPorts() {
        List<String> ports = new ArrayList<>();
        // Devices without a device file are skipped, and a null result from the finder gives an
        // empty list.
        List<SerialDevice> devices = new SerialPortFinder().findAllDevices();
        if (devices == null) {
            return ports;
        }
        for (SerialDevice device : devices) {
            if (device.deviceFile != null) {
                ports.add(DriverType.SERIAL.getPrefix() + device.deviceFile.getAbsolutePath());
            }
        }
        return ports;
    }

    /**
     * puid 中的设备文件路径（串口前缀或 COM 口前缀之后的部分）
     */
    static String getPortPath(String puid) {
        // The serial prefix is tried before the COM prefix, and the first one that matches is
        // removed; for example the serial prefix plus "/dev/ttyS1" gives "/dev/ttyS1".
        for (DriverType type : new DriverType[]{DriverType.SERIAL, DriverType.COMM_DRIVER}) {
            if (puid.startsWith(type.getPrefix())) {
                return puid.substring(type.getPrefix().length());
            }
        }
        return puid;
    }
}
