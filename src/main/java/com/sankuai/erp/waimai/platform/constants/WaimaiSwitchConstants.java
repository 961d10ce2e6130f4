package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖总的开关    0-表示没有打开外卖     1-表示打开了外卖
 *
 */
public class WaimaiSwitchConstants {
    /**
     * 打开外卖
     */
    public static final int ON = 1;
    /**
     * 关闭外卖
     */
    public static final int OFF = 0;
}
