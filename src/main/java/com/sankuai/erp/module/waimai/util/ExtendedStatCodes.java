/*
 * Holds string ids for statistics reporting and adds to those inherited from StatCodes, so
 * STAT_CODE_A through STAT_CODE_Q and the parent's ACTION_CODE fields can also be reached through
 * this class. Two nested interfaces group more page and action ids, and their fields are
 * implicitly public static final. The class holds only constants and no logic.
 */
package com.sankuai.erp.module.waimai.util;

/**
 * 埋点页面标识与事件标识
 */
public class ExtendedStatCodes extends StatCodes {
    /**
     * Names continue the inherited STAT_CODE_A–Q sequence; reusing an inherited name here would
     * hide the parent's field rather than add a new one.
     */
    public static final String STAT_CODE_R = "c_qly7ac3n";
    public static final String STAT_CODE_S = "b_3qxdndoh";
    public static final String STAT_CODE_T = "b_afbs5s67";
    public static final String STAT_CODE_U = "c_errsqeao";
    public static final String STAT_CODE_V = "b_3b7bptwa";
    public static final String STAT_CODE_W = "b_ifsiim68";
    /**
     * Holds the same string as PageCodes.PAGE_CODE_G, so events sent with either are
     * indistinguishable.
     */
    public static final String STAT_CODE_X = "b_eco_994u5yvs_mc";
    public static final String STAT_CODE_Y = "c_hr2u8xlo";
    public static final String STAT_CODE_Z = "b_u9c69sz3";
    public static final String STAT_CODE_BA = "c_eco_zh6au2ss";
    public static final String STAT_CODE_BB = "c_eco_due71jl8";
    /**
     * From here, ids often come in pairs: a bare id, then the same id wrapped as "b_" + id +
     * "_mc", as with BC and BD.
     */
    public static final String STAT_CODE_BC = "eco_k7n3ojn2";
    public static final String STAT_CODE_BD = "b_eco_k7n3ojn2_mc";
    public static final String STAT_CODE_BE = "eco_qfntb7cw";
    public static final String STAT_CODE_BF = "b_eco_qfntb7cw_mc";
    public static final String STAT_CODE_BG = "eco_y0hjq9d4";
    public static final String STAT_CODE_BH = "b_eco_y0hjq9d4_mc";
    public static final String STAT_CODE_AA = "c_pxalcioh";
    public static final String STAT_CODE_AB = "b_lnl0g1q7";
    public static final String STAT_CODE_AC = "b_5hrubjhg";
    public static final String STAT_CODE_AD = "b_zwdr3mx3";
    public static final String STAT_CODE_AE = "b_7g52wgrr";
    public static final String STAT_CODE_AF = "b_gnwk4gtl";
    public static final String STAT_CODE_AG = "b_hatn8yx9";
    public static final String STAT_CODE_AH = "b_ugtqyg50";
    public static final String STAT_CODE_AI = "b_kukeqdjq";
    public static final String STAT_CODE_AJ = "c_4txmrjl6";
    public static final String STAT_CODE_AK = "b_l3f7d883";
    public static final String STAT_CODE_AL = "b_tjduv6ox";
    public static final String STAT_CODE_AM = "c_vq766sj8";
    public static final String STAT_CODE_AN = "b_s4s90ic8";
    public static final String STAT_CODE_AO = "b_ckueo4yt";
    public static final String STAT_CODE_AP = "c_vj0nde0v";
    public static final String STAT_CODE_AQ = "b_4hbh4wqq";
    public static final String STAT_CODE_AR = "c_gqm2j9mo";
    public static final String STAT_CODE_AS = "b_3pzznc09";
    public static final String STAT_CODE_AT = "b_w7xesx0l";
    public static final String STAT_CODE_AU = "b_v53efre7";
    public static final String STAT_CODE_AV = "b_dlu3g8yv";
    public static final String STAT_CODE_AW = "b_hfkk937i";
    /**
     * Same string as STAT_CODE_BH, so the two constants report the same event.
     */
    public static final String STAT_CODE_AX = "b_eco_y0hjq9d4_mc";
    public static final String STAT_CODE_AY = "c_5v1wpeaz";
    public static final String STAT_CODE_AZ = "b_wo35hraz";


