/*
 * Holds one serial driver row from the tty driver table: name, device path prefix, and the port
 * range string that port numbers are checked against.
 */
package com.sankuai.erp.device.serial.assist;

class DriverInfo {

    public String driverName;
    public String portRange;
    public String devNamePrefix;

    public DriverInfo(String name, String devFile, String type) {
        driverName = name;
        devNamePrefix = devFile;
        this.portRange = type;
    }

    public String getDriverName() {
        return driverName;
    }
}
