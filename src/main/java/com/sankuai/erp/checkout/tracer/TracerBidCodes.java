/*
 * Holds named string constants that callers use as identifiers. The class has no behaviour and no
 * state.
 */
package com.sankuai.erp.checkout.tracer;

/**
 * Every field is a public static final String literal, so it is a compile-time constant. Java
 * copies its value into each class that uses it when that class is compiled. If a value here
 * changes, the classes that read it must be recompiled to see the new value.
 */
public class TracerBidCodes {

    /**
     * Each value in this class is a non-empty string. When one is passed as bid to
     * CheckoutStatisManager.logMC or logMV, it passes that method's emptiness check, and the
     * report then depends only on the page key and cid being set.
     */
    public static final String BID_A = "b_qs197py4";
    public static final String BID_B = "b_0lu9k1tf";
    public static final String BID_C = "b_mydi70z7";
    public static final String BID_D = "b_h8hav5k5";
    public static final String BID_E = "b_nue9kglx";
    public static final String BID_F = "b_kaqo5ncu";
    public static final String BID_G = "b_x4guwa0v";
    public static final String BID_H = "b_2nf1dq4c";
    public static final String BID_I = "b_bvh8ftqz";
    public static final String BID_J = "b_224kp421";
    public static final String BID_K = "b_h4wpzklw";
    public static final String BID_L = "b_4hxmi0lv";
    public static final String BID_M = "b_kb9vtyvy";

    /**
     * These values are matched as exact strings wherever they are used. Editing a value changes
     * the identifier that is sent out; it does not rename the constant.
     */
    public static final String ECO_HYP_MC_BID = "b_eco_hyp5oh5j_mc";
    public static final String ECO_HYP_MV_BID = "b_eco_hyp5oh5j_mv";

    public static final String ECO_Z8_MC_BID = "b_eco_z8yk8kzx_mc";
    public static final String ECO_Z8_MV_BID = "b_eco_z8yk8kzx_mv";

    public static final String BID_LOWER_a = "c_byn30jy5";
    public static final String BID_LOWER_b = "c_lzos77o5";
    public static final String BID_LOWER_c = "b_pvb150vg";
    public static final String BID_LOWER_d = "b_l4hcafyc";
    public static final String BID_LOWER_e = "b_e2h0polg";
    public static final String BID_LOWER_f = "b_hqfeo6v6";
    public static final String BID_LOWER_g = "b_pnb0bcqs";
    public static final String BID_LOWER_h = "b_xuis2xzp";
    public static final String BID_LOWER_i = "b_u61ge85b";
    public static final String BID_LOWER_j = "b_c4ugljnk";
    public static final String BID_LOWER_k = "b_3hkuscrj";
    public static final String BID_LOWER_l = "b_6oue38ox";
    public static final String BID_LOWER_m = "b_uwdueb13";
    public static final String BID_LOWER_n = "b_l52drg22";
    public static final String BID_LOWER_o = "b_xblcm60f";
    public static final String BID_LOWER_p = "b_71lcde08";
    public static final String BID_LOWER_q = "b_uwevotci";
    public static final String BID_LOWER_r = "b_kug65892";
    public static final String BID_LOWER_s = "b_vtp4q3z8";
    public static final String BID_LOWER_t = "b_aryci85l";
    public static final String BID_LOWER_u = "b_pa705djj";
    public static final String BID_LOWER_v = "b_e7w955xg";
    public static final String BID_LOWER_w = "b_02b8ajhe";
    public static final String BID_LOWER_x = "b_wejg0900";
    public static final String BID_LOWER_y = "b_mqf05j27";
    public static final String BID_LOWER_z = "b_mwz0xds5";
}
