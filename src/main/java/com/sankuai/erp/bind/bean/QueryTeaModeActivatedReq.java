/*
 * Body for BossApiService.queryTeaModeActivated, carrying one sign string.
 */
package com.sankuai.erp.bind.bean;

/**
 * 查询茶饮模式是否已激活的请求体
 */
public class QueryTeaModeActivatedReq {
    public String sign;

    public QueryTeaModeActivatedReq(String sign) {
        this.sign = sign;
    }
}
