/*
 * Holds the common context stamped on an operation log: which tenant and store, which device, who
 * acted and which app version. OPOperationLog keeps one of these per log entry. It is a plain
 * mutable bean with no validation, so any field may be null.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 操作日志头：租户、门店、设备与操作人
 */
public class OPHeader {

    /**
     * Tenant and store ids are strings here, while DishVO holds them as Integer, so moving ids
     * between the two needs parsing or formatting.
     */
    private String tenantId;

    private String poiId;

    /**
     * 设备（收银机）编号
     */
    private String deviceId;

    /**
     * 操作人 id
     */
    private Long operatorId;

    /**
     * 操作人姓名
     */
    private String operatorName;

    private String appVersion;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * operatorId is a boxed Long, so it can be null; unboxing it into a long without a check
     * throws NullPointerException.
     */
    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "OPHeader{" + "tenantId=" + tenantId + ", " + "poiId=" + poiId + ", " + "deviceId=" + deviceId + ", " + "operatorId=" + operatorId + ", " + "operatorName=" + operatorName + ", " + "appVersion=" + appVersion + "}";
    }
}
