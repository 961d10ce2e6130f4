/*
 * Holds one public boolean, false until set, and no methods.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 绑定外卖门店的结果
 */
public class WaimaiBindResultTO {
    public boolean result;
}
