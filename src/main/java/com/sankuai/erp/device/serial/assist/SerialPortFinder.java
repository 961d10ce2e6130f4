/*
 * Finds serial device files by reading the kernel's tty driver table and pairing each serial
 * driver's device path prefix with port numbers. scanDrivers turns each five-field line of type
 * serial into a DriverInfo. With filters, it keeps drivers whose path ends with a requested name
 * and gives them a fixed range of 0 to 5. Without filters, it keeps any path containing tty and
 * uses the range listed in the table. findDevices keeps the caller's ports that fall within each
 * driver's range, while findAllDevices expands every range, capped at 5, into one device per port.
 * Each device gets the file name, the file, and the port number as id.
 */
package com.sankuai.erp.device.serial.assist;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.util.CommonUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 扫描串行设备
 */
public class SerialPortFinder {
    private static final String LOG_TAG = "SerialPortFinder";

    private static final String DRIVERS_FILE = "/proc/tty/drivers";
    /**
     * Highest port index ever probed; also the upper bound of the range given to filtered drivers.
     */
    private static final int MAX_PORT_INDEX = 5;

    private Vector<DriverInfo> scanDrivers(String... availableDrivers) throws IOException {
        Vector<DriverInfo> driverInfos = new Vector<>();
        LineNumberReader r = new LineNumberReader(new FileReader(DRIVERS_FILE));
        String l;
        while ((l = r.readLine()) != null) {
            // Fields are name, device path prefix, major number, minor range and type, as in a
            // line such as serial /dev/ttyS 4 64-111 serial.
            String[] w = l.split(" +");
            if ((w.length != 5)) {
                continue;
            }
            DEVLog.d(LOG_TAG, "Found new driver: " + w[1]);

            if (CommonUtil.equalsSafe(w[4], "serial")) {

                // A driver is added once for each filter its path ends with. A null filter matches
                // nothing, and that is what a null drives argument from findDevices becomes.
                if (availableDrivers != null && availableDrivers.length > 0) {
                    for (String drv : availableDrivers) {
                        if (drv != null && w[1].endsWith(drv)) {
                            driverInfos.add(new DriverInfo(w[0], w[1], "0-" + MAX_PORT_INDEX));
                        }
                    }
                } else if (w[1].contains("tty")) {
                    driverInfos.add(new DriverInfo(w[0], w[1], w[3]));
                }
            }
        }
        r.close();
        return driverInfos;
    }

    private boolean isPortSupported(String portRange, int port) {
        // Accepts either an inclusive start-end range or a single number: 0-5 accepts 3, while 7
        // accepts only 7. A value that is not a number is logged and rejected.
        if (portRange.contains("-")) {
            String[] split = portRange.split("-");
            int start = Integer.parseInt(split[0]);
            int end = Integer.parseInt(split[1]);
            return port >= start && port <= end;
        } else {
            try {
                return Integer.parseInt(portRange) == port;
            } catch (NumberFormatException e) {
                DEVLog.e(LOG_TAG, "portSupport", e);
            }
        }
        return false;
    }


    /**
     * 用串口号的方式查找驱动
     *
     * @param ports  串口号
     * @param drives 驱动名
     * @return 设备列表
     */
    public ArrayList<SerialDevice> findDevices(int[] ports, String drives) {
        ArrayList<SerialDevice> retList = new ArrayList<>();
        if (ports == null || ports.length == 0) {
            return retList;
        }

        try {
            Vector<DriverInfo> drivers = scanDrivers(drives);
            Iterator<DriverInfo> driverIterator = drivers.iterator();
            while (driverIterator.hasNext()) {
                DriverInfo serialDriver = driverIterator.next();
                for (int port : ports) {
                    // A port accepted by several drivers yields one device per driver. For
                    // example, prefix /dev/ttyS with port 3 gives file /dev/ttyS3, name ttyS3 and
                    // id 3.
                    if (isPortSupported(serialDriver.portRange, port)) {
                        File device = new File(serialDriver.devNamePrefix + port);
                        SerialDevice driver = new SerialDevice();
                        driver.name = device.getName();
                        driver.deviceFile = device;
                        driver.id = String.valueOf(port);
                        retList.add(driver);
                    }
                }
            }
        } catch (IOException e) {
            DEVLog.e(LOG_TAG, "getDevicesByPort has an exception.", e);
            //驱动扫描失败时，直接按 /dev/ 下的驱动名生成设备
            for (int port : ports) {
                retList.add(new SerialDevice("/dev/" + drives, port));
            }
        }
        return retList;
    }

    /**
     * 扫描满足条件的串行设备
     *
     * @return 设备列表
     */
    public ArrayList<SerialDevice> findAllDevices() {
        ArrayList<SerialDevice> deviceArrayList = new ArrayList<SerialDevice>();
        try {
            Vector<DriverInfo> drivers = scanDrivers();
            // Returns null when the table lists no usable drivers but an empty list when reading
            // it fails, so callers must handle both.
            if (drivers == null || drivers.isEmpty()) {
                return null;
            }

            for (DriverInfo info : drivers) {
                List<SerialDevice> devices = findDevicesByDriver(info);
                if (devices != null && !devices.isEmpty()) {
                    deviceArrayList.addAll(devices);
                }
            }
        } catch (IOException e) {
            DEVLog.e(LOG_TAG, "getAllSerialDevice", e);
        }

        return deviceArrayList;
    }

    private List<SerialDevice> findDevicesByDriver(DriverInfo driverInfo) {
        List<SerialDevice> deviceList = new ArrayList<>();

        if (driverInfo.portRange.contains("-")) {
            String[] split = driverInfo.portRange.split("-");
            int minPortIndex = Integer.parseInt(split[0]);
            int maxPortIndex = Integer.parseInt(split[1]);

            // Caps only the upper end: a range of 0-7 gives ports 0 to 5, and a range starting
            // above 5 gives none.
            maxPortIndex = maxPortIndex > MAX_PORT_INDEX ? MAX_PORT_INDEX : maxPortIndex;

            for (int portIndex = minPortIndex; portIndex <= maxPortIndex; portIndex++) {
                SerialDevice device = createDevice(driverInfo.devNamePrefix, portIndex);
                deviceList.add(device);
            }
        } else {
            // A single-number range yields one device; a non-number is logged and yields none.
            try {
                int portIndex = Integer.parseInt(driverInfo.portRange);
                SerialDevice device = createDevice(driverInfo.devNamePrefix, portIndex);
                deviceList.add(device);
            } catch (NumberFormatException e) {
                DEVLog.e(LOG_TAG, "port parse failed", e);
            }
        }

        return deviceList;
    }

    /**
     * Builds the same fields as the devices created in findDevices: file name, file, and the port
     * number as id.
     */
    private SerialDevice createDevice(String devNamePrefix, int portIndex) {
        File device = new File(devNamePrefix + portIndex);
        SerialDevice driver = new SerialDevice();
        driver.name = device.getName();
        driver.deviceFile = device;
        driver.id = String.valueOf(portIndex);
        return driver;
    }


}
