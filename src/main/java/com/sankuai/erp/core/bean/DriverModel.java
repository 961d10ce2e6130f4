/*
 * Catalogs known printer models and resolves a model name, with or without a brand, to a constant.
 * Each constant fixes its brand, model string, ware type and paper width; every TSPL entry leaves
 * the width null and every ESC entry sets one. Lookups scan values() in declaration order and
 * compare model strings ignoring case, so the first match wins. When nothing matches,
 * fromModel(brand, model) falls back through fromBrandForOther to the brand's generic constant.
 * mapToRealBrand swaps a rebranded MTDP model for the constant it maps to in REAL_MODELS.
 */
package com.sankuai.erp.core.bean;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 打印机型号：品牌、型号名、硬件类型（ESC 小票 / TSPL 标签）与纸宽（标签机为 null）
 */
public enum DriverModel {
    /**
     * Constants with brand OTHER have no DriverBrand of their own. fromBrandForOther never returns
     * AB_OTHER or the other OTHER-ending names under this brand, because it returns OTHER first
     * when the brand is OTHER.
     */
    AB_5886(DriverBrand.OTHER, "AB-5886", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    AB_OTHER(DriverBrand.OTHER, "AB-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    AK_OTHER(DriverBrand.OTHER, "AK-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    AK_R58AU(DriverBrand.OTHER, "AK-R58AU", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * Paper width is set per entry here and is never parsed from the model string: AK-R80A is 80
     * mm while AK-R58AU is 58 mm.
     */
    AK_R80A(DriverBrand.OTHER, "AK-R80A", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    BTP_M300(DriverBrand.SNBC, "BTP-M300", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    BTP_OTHER(DriverBrand.SNBC, "BTP-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    BTP_U60(DriverBrand.SNBC, "BTP-U60", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    BTP_U80(DriverBrand.SNBC, "BTP-U80", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * CENTERM_K9 is the only Centerm constant and its name does not end in OTHER, so
     * fromBrandForOther("Centerm") returns OTHER.
     */
    CENTERM_K9(DriverBrand.Centerm, "K9", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    D21(DriverBrand.OTHER, "D21", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    DL801P(DriverBrand.OTHER, "DL801P", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    DL801P_NEW(DriverBrand.OTHER, "DL801P-NEW", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    DL851PW(DriverBrand.OTHER, "DL851PW", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    DL851PW_NEW(DriverBrand.OTHER, "DL851PW-NEW", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    DL851P_NEW(DriverBrand.OTHER, "DL851P-NEW", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    DL851YW(DriverBrand.OTHER, "DL851YW", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * TSPL label entries carry a null paper width, so getPaperWidth callers must handle null for
     * these.
     */
    DL886A(DriverBrand.OTHER, "DL886A", DriverHardWareType.TSPL, null),
    DL886B(DriverBrand.OTHER, "DL886B", DriverHardWareType.TSPL, null),
    DL_OTHER(DriverBrand.OTHER, "DL-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    EPSON_OTHER(DriverBrand.EPSON, "EPSON-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    EPSON_TM_T82(DriverBrand.EPSON, "EPSON-TM-T82", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    EPSON_TM_U288(DriverBrand.EPSON, "EPSON-TM-U288", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    FK_OTHER(DriverBrand.OTHER, "FK-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    FK_POS5821_U(DriverBrand.OTHER, "FK-POS5821-U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    FK_POS80(DriverBrand.OTHER, "FK-POS80", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * GPrinter label models; fromBrand(GPrinter) returns them mixed with the ESC ones, so filter
     * by getWareType when only one kind is wanted.
     */
    GP_2120TF(DriverBrand.GPrinter, "GP-2120TF", DriverHardWareType.TSPL, null),
    GP_2120TU(DriverBrand.GPrinter, "GP-2120TU", DriverHardWareType.TSPL, null),
    GP_3120TL(DriverBrand.GPrinter, "GP-3120TL", DriverHardWareType.TSPL, null),
    GP_3120TU(DriverBrand.GPrinter, "GP-3120TU", DriverHardWareType.TSPL, null),
    GP_3150TIN(DriverBrand.GPrinter, "GP-3150TIN", DriverHardWareType.TSPL, null),
    GP_3150TN(DriverBrand.GPrinter, "GP-3150TN", DriverHardWareType.TSPL, null),
    GP_58130IVC(DriverBrand.GPrinter, "GP-58130IVC", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_5890XIII(DriverBrand.GPrinter, "GP-5890XIII", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_5890XIV(DriverBrand.GPrinter, "GP-5890XIV", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_58MBIII(DriverBrand.GPrinter, "GP-58MBIII", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_58MBIII_PLUS(DriverBrand.GPrinter, "GP-58MBIII-PLUS", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_9025T(DriverBrand.GPrinter, "GP-9025T", DriverHardWareType.TSPL, null),
    GP_A2(DriverBrand.GPrinter, "GP-A2", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_C80180I(DriverBrand.GPrinter, "GP-C80180I", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    GP_L407(DriverBrand.GPrinter, "GP-L407", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_L801601(DriverBrand.GPrinter, "GP-L801601", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    GP_L80160II(DriverBrand.GPrinter, "GP-L80160II", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * GP_OTHER is GPrinter's generic entry. fromModel(DriverBrand.GPrinter, "unknown") matches no
     * name, then calls fromBrandForOther("GPrinter"), which returns this constant.
     */
    GP_OTHER(DriverBrand.GPrinter, "GP-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_P3(DriverBrand.GPrinter, "GP-P3", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_POS58IVE(DriverBrand.GPrinter, "GP-POS58IVE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_U80250I(DriverBrand.GPrinter, "GP-U80250I", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    GP_UBL(DriverBrand.GPrinter, "GP-UBL", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    GP_iSH58(DriverBrand.GPrinter, "GP-iSH58", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    HB_OTHER(DriverBrand.OTHER, "HB-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    HS_58901(DriverBrand.OTHER, "HS-58901", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    HS_80230C(DriverBrand.OTHER, "HS-80230C", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    HS_OTHER(DriverBrand.OTHER, "HS-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    HY_OTHER(DriverBrand.OTHER, "HY-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    KS_7645III(DriverBrand.OTHER, "KS-7645III", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * LanDi's first two constants, LANDI and LANDI_APOS_A8, do not end in OTHER, so
     * fromBrandForOther("LanDi") skips them and returns LANDI_OTHER.
     */
    LANDI(DriverBrand.LanDi, "LANDI", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * The model string "APOS A8" contains a space, and matching compares whole strings ignoring
     * case only, so the space must be present.
     */
    LANDI_APOS_A8(DriverBrand.LanDi, "APOS A8", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    LANDI_OTHER(DriverBrand.LanDi, "LANDI-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    LNBP_5805(DriverBrand.OTHER, "LNBP-5805", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LNKP_5802(DriverBrand.OTHER, "LNKP-5802", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LNNP_5801(DriverBrand.OTHER, "LNNP-5801", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LNULP_5803(DriverBrand.OTHER, "LNULP-5803", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LNUP_5800(DriverBrand.OTHER, "LNUP-5800", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LNUP_5801(DriverBrand.OTHER, "LNUP-5801", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    LONG_FLY_ACS_15_C2(DriverBrand.OTHER, "LONG-FLY-ACS-15-C2", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * MT80_LAN is the only MT80 constant, so fromBrandForOther("MT80") falls back to OTHER.
     */
    MT80_LAN(DriverBrand.MT80, "MT80-LAN", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * MTDP_2120TF is a TSPL entry that REAL_MODELS maps to GP_2120TF, also TSPL, so mapToRealBrand
     * keeps the ware type and the null width.
     */
    MTDP_2120TF(DriverBrand.MTDP, "MTDP-2120TF", DriverHardWareType.TSPL, null),
    MTDP_253(DriverBrand.MTDP, "MTDP-253", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_58MBIII(DriverBrand.MTDP, "MTDP-58MBIII", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_58PL(DriverBrand.MTDP, "MTDP-58PL", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * MTDP_58SHB, MTDP_58SHU, MTDP_58ZH and MTDP_OTHER are not keys in REAL_MODELS, so
     * mapToRealBrand returns them unchanged.
     */
    MTDP_58SHB(DriverBrand.MTDP, "MTDP-58SHB", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_58SHU(DriverBrand.MTDP, "MTDP-58SHU", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_58ZH(DriverBrand.MTDP, "MTDP-58ZH", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_618A(DriverBrand.MTDP, "MTDP-618A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_619A(DriverBrand.MTDP, "MTDP-619A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_80L(DriverBrand.MTDP, "MTDP-80L", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    MTDP_9025(DriverBrand.MTDP, "MTDP-9025", DriverHardWareType.TSPL, null),
    MTDP_OTHER(DriverBrand.MTDP, "MTDP-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_POS58IVE(DriverBrand.MTDP, "MTDP-POS58IVE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_POS88VE(DriverBrand.MTDP, "MTDP-POS88VE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTDP_XP_A1_58(DriverBrand.MTDP, "MTDP-XP-A1-58", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * MTPRT has no constant whose name ends in OTHER, so fromBrandForOther("MTPRT") returns OTHER.
     * MTPRT-237BL and MTPRT-237B-L differ by one hyphen and are separate entries, since matching
     * is exact apart from case.
     */
    MTPRT_237BL(DriverBrand.MTPRT, "MTPRT-237BL", DriverHardWareType.TSPL, null),
    MTPRT_237B_L(DriverBrand.MTPRT, "MTPRT-237B-L", DriverHardWareType.TSPL, null),
    MTPRT_58A(DriverBrand.MTPRT, "MTPRT-58A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTPRT_58IIHT(DriverBrand.MTPRT, "MTPRT-58IIHT", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MTPRT_80A(DriverBrand.MTPRT, "MTPRT-80A", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    MTPRT_80B(DriverBrand.MTPRT, "MTPRT-80B", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    MTPRT_80E(DriverBrand.MTPRT, "MTPRT-80E", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    /**
     * MT_PRINTER_SERVICE and MT_S4S are each the sole constant of their brand, so
     * fromBrandForOther returns OTHER for either brand.
     */
    MT_PRINTER_SERVICE(DriverBrand.MT_PRINTER_SERVICE, "MT-PRINTER-SERVICE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    MT_S4S(DriverBrand.MTS4S, "MT-S4S", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * The model string "1+1 C-P8W" differs from the constant name; fromModel matches the model
     * string, not name().
     */
    ONE_PLUS_ONE_C_P8W(DriverBrand.OTHER, "1+1 C-P8W", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * OTHER is the final fallback. mapToRealBrand returns it for unknown or null names;
     * fromBrandForOther returns it for unknown brands, for brand OTHER and for brands without an
     * OTHER-ending constant.
     */
    OTHER(DriverBrand.OTHER, "OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    POS88VE(DriverBrand.SPRT, "POS88VE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    PPTII_A(DriverBrand.OTHER, "PPTII-A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * PROFESSION_OTHER is the sole constant of its brand and its name ends in OTHER, so
     * fromBrandForOther("PROFESSION_OTHER") returns it.
     */
    PROFESSION_OTHER(DriverBrand.PROFESSION_OTHER, "PROFESSION-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * RP325, RP325-L and RP325-U are distinct entries; since whole strings are compared, "RP325"
     * never resolves to RP325_L.
     */
    RP325(DriverBrand.RP, "RP325", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP325_L(DriverBrand.RP, "RP325-L", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP325_U(DriverBrand.RP, "RP325-U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP588(DriverBrand.RP, "RP588", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP58A(DriverBrand.RP, "RP58A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP58A_U(DriverBrand.RP, "RP58A-U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP58B(DriverBrand.RP, "RP58B", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP80VI(DriverBrand.RP, "RP80VI", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    RP80_UP(DriverBrand.RP, "RP80-UP", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    RP_58PL(DriverBrand.RP, "RP-58PL", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    RP_OTHER(DriverBrand.RP, "RP-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S12(DriverBrand.SaBao, "S12", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S12X(DriverBrand.SaBao, "S12X", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S23(DriverBrand.SaBao, "S23", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S25(DriverBrand.SaBao, "S25", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S25X(DriverBrand.SaBao, "S25X", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S26(DriverBrand.SaBao, "S26", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SPRT_OTHER(DriverBrand.SPRT, "SPRT-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SP_POS587(DriverBrand.SPRT, "SP-POS587", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SP_POS587U(DriverBrand.SPRT, "SP-POS587U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * Sunmi model strings such as "L1531", "P2" and "T1" carry no brand prefix. fromModel(String)
     * matches them with no brand check, so the two-argument form reaches them through its
     * name-only fallback whatever brand is passed.
     */
    SUNMI_L1531(DriverBrand.Sunmi, "L1531", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_L1531_D(DriverBrand.Sunmi, "L1531-D", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_OTHER(DriverBrand.Sunmi, "SUNMI-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_P2(DriverBrand.Sunmi, "P2", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_T1(DriverBrand.Sunmi, "T1", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    SUNMI_T2(DriverBrand.Sunmi, "T2", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    SUNMI_V1(DriverBrand.Sunmi, "V1", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_V1s(DriverBrand.Sunmi, "V1s", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    SUNMI_V1s_G(DriverBrand.Sunmi, "V1s-G", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S_L253(DriverBrand.SPRT, "S-L253", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    S_L407(DriverBrand.SPRT, "S-L407", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * Sb_OTHER is SaBao's generic entry: fromBrandForOther tests name().endsWith("OTHER"), which
     * is case-sensitive and holds for this name despite its different prefix.
     */
    Sb_OTHER(DriverBrand.SaBao, "Sb-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    T802E(DriverBrand.OTHER, "T802E", DriverHardWareType.ESC, PaperWidth.WIDTH_80MM),
    TELPO_618A(DriverBrand.Telpo, "TPS618A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * TELPO_619A belongs to brand Telpo619, not Telpo, so fromBrand(Telpo) leaves it out and
     * fromBrandForOther("Telpo619") returns OTHER; MTDP_619A maps to this entry.
     */
    TELPO_619A(DriverBrand.Telpo619, "TPS619A", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    TELPO_650(DriverBrand.Telpo, "TPS650", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    TELPO_650_mt1(DriverBrand.Telpo, "TPS650mt1", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    TELPO_OTHER(DriverBrand.Telpo, "TELPO-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * XPrinter label entries; like every TSPL constant they have a null width.
     */
    XP_233B(DriverBrand.XPrinter, "XP-233B", DriverHardWareType.TSPL, null),
    XP_237B_L(DriverBrand.XPrinter, "XP-237B-L", DriverHardWareType.TSPL, null),
    XP_350B(DriverBrand.XPrinter, "XP-350B", DriverHardWareType.TSPL, null),
    XP_360B(DriverBrand.XPrinter, "XP-360B", DriverHardWareType.TSPL, null),
    XP_470B(DriverBrand.XPrinter, "XP-470B", DriverHardWareType.TSPL, null),
    XP_58IIE(DriverBrand.XPrinter, "XP-58IIE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_58IIH(DriverBrand.XPrinter, "XP-58IIH", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_58IIHT(DriverBrand.XPrinter, "XP-58IIHT", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_58IIIA(DriverBrand.XPrinter, "XP-58IIIA", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_58IIIK(DriverBrand.XPrinter, "XP-58IIIK", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_58K(DriverBrand.XPrinter, "XP-58K", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_A1_58(DriverBrand.XPrinter, "XP-A1-58", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_C2008(DriverBrand.XPrinter, "XP-C2008", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_C230(DriverBrand.XPrinter, "XP-C230", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_N160II(DriverBrand.XPrinter, "XP-N160II", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * XP_OTHER is what fromModel(DriverBrand.XPrinter, name) returns when the name matches no
     * constant of any brand.
     */
    XP_OTHER(DriverBrand.XPrinter, "XP-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_Q200(DriverBrand.XPrinter, "XP-Q200", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_Q200II(DriverBrand.XPrinter, "XP-Q200II", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XP_T58K(DriverBrand.XPrinter, "XP-T58K", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XSD_58DT_U(DriverBrand.OTHER, "XSD-58DT-U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XSD_OTHER(DriverBrand.OTHER, "XSD-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XSD_POS58DT_U(DriverBrand.OTHER, "XSD-POS58DT-U", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    XSD_POS58D_UE(DriverBrand.OTHER, "XSD-POS58D-UE", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZJ_5890K(DriverBrand.OTHER, "ZJ-5890K", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZJ_8250(DriverBrand.OTHER, "ZJ-8250", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZJ_8300(DriverBrand.OTHER, "ZJ-8300", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZJ_8330(DriverBrand.OTHER, "ZJ-8330", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZJ_OTHER(DriverBrand.OTHER, "ZJ-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    ZQ_AB_88H(DriverBrand.ZQ, "ZQ-AB-88H", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM),
    /**
     * ZQ_OTHER is declared last. New constants join every scan, and adding a second OTHER-ending
     * name for a brand before its current one would change what fromBrandForOther returns.
     */
    ZQ_OTHER(DriverBrand.ZQ, "ZQ-OTHER", DriverHardWareType.ESC, PaperWidth.WIDTH_58MM);

    /**
     * 贴牌型号 -> 原厂型号
     */
    private static final Map<DriverModel, DriverModel> REAL_MODELS = new EnumMap<>(DriverModel.class);

    static {
        // Every key is an MTDP constant, and every value belongs to another brand with the same
        // ware type and paper width, so a swap keeps both. No value is also a key, so one lookup
        // resolves fully. The static block of an enum runs after all constants exist, so every
        // entry here is non-null.
        REAL_MODELS.put(MTDP_POS88VE, POS88VE);
        REAL_MODELS.put(MTDP_58MBIII, GP_58MBIII);
        REAL_MODELS.put(MTDP_253, S_L253);
        REAL_MODELS.put(MTDP_XP_A1_58, XP_A1_58);
        REAL_MODELS.put(MTDP_9025, GP_9025T);
        REAL_MODELS.put(MTDP_2120TF, GP_2120TF);
        REAL_MODELS.put(MTDP_POS58IVE, GP_POS58IVE);
        REAL_MODELS.put(MTDP_58PL, RP_58PL);
        REAL_MODELS.put(MTDP_618A, TELPO_618A);
        REAL_MODELS.put(MTDP_619A, TELPO_619A);
        // MTDP_80L is an 80 mm model and maps to BTP_U80, also 80 mm.
        REAL_MODELS.put(MTDP_80L, BTP_U80);
    }

    private final DriverBrand brand;
    private final String model;
    private final DriverHardWareType wareType;
    private final PaperWidth paperWidth;

    /**
     * Stores the four values without checks; they are fixed for each constant when the class
     * loads.
     */
    DriverModel(DriverBrand brand, String model, DriverHardWareType wareType, PaperWidth paperWidth) {
        this.brand = brand;
        this.model = model;
        this.wareType = wareType;
        this.paperWidth = paperWidth;
    }

    public DriverBrand getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public DriverHardWareType getWareType() {
        return wareType;
    }

    public PaperWidth getPaperWidth() {
        return paperWidth;
    }

    /**
     * 按型号名查找，找不到时返回 null
     */
    public static DriverModel fromModel(String model) {
        // Scans in declaration order ignoring case, so "gp-58mbiii" gives GP_58MBIII.
        // String.valueOf turns a null model into "null", which no model string equals, so null
        // input returns null instead of throwing.
        for (DriverModel driverModel : values()) {
            if (driverModel.model.equalsIgnoreCase(String.valueOf(model))) {
                return driverModel;
            }
        }
        // Callers must handle null here; mapToRealBrand turns it into OTHER.
        return null;
    }

    /**
     * 按品牌与型号名查找，找不到时返回该品牌的通用型号
     */
    public static DriverModel fromModel(DriverBrand brand, String model) {
        // A match under the given brand is tried first, so the brand only narrows the result when
        // that name exists under it.
        for (DriverModel driverModel : values()) {
            if (driverModel.brand == brand && driverModel.model.equalsIgnoreCase(String.valueOf(model))) {
                return driverModel;
            }
        }
        // With no brand match, a match under any brand is taken: fromModel(DriverBrand.XPrinter,
        // "MTDP-58MBIII") returns MTDP_58MBIII, whose brand is MTDP.
        DriverModel driverModel = fromModel(model);
        // Only this last fallback reads brand.getBrand(), so brand must be non-null whenever the
        // name is unknown; GPrinter with "unknown" gives GP_OTHER.
        return driverModel != null ? driverModel : fromBrandForOther(brand.getBrand());
    }

    /**
     * 品牌下的全部型号
     */
    public static List<DriverModel> fromBrand(DriverBrand brand) {
        // Builds a fresh list in declaration order; a brand with no constants, such as ACR, gets
        // an empty list, not null.
        List<DriverModel> models = new ArrayList<>();
        for (DriverModel driverModel : values()) {
            if (driverModel.brand == brand) {
                models.add(driverModel);
            }
        }
        return models;
    }

    /**
     * 品牌的通用（OTHER）型号；品牌没有通用型号时返回 OTHER
     */
    public static DriverModel fromBrandForOther(String brand) {
        // The brand text is resolved ignoring case, and unknown or null text becomes
        // DriverBrand.OTHER.
        DriverBrand driverBrand = DriverBrand.fromBrand(brand);
        // Brand OTHER must return here: its first OTHER-ending constant is AB_OTHER, which the
        // loop below would otherwise return.
        if (driverBrand == DriverBrand.OTHER) {
            return OTHER;
        }
        for (DriverModel driverModel : values()) {
            // Tests the constant name rather than the model string and takes the first hit in
            // declaration order; for "SaBao" that is Sb_OTHER.
            if (driverModel.brand == driverBrand && driverModel.name().endsWith("OTHER")) {
                return driverModel;
            }
        }
        // Reached for brands with no OTHER-ending constant: Centerm, MT80, MTPRT, Telpo619, ACR,
        // MTS4S and MT_PRINTER_SERVICE.
        return OTHER;
    }

    /**
     * 贴牌型号换成原厂型号，用于按原厂品牌选择驱动；未知型号返回 OTHER
     */
    public static DriverModel mapToRealBrand(String model) {
        // The name lookup ignores brand, so "mtdp-80l" in any case resolves to MTDP_80L.
        DriverModel driverModel = fromModel(model);
        if (driverModel == null) {
            // Unknown or null names give OTHER, so this method never returns null.
            return OTHER;
        }
        DriverModel real = REAL_MODELS.get(driverModel);
        // Unmapped models return themselves: "MTDP-80L" becomes BTP_U80, while "RP325" stays
        // RP325.
        return real != null ? real : driverModel;
    }
}
