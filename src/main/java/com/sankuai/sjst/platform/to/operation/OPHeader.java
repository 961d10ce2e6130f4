/*
 * Mutable bean carrying per-request identifiers: platform, OS type, device, tenantId, poiId and
 * operator as Integer, plus os, uuid, role, version and mainPosId as String. Every field is boxed
 * or a String, so any of them may be null when a request leaves it unset, and callers must check
 * before unboxing an Integer getter. Each getter and setter reads or writes its field directly,
 * without validation or copying.
 */
package com.sankuai.sjst.platform.to.operation;

/**
 * 操作头：本次请求的设备、门店与操作人，由上下文过滤器写入请求
 */
public class OPHeader {

    /**
     * No field has a default, so every getter of a freshly built header returns null.
     */
    private Integer platform;
    private Integer osType;
    private Integer deviceId;
    private Integer tenantId;
    private Integer poiId;
    private Integer operator;
    private String os;
    private String uuid;
    private String role;
    private String version;
    private String mainPosId;

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMainPosId() {
        return mainPosId;
    }

    public void setMainPosId(String mainPosId) {
        this.mainPosId = mainPosId;
    }
}
