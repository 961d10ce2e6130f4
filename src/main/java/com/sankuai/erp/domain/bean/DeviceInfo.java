/*
 * Plain holder for a cash register's identity and software details: tenant, store, numeric posId,
 * uuid, version code and name, OS, model, IP and device name. It has no logic; values go in
 * through the public fields and come out through the matching getters or toString.
 */
package com.sankuai.erp.domain.bean;

/**
 * 收银设备信息（本地服务 /pos/info，主副收银机广播也使用）
 */
public class DeviceInfo {

    /**
     * No setters exist, so whoever builds this object assigns these public fields directly, and
     * the getters only read them back.
     */
    public String tenantId;
    public String poiId;
    public int posId;
    public String uuid;
    public int versionCode;
    public String versionName;
    public String os;
    public String model;
    public String ip;
    public String deviceName;

    public String getTenantId() {
        return tenantId;
    }

    public String getPoiId() {
        return poiId;
    }

    public int getPosId() {
        return posId;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getOs() {
        return os;
    }

    public String getModel() {
        return model;
    }

    public String getIp() {
        return ip;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String toString() {
        return "DeviceInfo{tenantId=" + tenantId + ", poiId=" + poiId + ", posId=" + posId + ", uuid=" + uuid
                + ", versionCode=" + versionCode + ", versionName=" + versionName + ", os=" + os
                + ", model=" + model + ", ip=" + ip + "}";
    }
}
