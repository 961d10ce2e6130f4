package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖总的标识   1-表示打开了外卖  2-表示没有打开外卖
 *
 */
public class WaimaiFlagConstants {
    /**
     * 标识1
     */
    public static final int FLAG_ONE = 1;
    /**
     * 标识2
     */
    public static final int FLAG_TWO = 2;
}
