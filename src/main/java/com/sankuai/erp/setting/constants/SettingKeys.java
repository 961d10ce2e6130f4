/*
 * Collects string constants shared across the settings code. Most are lowercase identifiers
 * prefixed b_ or c_, some with an eco segment and _mc suffix, each named by its value upper-cased;
 * a few uppercase keys name sub-menu, navigator and POS setting entries. The nested EcoKeys
 * interface groups further eco identifiers and a list of ones that have no named constant.
 */
package com.sankuai.erp.setting.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are compile-time String constants, so uses are inlined into calling classes and
 * changing a value requires recompiling them.
 */
public class SettingKeys {
    public static final String BID_KSDH51DH = "b_ksdh51dh";
    public static final String CID_L5Z6PG7T = "c_l5z6pg7t";
    public static final String BID_YMQI9SJA = "b_ymqi9sja";
    public static final String BID_2QOP1V4O = "b_2qop1v4o";
    public static final String BID_KDUFULQ4 = "b_kdufulq4";
    public static final String BID_DM3K2I7U = "b_dm3k2i7u";
    public static final String BID_Z7HBROSK = "b_z7hbrosk";
    public static final String BID_6UU7EBIH = "b_6uu7ebih";
    public static final String BID_X9UALJW3 = "b_x9ualjw3";
    public static final String CID_II48VCF4 = "c_ii48vcf4";
    public static final String BID_KK50CTHE = "b_kk50cthe";
    public static final String BID_ECO_PEKYV7L2_MC = "b_eco_pekyv7l2_mc";
    public static final String BID_ECO_DGDLRUFT_MC = "b_eco_dgdlruft_mc";
    public static final String BID_ECO_GVT8JCQB_MC = "b_eco_gvt8jcqb_mc";
    public static final String BID_NG5DWMOX = "b_ng5dwmox";
    public static final String BID_ECO_HFPCY3T0_MC = "b_eco_hfpcy3t0_mc";
    public static final String BID_4IJC8W87 = "b_4ijc8w87";
    public static final String BID_M218RRPM = "b_m218rrpm";
    public static final String BID_ECO_SIV5KE8L_MC = "b_eco_siv5ke8l_mc";
    public static final String BID_ECO_E5IHZEDJ_MC = "b_eco_e5ihzedj_mc";
    public static final String BID_ECO_03YSWANE_MC = "b_eco_03yswane_mc";
    public static final String BID_ECO_45QG2CDM_MC = "b_eco_45qg2cdm_mc";
    public static final String BID_ECO_P094NFZ6_MC = "b_eco_p094nfz6_mc";
    public static final String BID_ECO_UA024XP0_MC = "b_eco_ua024xp0_mc";


    public static final String CID_5R5PZVWY = "c_5r5pzvwy";
    public static final String BID_GW3GXYYL = "b_gw3gxyyl";
    public static final String BID_4KAYN13J = "b_4kayn13j";
    public static final String BID_WDPENZS0 = "b_wdpenzs0";
    /**
     * Uppercase entry keys drop the _KEY suffix of their constant name, e.g.
     * SUB_MENU_HARDWARE_WEIGH_KEY holds SUB_MENU_HARDWARE_WEIGH.
     */
    public static final String SUB_MENU_HARDWARE_WEIGH_KEY = "SUB_MENU_HARDWARE_WEIGH";
    public static final String BID_PBY8J830 = "b_pby8j830";
    public static final String SUB_MENU_MT_MANAGER_KEY = "SUB_MENU_MT_MANAGER";
    public static final String NAVIGATOR_MORE_SETTING_KEY = "NAVIGATOR_MORE_SETTING";
    public static final String BID_KLKT75XZ = "b_klkt75xz";
    public static final String BID_3RUHMFY9 = "b_3ruhmfy9";
    public static final String BID_HQV1EZGN = "b_hqv1ezgn";
    public static final String BID_FW0F42O3 = "b_fw0f42o3";
    public static final String BID_95LRTV9F = "b_95lrtv9f";
    public static final String BID_3QRN2S4H = "b_3qrn2s4h";
    /**
     * Same pattern: POS_SETTING_KEY holds POS_SETTING.
     */
    public static final String POS_SETTING_KEY = "POS_SETTING";
    public static final String CID_6SJ8YP7Y = "c_6sj8yp7y";
    public static final String BID_LUFR6NTQ = "b_lufr6ntq";
    /**
     * Same text as BID_LUFR6NTQ; as both are constant literals they are the same interned String,
     * so equals and even == match across the pair.
     */
    public static final String BID_LUFR6NTQ_ALIAS = "b_lufr6ntq";
    public static final String BID_L4OD21TS = "b_l4od21ts";
    public static final String BID_DP73VUF6 = "b_dp73vuf6";
    /**
     * Mirrors BID_DP73VUF6 in the same way.
     */
    public static final String BID_DP73VUF6_ALIAS = "b_dp73vuf6";
    public static final String BID_78L4BT4K = "b_78l4bt4k";
    public static final String BID_MVB1E2NT = "b_mvb1e2nt";
    public static final String BID_OI3YU7A4 = "b_oi3yu7a4";
    public static final String BID_97N7IUJM = "b_97n7iujm";
    public static final String BID_XZJQYZ1S = "b_xzjqyz1s";


    /**
     * Interface fields are implicitly public static final, so these are constants reachable as
     * SettingKeys.EcoKeys members.
     */
    public interface EcoKeys {
        String CID_ECO_P7MK6M2W = "c_eco_p7mk6m2w";
        String CID_ECO_A3NKAA95 = "c_eco_a3nkaa95";
        String CID_ECO_0EPZ3ABQ = "c_eco_0epz3abq";
        String BID_ECO_UDN1N2DQ_MC = "b_eco_udn1n2dq_mc";
        String BID_ECO_SFQVFOBO_MC = "b_eco_sfqvfobo_mc";
        String BID_ECO_Z34VHDVQ_MC = "b_eco_z34vhdvq_mc";
        String BID_ECO_WFSQI6JX_MC = "b_eco_wfsqi6jx_mc";
        String BID_ECO_DHFW2QGH_MC = "b_eco_dhfw2qgh_mc";
        String BID_ECO_JT7HW2CN_MC = "b_eco_jt7hw2cn_mc";
        String BID_ECO_JPW9G6HT_MC = "b_eco_jpw9g6ht_mc";
        String BID_ECO_F4Y23GHD_MC = "b_eco_f4y23ghd_mc";
        String BID_ECO_8O79P9JK_MC = "b_eco_8o79p9jk_mc";
        String BID_ECO_JD7VHHO7_MC = "b_eco_jd7vhho7_mc";
        String BID_ECO_IMCGT3VZ_MC = "b_eco_imcgt3vz_mc";

        /**
         * Built once by double-brace initialization, an anonymous ArrayList subclass; the list
         * itself is mutable and shared, so any caller that adds or removes entries changes it for
         * every reader.
         */
        List<String> ECO_KEY_LIST = new ArrayList<String>() {
            {
                add("b_eco_lrs44lnx_mc");
                add("b_eco_1ko2osmc_mc");
                add("b_eco_ysnqtgxl_mc");
                add("b_eco_289ofz4o_mc");
                add("b_eco_c3m3tab6_mc");
                add("b_eco_c3m3tab6_mc");
                add("b_eco_mg37u7ms_mc");
            }
        };
    }
}
