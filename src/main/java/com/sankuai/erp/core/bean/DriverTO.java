/*
 * Read-only pair of a driver's puid and its status, filled in one constructor call. toString
 * quotes the puid but not the status.
 */
package com.sankuai.erp.core.bean;

/**
 * 已创建驱动的概要：puid 与当前状态
 */
public class DriverTO {

    private String puid;
    private DriverStatus status;

    public DriverTO(String puid, DriverStatus status) {
        this.puid = puid;
        this.status = status;
    }

    public String getPuid() {
        return puid;
    }

    public DriverStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DriverTO{puid='" + puid + "', status=" + status + '}';
    }
}
