/*
 * Public success flag and poi string, with no methods.
 */
package com.sankuai.erp.bind.bean;

/**
 * 门店是否已入驻
 */
public class SettledPoi {
    public boolean success;
    public String poi;
}
