/*
 * Holds statistics ids as strings: CID_ constants have values starting with "c_" and BID_
 * constants have values starting with "b_". Apart from the PAGE_ and _ALIAS constants, each value
 * is the constant's name in lower case; for example, BID_67CYOM7O is "b_67cyom7o". ECO and _MC
 * parts of a name carry into its value. The PAGE_ constants hold their own upper-case names, and
 * each _ALIAS constant repeats the value of the constant named without that suffix.
 */
package com.sankuai.erp.module.vip2.constant;

/**
 * des:统计Id集合
 */
public class StatConstants {

    public final static String BID_67CYOM7O = "b_67cyom7o";

    public final static String CID_U4NBB3VK = "c_u4nbb3vk";

    public final static String BID_GK497PHM = "b_gk497phm";

    public final static String BID_PCKJOELK = "b_pckjoelk";

    public final static String BID_06KH2BM1 = "b_06kh2bm1";

    public final static String BID_WSGDU6SD = "b_wsgdu6sd";

    /**
     * From here on, ECO_ names carry "eco_" into the value, and the _MC suffix carries "_mc" as
     * well.
     */
    public final static String CID_ECO_81ALEO7G  = "c_eco_81aleo7g";

    public final static String BID_ECO_04NXQDD4_MC  = "b_eco_04nxqdd4_mc";

    public final static String BID_ECO_27P4DXIR_MC  = "b_eco_27p4dxir_mc";

    public final static String BID_ECO_JNYMKK1X_MC  = "b_eco_jnymkk1x_mc";

    public final static String BID_ECO_Q72JXNSO_MC  = "b_eco_q72jxnso_mc";

    public final static String BID_ECO_U4GMC0P4_MC  = "b_eco_u4gmc0p4_mc";

    public final static String BID_ECO_X7O5MAUT_MC  = "b_eco_x7o5maut_mc";

    public final static String BID_ECO_MALGLT2G_MC  = "b_eco_malglt2g_mc";

    public final static String BID_ECO_LTKA09G3_MC  = "b_eco_ltka09g3_mc";

    public final static String BID_ECO_WYKQL94U_MC  = "b_eco_wykql94u_mc";

    public final static String CID_NROY6TNB  = "c_nroy6tnb";

    public final static String BID_T8UC2YZ3  = "b_t8uc2yz3";

    public final static String BID_JVL9KMRA  = "b_jvl9kmra";

    public final static String BID_2N4NNP57  = "b_2n4nnp57";

    public final static String CID_I8IUNLE7  = "c_i8iunle7";

    public final static String BID_06Z04GIC = "b_06z04gic";

    public final static String BID_M55ACN5L = "b_m55acn5l";

    public final static String BID_QYEA0A2E = "b_qyea0a2e";

    public final static String BID_NZ7LBIDE  = "b_nz7lbide";

    public final static String CID_RO7EXON3  = "c_ro7exon3";

    public final static String BID_3793PBTP  = "b_3793pbtp";

    public final static String BID_Z3ER69Z0  = "b_z3er69z0";

    public final static String BID_5E1CD7Y7  = "b_5e1cd7y7";

    public final static String CID_BXBL6HIP  = "c_bxbl6hip";

    public final static String BID_TJYFQDJC  = "b_tjyfqdjc";

    public final static String BID_CDM705PW  = "b_cdm705pw";

    public final static String BID_0T5K7L7H  = "b_0t5k7l7h";

    public final static String CID_QRB42OD2 = "c_qrb42od2";

    public final static String BID_0ZPPLHDS  = "b_0zpplhds";

    public final static String BID_INPQTABB  = "b_inpqtabb";

    public final static String BID_RHF60728  = "b_rhf60728";

    public final static String CID_JUKKIL9W  = "c_jukkil9w";

    public final static String BID_ZEES7ZNC  = "b_zees7znc";

    public final static String BID_EY8FYU2K  = "b_ey8fyu2k";

    public final static String BID_4DZJ6F40  = "b_4dzj6f40";

    public final static String CID_Q19EYHZO  = "c_q19eyhzo";

    public final static String BID_7AD5Q16Z  = "b_7ad5q16z";

    public final static String BID_46ZBZO39  = "b_46zbzo39";

    public final static String BID_TAT574D2  = "b_tat574d2";

    public final static String BID_D27IXVY5  = "b_d27ixvy5";

    public final static String CID_DGHUTB3V  = "c_dghutb3v";

    public final static String BID_SJBN6EDN  = "b_sjbn6edn";

    public final static String BID_7SEJ26AP  = "b_7sej26ap";

    public final static String BID_ROYXH2QC  = "b_royxh2qc";

    public final static String BID_0DGNOWY9  = "b_0dgnowy9";

    public final static String CID_JFOKGUGB  = "c_jfokgugb";

    /**
     * The three PAGE_ constants hold their own names as values instead of a lower-case "b_" or
     * "c_" id.
     */
    public final static String PAGE_BID_CHOOSE_VIP_VIEW = "PAGE_BID_CHOOSE_VIP_VIEW";

    public final static String PAGE_CID_CHOOSE_VIP_SHOW = "PAGE_CID_CHOOSE_VIP_SHOW";

    public final static String PAGE_BID_CHOOSE_VIP_CLICK = "PAGE_BID_CHOOSE_VIP_CLICK";

    public final static String CID_ECO_1LBQKYYZ  = "c_eco_1lbqkyyz";

    public final static String BID_ECO_HX2VP6TJ_MC  = "b_eco_hx2vp6tj_mc";

    public final static String BID_ECO_MCVDM0OX_MC = "b_eco_mcvdm0ox_mc";

    public final static String BID_ECO_ORDD2UM6_MC = "b_eco_ordd2um6_mc";

    public final static String BID_ECO_AXDBFTAF_MC = "b_eco_axdbftaf_mc";

    public final static String BID_ECO_XUXL3G7Z_MC = "b_eco_xuxl3g7z_mc";

    public final static String CID_XOH3GHHS = "c_xoh3ghhs";

    public final static String BID_WBVYPOBA = "b_wbvypoba";

    public final static String BID_0B5QJ01T = "b_0b5qj01t";

    /**
     * This constant and its _ALIAS twin hold the same string, so a check against either matches
     * the same value.
     */
    public final static String CID_ECO_M145IU7L = "c_eco_m145iu7l";

    public final static String CID_ECO_M145IU7L_ALIAS = "c_eco_m145iu7l";

    /**
     * Same pairing as above: the _ALIAS constant below repeats this value.
     */
    public final static String CID_ECO_594AA6UT = "c_eco_594aa6ut";

    public final static String CID_ECO_594AA6UT_ALIAS = "c_eco_594aa6ut";

    public final static String CID_MNOPL8BQ = "c_mnopl8bq";

    public final static String BID_XFXEXVYB = "b_xfxexvyb";

    public final static String BID_W1BRXY61 = "b_w1brxy61";

    public final static String CID_ECO_AJG9XEXO = "c_eco_ajg9xexo";

    public final static String BID_ECO_CZTL967G_MC = "b_eco_cztl967g_mc";

    public final static String BID_ECO_J2CXKH2E_MC = "b_eco_j2cxkh2e_mc";

    public final static String CID_0HTDF6HI = "c_0htdf6hi";

    public final static String CID_I5OXWWB1 = "c_i5oxwwb1";

    public final static String BID_54GPK1YE = "b_54gpk1ye";

    /**
     * Values need not be unique, as the _ALIAS pairs show, so a value cannot always be mapped back
     * to a single constant.
     */
    public final static String BID_G534EJJD = "b_g534ejjd";


}
