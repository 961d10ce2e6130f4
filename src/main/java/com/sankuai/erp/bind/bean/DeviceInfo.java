/*
 * Data carrier with public fields; the constructor fills store, tenant, name and device id, while
 * posId, ipAddress and businessType keep Java defaults until assigned.
 */
package com.sankuai.erp.bind.bean;

/**
 * 主收银在局域网内广播的设备信息（Gson 序列化后加密发送）
 */
public class DeviceInfo {
    public int poiId;
    public int tenantId;
    public String poiName;
    public String deviceId;
    public int posId;
    public String ipAddress;
    public int businessType;

    public DeviceInfo(int poiId, int tenantId, String poiName, String deviceId) {
        this.poiId = poiId;
        this.tenantId = tenantId;
        this.poiName = poiName;
        this.deviceId = deviceId;
    }
}
