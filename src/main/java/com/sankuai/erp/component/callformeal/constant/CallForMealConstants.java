/*
 * Holds the shared numbers for the call-for-meal screens: tab identifiers and the paging defaults.
 */
package com.sankuai.erp.component.callformeal.constant;

/**
 * 常量
 *
 */
public class CallForMealConstants {

    /**
     * Tab ids start at 100.
     */
    public static final int TAB_ALL = 100;
    public static final int TAB_UNTAKEN = 101; // 等待叫号页面
    public static final int TAB_TAKEN = 102; // 已取餐页面

    /**
     * 默认每页数量
     */
    public static final int DEFAULT_PAGE_COUNT = 20;
    /**
     * 默认开始页
     */
    public static final int DEFAULT_PAGE_START = 1;


}
