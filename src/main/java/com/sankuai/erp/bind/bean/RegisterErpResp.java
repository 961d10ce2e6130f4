/*
 * Registration result; both strings are public and also have getters.
 */
package com.sankuai.erp.bind.bean;

/**
 * 注册门店的结果
 */
public class RegisterErpResp {
    public String poiId;
    public String tenantNo;

    public String getPoiId() {
        return poiId;
    }

    public String getTenantNo() {
        return tenantNo;
    }
}