    /**
     * 页面标识
     */
    public interface PageCodes {
        /**
         * Nested-interface fields are reached as ExtendedStatCodes.PageCodes.PAGE_CODE_A and don't
         * clash with the outer class's constants.
         */
        String PAGE_CODE_A = "c_eco_vbmuw6ty";

        String PAGE_CODE_B = "c_eco_fldxtzwe";

        String PAGE_CODE_C = "c_eco_hi9kxyba";

        String PAGE_CODE_D = "c_eco_t6rsaaa0";


        String PAGE_CODE_E = "c_eco_cte9xk6v";

        /**
         * From here on, each bare id is followed by its b_-prefixed counterpart.
         */
        String PAGE_CODE_Z = "eco_n3a1zz1k";
        String PAGE_CODE_EXTRA_A = "b_eco_n3a1zz1k_mc";

        String PAGE_CODE_F = "eco_994u5yvs";

        String PAGE_CODE_G = "b_eco_994u5yvs_mc";

        String PAGE_CODE_H = "eco_g6b8gehe";
        String PAGE_CODE_I = "b_eco_g6b8gehe_mc";

        String PAGE_CODE_J = "eco_hr8avswz";
        String PAGE_CODE_K = "b_eco_hr8avswz_mc";

        String PAGE_CODE_L = "eco_1whby405";
        String PAGE_CODE_M = "b_eco_1whby405_mc";

        String PAGE_CODE_N = "eco_35a30zlu";
        String PAGE_CODE_O = "b_eco_35a30zlu_mc";

        String PAGE_CODE_P = "eco_yea443nr";
        String PAGE_CODE_Q = "b_eco_yea443nr_mc";


        String PAGE_CODE_R = "eco_l2i6tt1a";
        String PAGE_CODE_S = "b_eco_l2i6tt1a_mc";
        String PAGE_CODE_T = "eco_034noqy6";
        String PAGE_CODE_U = "b_eco_034noqy6_me";

        String PAGE_CODE_V = "eco_4hsmxth6";
        String PAGE_CODE_W = "b_eco_4hsmxth6_mc";

        String PAGE_CODE_X = "eco_nvt3fr5q";
        String PAGE_CODE_Y = "b_eco_nvt3fr5q_mc";
    }

    /**
     * 事件标识
     */
    public interface ActionCodes {
        /**
         * These ACTION_CODE_C–T values differ from the same-named fields inherited from StatCodes:
         * ExtendedStatCodes.ActionCodes.ACTION_CODE_C and ExtendedStatCodes.ACTION_CODE_C are
         * different strings, so qualify references carefully.
         */
        String ACTION_CODE_A = "c_eco_oqcf0vfp";
        String ACTION_CODE_B = "c_eco_unnohnsr";
        String ACTION_CODE_C = "c_eco_0w2fk6lh";
        String ACTION_CODE_D = "c_eco_zlzc1et0";


        /**
         * Like PageCodes, the remaining ids come in bare and b_-prefixed pairs, E/F through S/T.
         */
        String ACTION_CODE_E = "eco_s0v10liu";
        String ACTION_CODE_F = "b_eco_s0v10liu_mc";

        String ACTION_CODE_G = "eco_k808xxot";
        String ACTION_CODE_H = "b_eco_k808xxot_mc";

        String ACTION_CODE_I = "eco_jh839khh";
        String ACTION_CODE_J = "b_eco_jh839khh_mc";

        String ACTION_CODE_K = "eco_qou6e0ev";
        String ACTION_CODE_L = "b_eco_qou6e0ev_mc";

        String ACTION_CODE_M = "eco_pjxkfpeu";
        String ACTION_CODE_N = "b_eco_pjxkfpeu_me";

        String ACTION_CODE_O = "eco_hnbg8oe4";
        String ACTION_CODE_P = "b_eco_hnbg8oe4_mc";

        String ACTION_CODE_Q = "eco_qzwmkknt";
        String ACTION_CODE_R = "b_eco_qzwmkknt_mc";

        String ACTION_CODE_S = "eco_x1zgxd8q";
        String ACTION_CODE_T = "b_eco_x1zgxd8q_mc";
    }
}
