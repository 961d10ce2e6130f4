/*
 * Public fields for activation state: status code, freeze and expiry flags, token.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖激活状态
 */
public class CheckIsActivateResultTO {
    public int status;
    public boolean freeze;
    public boolean serviceExpired;
    public String bizToken;
}
