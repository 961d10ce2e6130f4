/*
 * Holds the six text fields a printer reports about itself, as a mutable bean compared by value.
 * equals and hashCode cover the same six fields, so two instances whose fields all match, nulls
 * included, are equal and hash alike.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印机上报的硬件信息
 */
public class DriverHardWareInfo {

    private String puid;
    private String brandName;
    private String customBrandName;
    private String modelId;
    private String modelVersion;
    private String mac;

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCustomBrandName() {
        return customBrandName;
    }

    public void setCustomBrandName(String customBrandName) {
        this.customBrandName = customBrandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance can equal a base instance when all six fields
        // match.
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriverHardWareInfo)) {
            return false;
        }
        DriverHardWareInfo that = (DriverHardWareInfo) o;
        return eq(puid, that.puid) && eq(brandName, that.brandName) && eq(customBrandName, that.customBrandName)
                && eq(modelId, that.modelId) && eq(modelVersion, that.modelVersion) && eq(mac, that.mac);
    }

    /**
     * Null-safe comparison: two nulls count as equal, a null and a value do not.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares. Since all of them are settable, changing one
        // after the object is stored in a HashSet or used as a HashMap key leaves it unreachable
        // there.
        return java.util.Arrays.hashCode(new Object[]{puid, brandName, customBrandName, modelId, modelVersion, mac});
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, which looks the same as the text null.
        return "DriverHardWareInfo{puid='" + puid + "', brandName='" + brandName + "', customBrandName='"
                + customBrandName + "', modelId='" + modelId + "', modelVersion='" + modelVersion + "', mac='" + mac + "'}";
    }
}
