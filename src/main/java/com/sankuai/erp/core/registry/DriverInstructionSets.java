/*
 * Maps printer models to instruction-set settings using annotations alone. Every field here is
 * implicitly public static final and null, so its @SupportedModels list and @InstructionSetConfig
 * values are the only data it carries. Both annotations have RUNTIME retention, so the mapping can
 * be read by reflecting over the fields of this @RegistryMarker interface. Any attribute a field
 * leaves out takes its default from InstructionSetConfig: the common Esc parser, maxCode 1984, an
 * unbounded maxLength, and cutting and beeping enabled. A new group of models is a new null field
 * carrying both annotations.
 */
package com.sankuai.erp.core.registry;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.parser.instruction.BtpInstructionSet;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.Dl886InstructionParser;
import com.sankuai.erp.core.parser.instruction.EpsonInstructionSet;
import com.sankuai.erp.core.parser.instruction.Ks7645InstructionSet;
import com.sankuai.erp.core.parser.instruction.Mt80LanInstructionSet;
import com.sankuai.erp.core.parser.instruction.MtprtInstructionSet;
import com.sankuai.erp.core.parser.instruction.ProfessionInstructionSet;
import com.sankuai.erp.core.parser.instruction.RpInstructionSet;

/**
 * <p>Title: DriverInstructionSets </p>
 * <p>Description: 所有支持的打印机描述</p>
 */
@RegistryMarker
public interface DriverInstructionSets {

    /**
     * The Epson TM-T82 gets its own parser, with maxLength and maxCode both set to 32. maxCode is
     * otherwise 1984, so this set's per-line byte limit is far tighter than the common sets. Cut
     * and beep stay enabled through their defaults.
     */
    @SupportedModels(models = {DriverModel.EPSON_TM_T82})
    @InstructionSetConfig(parserClass = EpsonInstructionSet.class, maxLength = 32, maxCode = 32)
    DriverInstructionSet epsonTmT82Set = null;

    /**
     * Only dotsPerLine changes here, from the default 1 to 3, so a feed counts three dots per line
     * under ProfessionInstructionSet. Every other attribute keeps its default.
     */
    @SupportedModels(models = {DriverModel.PROFESSION_OTHER})
    @InstructionSetConfig(parserClass = ProfessionInstructionSet.class, dotsPerLine = 3)
    DriverInstructionSet professionOtherSet = null;

    /* DL886 */
    @SupportedModels(models = {DriverModel.DL886A, DriverModel.DL886B, DriverModel.DL_OTHER})
    @InstructionSetConfig(defaultParserClass = Dl886InstructionParser.class)
    DriverInstructionSet dl886Set = null;

    @SupportedModels(models = {
            DriverModel.POS88VE, DriverModel.SP_POS587, DriverModel.POS88VE, DriverModel.SPRT_OTHER, DriverModel.MTDP_POS88VE,
            DriverModel.XP_470B, DriverModel.OTHER})
    @InstructionSetConfig
    DriverInstructionSet pos88Set = null;

    /* POS58IVE */
    @SupportedModels(models = {DriverModel.MTDP_POS58IVE, DriverModel.GP_POS58IVE})
    @InstructionSetConfig(maxLength = 32)
    DriverInstructionSet pos58IveSet = null;

    /* BTP U60 */
    @SupportedModels(models = {DriverModel.BTP_U60, DriverModel.MTDP_80L, DriverModel.BTP_OTHER})
    @InstructionSetConfig(parserClass = BtpInstructionSet.class)
    DriverInstructionSet btpU60Set = null;

    /* BTP U80 */
    @SupportedModels(models = {DriverModel.BTP_U80})
    @InstructionSetConfig(parserClass = BtpInstructionSet.class, maxLength = 32)
    DriverInstructionSet btpU80Set = null;

    /* MT80 LAN */
    @SupportedModels(models = {DriverModel.MT80_LAN})
    @InstructionSetConfig(parserClass = Mt80LanInstructionSet.class)
    DriverInstructionSet mt80LanSet = null;

