/*
 * Value object for a printer found by service discovery. It has no setters, and the puid is
 * derived from the address when the object is built.
 */
package com.sankuai.erp.core.nsd;

import com.sankuai.erp.core.bean.DriverModel;

/**
 * 通过 NSD 发现的网络打印机
 */
public class NsdPrintInfo {

    private String puid;
    private String ip;
    private int port;
    private DriverModel driverModel;

    public NsdPrintInfo(String ip, int port, DriverModel driverModel) {
        this.ip = ip;
        this.port = port;
        this.puid = ip + ":" + port;
        this.driverModel = driverModel;
    }

    public String getPuid() {
        return puid;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public DriverModel getDriverModel() {
        return driverModel;
    }

    @Override
    public String toString() {
        return "NsdPrintInfo{puid='" + puid + "', ip='" + ip + "', port=" + port + ", driverModel=" + driverModel + '}';
    }
}
