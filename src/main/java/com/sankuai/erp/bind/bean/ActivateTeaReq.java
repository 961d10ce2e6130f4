/*
 * Request body with a code and its signature, set in the constructor.
 */
package com.sankuai.erp.bind.bean;

/**
 * 茶饮模式激活请求：激活码与签名
 */
public class ActivateTeaReq {
    public String activateCode;
    public String sign;

    public ActivateTeaReq(String activateCode, String sign) {
        this.activateCode = activateCode;
        this.sign = sign;
    }
}
