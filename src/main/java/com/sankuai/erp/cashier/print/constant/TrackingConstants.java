/*
 * Holds fixed identifier strings, most of which start with b_ or c_, plus the two interaction type
 * names click and view.
 */
package com.sankuai.erp.cashier.print.constant;

public class TrackingConstants {
    /**
     * These are compile-time constants that Java inlines into callers, so editing one only takes
     * effect in classes that are recompiled.
     */
    public static final String TRACK_ID_UPPER_A = "b_eco_tvvsttle_mc";

    public static final String TRACK_ID_UPPER_B = "c_eco_gxpufhj4";

    public static final String TRACK_ID_UPPER_C = "b_eco_w8rgxhp4_mc";

    /**
     * Holds the same text as TRACK_ID_UPPER_C, so the two constants report under one identifier
     * and cannot be told apart by value.
     */
    public static final String TRACK_ID_UPPER_D = "b_eco_w8rgxhp4_mc";

    /**
     * 交互类型 click
     */
    public static final String CLICK_ACTION = "click";

    /**
     * 交互类型 view
     */
    public static final String VIEW_ACTION = "view";

    public static final String TRACK_ID_LOWER_C = "c_6zsoqfrh";

    /**
     * TRACK_ID_M further down holds this same text.
     */
    public static final String TRACK_ID_LOWER_D = "c_ptvqwdiz";

    public static final String TRACK_ID_E = "b_skejk331";

    public static final String TRACK_ID_F = "b_c9ubu8q6";

    public static final String TRACK_ID_G = "b_i01w6p79";

    public static final String TRACK_ID_H = "b_0lz5jqlv";

    public static final String TRACK_ID_I = "b_cjx6hrh0";

    public static final String TRACK_ID_J = "b_9dkio9f2";

    public static final String TRACK_ID_K = "b_btzdzfew";

    public static final String TRACK_ID_L = "c_xp99guvh";

    /**
     * Identical to TRACK_ID_LOWER_D, so comparisons by value treat the two constants as one.
     */
    public static final String TRACK_ID_M = "c_ptvqwdiz";

    public static final String TRACK_ID_N = "b_eco_56on2nfr_mc";

    public static final String TRACK_ID_O = "b_eco_gvz4qr54_mc";

    public static final String TRACK_ID_P = "b_eco_9n6mjlqr_mc";

    public static final String TRACK_ID_Q = "b_eco_nkssizq6_mc";

    public static final String TRACK_ID_R = "b_eco_fwhmery6_mc";

    public static final String TRACK_ID_S = "b_eco_ok46ztj3_mc";

    public static final String TRACK_ID_T = "b_eco_4xt61xzl_mc";

    public static final String TRACK_ID_U = "c_eco_v1eyflrp";

    public static final String TRACK_ID_V = "b_eco_algrhv8a_mc";

    public static final String TRACK_ID_W = "b_eco_w0lba3ic_mc";

    public static final String TRACK_ID_X = "c_eco_0fyr0mko";

    public static final String TRACK_ID_Y = "b_eco_5xf7yh93_mc";

    public static final String TRACK_ID_Z = "b_eco_psnc2g2h_mc";

}