    /* MTPRT */
    @SupportedModels(models = {DriverModel.MTPRT_80A, DriverModel.MTPRT_80B, DriverModel.MTPRT_80E})
    @InstructionSetConfig(parserClass = MtprtInstructionSet.class, maxLength = 32)
    DriverInstructionSet mtprt80Set = null;

    /**
     * The only override is cutEnabled = false, so these models keep beeping on by default but have
     * cutting turned off. They use the common Esc parser and an unbounded maxLength.
     */
    @SupportedModels(models = {
            DriverModel.XP_233B, DriverModel.XP_237B_L, DriverModel.MTPRT_237B_L, DriverModel.XP_350B, DriverModel.XP_360B})
    @InstructionSetConfig(cutEnabled = false)
    DriverInstructionSet xp233Set = null;

    /**
     * These models, EPSON_OTHER among them, take all defaults and so use the common Esc parser.
     * They do not use EpsonInstructionSet, which only the TM-T82 field names.
     */
    @SupportedModels(models = {
            DriverModel.XP_58K, DriverModel.XP_58IIE, DriverModel.XP_58IIIK, DriverModel.XP_T58K, DriverModel.XP_C2008,
            DriverModel.XP_Q200II, DriverModel.XP_OTHER, DriverModel.MTDP_XP_A1_58, DriverModel.XP_A1_58, DriverModel.XP_N160II,
            DriverModel.GP_3150TIN, DriverModel.EPSON_OTHER})
    @InstructionSetConfig
    DriverInstructionSet xp58kSet = null;

    /**
     * Same settings as the all-default common Esc sets, except maxLength is capped at 32, which
     * sets the automatic line-wrap width.
     */
    @SupportedModels(models = {
            DriverModel.XP_58IIIA,
            DriverModel.XP_58IIH,
            DriverModel.XP_58IIHT,
            DriverModel.MTPRT_58IIHT,
            DriverModel.XP_Q200,
            DriverModel.XP_C230
    })
    @InstructionSetConfig(maxLength = 32)
    DriverInstructionSet xp58iiiaSet = null;

    /* MTPRT58A */
    @SupportedModels(models = {DriverModel.MTPRT_58A})
    @InstructionSetConfig(parserClass = MtprtInstructionSet.class, maxLength = 32, cutEnabled = false, beepEnabled = false)
    DriverInstructionSet mtprt58aSet = null;

    /* MTPRT80A */
    @SupportedModels(models = {DriverModel.MTPRT_80A})
    @InstructionSetConfig(parserClass = MtprtInstructionSet.class, maxLength = 32)
    DriverInstructionSet mtprt80ASet = null;

    /* KS 7645III */
    @SupportedModels(models = {DriverModel.KS_7645III})
    @InstructionSetConfig(parserClass = Ks7645InstructionSet.class, dotsPerLine = 4, dotWidth = 8, firstCode = 0xA0, secondCode = 0x90)
    DriverInstructionSet ks7645Set = null;

    /* L407 */
    @SupportedModels(models = {
            DriverModel.S_L407, DriverModel.GP_L407, DriverModel.GP_3120TU, DriverModel.GP_3120TL, DriverModel.GP_5890XIII,
            DriverModel.GP_5890XIV, DriverModel.LNNP_5801, DriverModel.LONG_FLY_ACS_15_C2, DriverModel.GP_2120TU, DriverModel.GP_58MBIII_PLUS,
            DriverModel.LNKP_5802, DriverModel.LNULP_5803, DriverModel.GP_2120TF, DriverModel.GP_L801601, DriverModel.GP_C80180I,
            DriverModel.GP_9025T, DriverModel.GP_UBL, DriverModel.GP_3150TN, DriverModel.MTDP_58ZH, DriverModel.GP_P3,
            DriverModel.MTDP_2120TF, DriverModel.MTDP_9025, DriverModel.GP_OTHER})
    @InstructionSetConfig
    DriverInstructionSet slL407Set = null;

