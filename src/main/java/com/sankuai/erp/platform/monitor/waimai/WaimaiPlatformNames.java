package com.sankuai.erp.platform.monitor.waimai;

/**
 * 外卖平台名字。
 */
public interface WaimaiPlatformNames {

    /** 美团 */
    public static final String MEITUAN = "美团";

    /** 饿了么 */
    public static final String ELEME = "饿了么";
}
