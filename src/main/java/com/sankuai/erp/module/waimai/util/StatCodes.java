/*
 * Defines statistics ids and reports them. Each log method maps its argument to one id and hands
 * it to logCode, which sends it through StatisticsUtil.reportEvent with the fixed LOG_BID and
 * LOG_EVENT. Unmatched arguments map to null and are dropped in logCode, so nothing is reported.
 * ExtendedStatCodes inherits these constants.
 */
package com.sankuai.erp.module.waimai.util;

import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 埋点标识及上报
 */
public class StatCodes {
    /**
     * The values are opaque ids; the log methods below draw on STAT_CODE_F through STAT_CODE_Q of
     * this group.
     */
    public static final String STAT_CODE_A = "b_uf4yty8z";
    public static final String STAT_CODE_B = "b_le75w5im";
    public static final String STAT_CODE_C = "b_sabbxcc0";
    public static final String STAT_CODE_D = "b_bg2wzwhr";
    public static final String STAT_CODE_E = "b_cp4bj4ig";
    public static final String STAT_CODE_F = "b_z3s9xiv7";
    public static final String STAT_CODE_G = "b_nzl34nqd";
    public static final String STAT_CODE_H = "b_uniu5547";
    public static final String STAT_CODE_I = "b_73gb8cve";
    public static final String STAT_CODE_J = "b_1el5iy0v";
    public static final String STAT_CODE_K = "b_39madggr";
    public static final String STAT_CODE_L = "b_igj4314p";
    public static final String STAT_CODE_M = "b_qybmr84n";
    public static final String STAT_CODE_N = "b_cuqht3cz";
    public static final String STAT_CODE_O = "b_ej9vozrr";
    public static final String STAT_CODE_P = "b_f1i39wpz";
    public static final String STAT_CODE_Q = "b_dx3jtvu9";


    /**
     * These two are passed on every report; only the third argument varies.
     */
    public static final String LOG_BID = "40675410";
    public static final String LOG_EVENT = "c_c8xu9mu0";
    /**
     * ACTION_CODE_H–O feed logStep, F and G logSwitch, T–V logMode, and X and Y logView.
     */
    public static final String ACTION_CODE_C = "b_304pkymx";
    public static final String ACTION_CODE_D = "b_s795tand";
    public static final String ACTION_CODE_E = "b_7l1t6o9w";
    public static final String ACTION_CODE_F = "b_p5uhwdh4";
    public static final String ACTION_CODE_G = "b_pptye79p";
    public static final String ACTION_CODE_H = "b_a5j3q3q2";
    public static final String ACTION_CODE_I = "b_6ngq1gde";
    public static final String ACTION_CODE_J = "b_4j6bk2z8";
    public static final String ACTION_CODE_K = "b_a4z58m28";
    public static final String ACTION_CODE_L = "b_s0rjkts8";
    public static final String ACTION_CODE_M = "b_7dayg7va";
    public static final String ACTION_CODE_N = "b_lqrit6qn";
    public static final String ACTION_CODE_O = "b_b3rppc2c";
    public static final String ACTION_CODE_P = "b_nsrv0bnt";
    public static final String ACTION_CODE_Q = "b_austgspq";
    public static final String ACTION_CODE_R = "b_cf38v3nx";
    public static final String ACTION_CODE_S = "b_gklkbjd4";
    public static final String ACTION_CODE_T = "b_7i3st4vd";
    public static final String ACTION_CODE_U = "b_srd6s54c";
    public static final String ACTION_CODE_V = "b_6wh3jsvm";
    public static final String ACTION_CODE_W = "b_36ruuna7";
    public static final String ACTION_CODE_X = "b_mxbzqz33";
    public static final String ACTION_CODE_Y = "b_l2nj7d4d";
    public static final String ACTION_CODE_Z = "b_kv1xb9z0";


    /**
     * 上报埋点，为 null 时不上报
     */
    public static void logCode(String stateCode) {
        // This null guard lets the ternaries below end in null: an unknown input becomes a no-op.
        if (stateCode == null) {
            return;
        }
        StatisticsUtil.reportEvent(LOG_BID, LOG_EVENT, stateCode);
    }

    /**
     * 按开关状态上报
     */
    public static void logSwitch(boolean open) {
       // true reports ACTION_CODE_F, false ACTION_CODE_G.
       logCode(open ? ACTION_CODE_F : ACTION_CODE_G);
    }

    /**
     * 按步骤上报，未知步骤不上报
     */
    public static void logStep(int step) {
        // Steps 1–7 map in order to ACTION_CODE_I–O and step 8 to ACTION_CODE_H; for example, step
        // 3 reports K and step 0 reports nothing.
        logCode(
            step == 1 ? ACTION_CODE_I :
            step == 2 ? ACTION_CODE_J :
            step == 3 ? ACTION_CODE_K :
            step == 4 ? ACTION_CODE_L :
            step == 5 ? ACTION_CODE_M :
            step == 6 ? ACTION_CODE_N :
            step == 7 ? ACTION_CODE_O :
            step == 8 ? ACTION_CODE_H : null
        );
    }

    /**
     * 按类型上报，未知类型不上报
     */
    public static void logTab(int type) {
        // 1000, 1100 and 1200 map to STAT_CODE_F, G and H; other values report nothing.
        logCode(
            type == 1000 ? STAT_CODE_F :
            type == 1100 ? STAT_CODE_G :
            type == 1200 ? STAT_CODE_H : null
        );
    }

    /**
     * 按类型上报，未知类型不上报
     */
    public static void logSection(int type) {
        // 1100–1400 in steps of 100 map to STAT_CODE_I–L; unlike logPanel, 1000 isn't matched
        // here.
        logCode(
            type == 1100 ? STAT_CODE_I :
            type == 1200 ? STAT_CODE_J :
            type == 1300 ? STAT_CODE_K :
            type == 1400 ? STAT_CODE_L : null
        );
    }

    /**
     * 按类型上报，未知类型不上报
     */
    public static void logPanel(int type) {
        // 1000–1400 in steps of 100 map to STAT_CODE_M–Q; for example, 1300 reports P.
        logCode(
            type == 1000 ? STAT_CODE_M :
            type == 1100 ? STAT_CODE_N :
            type == 1200 ? STAT_CODE_O :
            type == 1300 ? STAT_CODE_P :
            type == 1400 ? STAT_CODE_Q : null
        );
    }

    /**
     * 按模式上报，未知模式不上报
     */
    public static void logMode(int mode) {
        // Modes 1, 2 and 3 map to ACTION_CODE_T, U and V.
        logCode(
            mode == 1 ? ACTION_CODE_T :
            mode == 2 ? ACTION_CODE_U :
            mode == 3 ? ACTION_CODE_V : null
        );
    }

    /**
     * 按类型上报，未知类型不上报
     */
    public static void logView(int type) {
        // Only 1300 and 1400 are matched, giving ACTION_CODE_X and Y.
        logCode(
            type == 1300 ? ACTION_CODE_X :
            type == 1400 ? ACTION_CODE_Y : null
        );
    }

}