    /**
     * Identical to the XP-58IIIA group: common Esc parser with a 32-character maxLength and all
     * other defaults.
     */
    @SupportedModels(models = {DriverModel.S_L253, DriverModel.MTDP_253, DriverModel.GP_58130IVC, DriverModel.GP_U80250I, DriverModel.GP_L80160II})
    @InstructionSetConfig(maxLength = 32)
    DriverInstructionSet sL253Set = null;

    /* RP588 */
    @SupportedModels(models = {DriverModel.RP588, DriverModel.RP80VI, DriverModel.MTDP_58PL, DriverModel.RP80_UP, DriverModel.RP_58PL, DriverModel.RP_OTHER})
    @InstructionSetConfig(parserClass = RpInstructionSet.class)
    DriverInstructionSet rp588Set = null;

    /* RP58A */
    @SupportedModels(models = {DriverModel.RP58A})
    @InstructionSetConfig(parserClass = RpInstructionSet.class, maxLength = 32, maxCode = 2976, cutEnabled = false, beepEnabled = false)
    DriverInstructionSet rp58aSet = null;

    /* RP325 */
    @SupportedModels(models = {DriverModel.RP325_L, DriverModel.RP325})
    @InstructionSetConfig(parserClass = RpInstructionSet.class)
    DriverInstructionSet rp325Set = null;

    /* RP325_U */
    @SupportedModels(models = {DriverModel.RP325_U})
    @InstructionSetConfig(parserClass = RpInstructionSet.class, maxLength = 32)
    DriverInstructionSet rp325USet = null;

    /* AK-R58AU */
    @SupportedModels(models = {DriverModel.AK_R58AU})
    @InstructionSetConfig(parserClass = RpInstructionSet.class, cutEnabled = false, beepEnabled = false)
    DriverInstructionSet akR58auSet = null;

    /**
     * maxCode 2976 raises the per-line byte limit above the 1984 default, and both cut and beep
     * are disabled. maxLength stays unbounded, which is the one difference from the MTDP 58MBIII
     * group below.
     */
    @SupportedModels(models = {DriverModel.RP58A_U, DriverModel.GP_A2, DriverModel.LNUP_5800, DriverModel.SP_POS587U, DriverModel.MTDP_58SHB})
    @InstructionSetConfig(maxCode = 2976, cutEnabled = false, beepEnabled = false)
    DriverInstructionSet rp58aUSet = null;

    /**
     * Same as the RP58A_U group (maxCode 2976, no cut, no beep) with maxLength added as 32. Moving
     * a model between these two fields changes only its wrap width.
     */
    @SupportedModels(models = {DriverModel.MTDP_58MBIII, DriverModel.GP_58MBIII, DriverModel.GP_iSH58, DriverModel.MTDP_58SHU})
    @InstructionSetConfig(maxCode = 2976, cutEnabled = false, beepEnabled = false, maxLength = 32)
    DriverInstructionSet mtdp58MbiiiSet = null;

    /* HB T802E */
    @SupportedModels(models = {DriverModel.T802E, DriverModel.HB_OTHER})
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false, maxCode = 384)
    DriverInstructionSet t802eSet = null;

    /* RP58B */
    @SupportedModels(models = {DriverModel.RP58B})
    @InstructionSetConfig(beepEnabled = false)
    DriverInstructionSet rp58bSet = null;

    /* AB */
    @SupportedModels(models = {
            DriverModel.AB_5886,
            DriverModel.AB_OTHER
    })
    @InstructionSetConfig(beepEnabled = false)
    DriverInstructionSet ab5886Set = null;

    /* ZQ-AB-88H */
    @SupportedModels(models = {DriverModel.ZQ_AB_88H, DriverModel.ZQ_OTHER, DriverModel.HS_58901})
    @InstructionSetConfig(maxCode = 96)
    DriverInstructionSet zqAb88hSet = null;

    /* 1+1 C-P8W */
    @SupportedModels(models = {
            DriverModel.ONE_PLUS_ONE_C_P8W
    })
    @InstructionSetConfig(parserClass = CommonEscInstrutionSet.class, dotWidth = 9, cutEnabled = false, beepEnabled = false, maxLength = 32)
    DriverInstructionSet onePlusOneSet = null;
}
