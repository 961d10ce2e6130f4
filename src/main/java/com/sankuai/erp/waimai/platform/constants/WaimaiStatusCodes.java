/*
 * Integer status codes named after their values, from 0 up to 100 plus the negative codes -100,
 * -110, -120 and -128. The names carry only the number, so each name changes whenever its value
 * does.
 */
package com.sankuai.erp.waimai.platform.constants;

public class WaimaiStatusCodes {
    public static final int CODE_0 = 0;
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_10 = 10;
    public static final int CODE_13 = 13;
    public static final int CODE_15 = 15;
    public static final int CODE_20 = 20;
    public static final int CODE_30 = 30;
    public static final int CODE_40 = 40;
    public static final int CODE_50 = 50;
    public static final int CODE_100 = 100;
    public static final int CODE_NEG_100 = -100;
    public static final int CODE_NEG_110 = -110;
    public static final int CODE_NEG_120 = -120;
    public static final int CODE_NEG_128 = -128;
}
