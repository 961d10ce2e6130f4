/*
 * Mutable holder for a tenant id, a poi id, a tenant number and a version code, with getters,
 * setters and a toString covering all four.
 */
package com.sankuai.erp.dualscreen.entity;

public class POSConfigTO {
    private int versionCode;
    private int tenantId;
    private int poiId;
    private int tenantNo;//和本地tenantId不同，是外卖云服务的T号

    /**
     * versionCode is not a constructor parameter, so it stays 0 until setVersionCode is called.
     */
    public POSConfigTO(int tenantId, int poiId, int tenantNo) {
        this.tenantId = tenantId;
        this.poiId = poiId;
        this.tenantNo = tenantNo;
    }

    public int getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(int tenantNo) {
        this.tenantNo = tenantNo;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints tenantId, poiId, versionCode and tenantNo in that order, which is not the order
        // the fields are declared in.
        return "POSConfigTO{" +
                "tenantId=" + tenantId +
                ", poiId=" + poiId +
                ", versionCode=" + versionCode +
                ", tenantNo=" + tenantNo +
                '}';
    }
}
