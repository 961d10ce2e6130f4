/*
 * Public fields carrying the activation type, code, source and token.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖激活请求体
 */
public class ActivateTO {
    public int type;
    public String activationCode;
    public String activateSource;
    public String bizToken;
}
