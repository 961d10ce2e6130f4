package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖版本模式    1-一期版本 2-二期版本
 *
 */
public class WaimaiModeConstants {
    /**
     * 一期
     */
    public final static int MODE_ONE = 1;
    /**
     * 二期
     */
    public final static int MODE_TWO = 2;

}
