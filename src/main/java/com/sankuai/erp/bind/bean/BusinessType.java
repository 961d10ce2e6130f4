/*
 * Wraps one int mode code for sending as a body.
 */
package com.sankuai.erp.bind.bean;

/**
 * 设置门店经营模式的请求体
 */
public class BusinessType {
    public int businessType;

    public BusinessType(int businessType) {
        this.businessType = businessType;
    }
}
