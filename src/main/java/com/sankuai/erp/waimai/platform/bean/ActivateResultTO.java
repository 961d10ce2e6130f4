/*
 * Public fields for an activation result: a success flag and token.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖激活结果
 */
public class ActivateResultTO {
    public boolean success;
    public String bizToken;
}
