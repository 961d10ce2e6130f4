/*
 * Integer result codes whose names repeat their values: 1000 through 1400 in steps of 100, plus
 * 10000.
 */
package com.sankuai.erp.waimai.platform.constants;

public class WaimaiResultCodes {
    public static final int CODE_1000 = 1000;
    public static final int CODE_1100 = 1100;
    public static final int CODE_1200 = 1200;
    public static final int CODE_1300 = 1300;
    public static final int CODE_1400 = 1400;
    public static final int CODE_10000 = 10000;
}
