/*
 * Public fields for an activation-state query: an int type and token.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 查询外卖激活状态的请求体
 */
public class CheckIsActivateTO {
    public int type;
    public String bizToken;
}
