/*
 * Plain holder with two public fields and no methods or logic.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖绑定弹窗
 */
public class WaimaiBindAdTO {
    public boolean isShow;
    public String img;
}
