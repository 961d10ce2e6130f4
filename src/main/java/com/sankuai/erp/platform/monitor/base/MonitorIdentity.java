/*
 * Process-wide holder of the current poi, tenant and account identifiers, created eagerly in a
 * static initializer and reached through getInstance(). Fields start as null and stay so until a
 * setter runs; EventTracker reads them for each event it builds and skips any that are null or
 * empty.
 */
package com.sankuai.erp.platform.monitor.base;

public class MonitorIdentity {

    private static MonitorIdentity instance;

    private String poiId;

    private String tenantId;

    private String tenantNo;

    private String acctId;

    public static MonitorIdentity getInstance() {
        return instance;
    }

    static {
        instance = new MonitorIdentity();
    }

    private MonitorIdentity() {
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }
}
