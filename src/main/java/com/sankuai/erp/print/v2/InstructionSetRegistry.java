/*
 * Declares per-model printer instruction settings as annotated constants. Each field lists the
 * DriverModel values it covers in @SupportedModels and its settings in @InstructionSetConfig.
 * Every field value is null, so the annotations are the only data, and attributes left out keep
 * the annotation's defaults. Neighbouring sets often differ in a single flag, so moving a model
 * from one field to another changes its printing behaviour.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.EpsonInstructionSet;
import com.sankuai.erp.core.parser.instruction.Ks7645InstructionSet;
import com.sankuai.erp.core.parser.instruction.LandiInstructionSet;
import com.sankuai.erp.core.parser.instruction.ProfessionInstructionSet;
import com.sankuai.erp.core.parser.instruction.Telpo619InstructionSet;
import com.sankuai.erp.core.registry.DriverInstructionSets;
import com.sankuai.erp.core.registry.InstructionSetConfig;
import com.sankuai.erp.core.registry.RegistryMarker;
import com.sankuai.erp.core.registry.SupportedModels;

@RegistryMarker
public interface InstructionSetRegistry extends DriverInstructionSets {// === Telpo Android ===
    /**
     * Same flags as TELPO_618A_SET except that cutEnabled is left at its default instead of being
     * set to false.
     */
    @SupportedModels(models = DriverModel.TELPO_650_mt1)
    @InstructionSetConfig(beepEnabled = false, feedEnabled = false)
    DriverInstructionSet TELPO_650_MT1_SET = null;

    @SupportedModels(
            models = {
                    DriverModel.TELPO_618A,
                    DriverModel.MTDP_618A,
                    DriverModel.TELPO_650,
                    DriverModel.TELPO_OTHER
            })
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet TELPO_618A_SET = null;

    /**
     * The 619A models use their own parser class; their flags otherwise match TELPO_618A_SET.
     */
    @SupportedModels(
            models = {
                    DriverModel.TELPO_619A,
                    DriverModel.MTDP_619A
            })
    @InstructionSetConfig(parserClass = Telpo619InstructionSet.class, cutEnabled = false, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet TELPO_619A_SET = null;

    /**
     * Shares the Telpo 618A flag set and also covers the Sb_OTHER fallback model.
     */
    @SupportedModels(
            models = {
                    DriverModel.S25,
                    DriverModel.S25X,
                    DriverModel.Sb_OTHER
            })
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet S25_SET = null;

    /**
     * Same flags as S25_SET, with maxCode added.
     */
    @SupportedModels(
            models = {
                    DriverModel.S12,
                    DriverModel.S12X
            })
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false, feedEnabled = false, maxCode = 2976)
    DriverInstructionSet S12_SET = null;

    /**
     * Only cut and beep are disabled here; feedEnabled keeps its default, unlike the other sets in
     * this group.
     */
    @SupportedModels(
            models = {
                    DriverModel.S23,
                    DriverModel.S26
            })
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false)
    DriverInstructionSet S23_SET = null;

    // === Landi Android ===
    @SupportedModels(
            models = {
                    DriverModel.LANDI,
                    DriverModel.LANDI_OTHER
            })
    @InstructionSetConfig(parserClass = LandiInstructionSet.class, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet LANDI_SET = null;

    /**
     * Differs from LANDI_SET only by also setting cutEnabled to false.
     */
    @SupportedModels(models = DriverModel.LANDI_APOS_A8)
    @InstructionSetConfig(parserClass = LandiInstructionSet.class, cutEnabled = false, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet LANDI_APOS_A8_SET = null;

    // === Sunmi Android ======
    @SupportedModels(
            models = {
                    DriverModel.SUNMI_T1,
                    DriverModel.SUNMI_L1531,
                    DriverModel.SUNMI_L1531_D,
                    DriverModel.SUNMI_T2,
                    DriverModel.SUNMI_OTHER
            })
    @InstructionSetConfig(beepEnabled = false, feedEnabled = false)
    DriverInstructionSet SUNMI_SET = null;

    /**
     * Unlike SUNMI_SET, these models also have cutting disabled.
     */
    @SupportedModels(
            models = {
                    DriverModel.SUNMI_V1s,
                    DriverModel.SUNMI_V1,
                    DriverModel.SUNMI_V1s_G,
                    DriverModel.SUNMI_P2
            })
    @InstructionSetConfig(cutEnabled = false, beepEnabled = false, feedEnabled = false)
    DriverInstructionSet SUNMI_V1_SET = null;

    // === Profession ===
    @SupportedModels(
            models = {
                    DriverModel.PROFESSION_OTHER
            })
    @InstructionSetConfig(parserClass = ProfessionInstructionSet.class, dotsPerLine = 3)
    DriverInstructionSet PROFESSION_SET = null;

    /**
     * Sets the same dotsPerLine, firstCode, secondCode and minLength values as EPSON_TM_U288_SET,
     * but a dotWidth of 8 instead of 9. It leaves beep, status, bold, retry and scale at their
     * defaults.
     */
    @SupportedModels(
            models = {
                    DriverModel.KS_7645III
            })
    @InstructionSetConfig(parserClass = Ks7645InstructionSet.class, dotsPerLine = 4, dotWidth = 8, firstCode = 160, secondCode = 144, minLength = 180)
    DriverInstructionSet KS_7645III_SET = null;

    @SupportedModels(
            models = {
                    DriverModel.EPSON_TM_U288
            })
    @InstructionSetConfig(parserClass = EpsonInstructionSet.class, beepEnabled = false, statusEnabled = true, dotsPerLine = 4, dotWidth = 9, firstCode = 160, secondCode = 144, boldEnabled = true, minLength = 180, retryEnabled = true, scale = 4.7f)
    DriverInstructionSet EPSON_TM_U288_SET = null;

    /**
     * Same settings as EPSON_TM_U288_SET except for a larger minLength of 200 and retryEnabled and
     * scale left at their defaults.
     */
    @SupportedModels(
            models = {
                    DriverModel.BTP_M300
            })
    @InstructionSetConfig(parserClass = EpsonInstructionSet.class, beepEnabled = false, statusEnabled = true, dotsPerLine = 4, dotWidth = 9, firstCode = 160, secondCode = 144, boldEnabled = true, minLength = 200)
    DriverInstructionSet BTP_M300_SET = null;

    /**
     * MT_S4S_SET and MT_PRINTER_SERVICE_SET carry identical settings in separate fields, so either
     * can be changed without affecting the other's model.
     */
    @SupportedModels(
            models = {
                    DriverModel.MT_S4S
            })
    @InstructionSetConfig(beepEnabled = false, maxLength = 32)
    DriverInstructionSet MT_S4S_SET = null;

    @SupportedModels(
            models = {
                    DriverModel.MT_PRINTER_SERVICE
            })
    @InstructionSetConfig(beepEnabled = false, maxLength = 32)
    DriverInstructionSet MT_PRINTER_SERVICE_SET = null;

    /**
     * Uses the common ESC parser with cut, beep and feed disabled and the same maxLength of 32 as
     * the two sets above.
     */
    @SupportedModels(
            models = {
                    DriverModel.CENTERM_K9
            })
    @InstructionSetConfig(parserClass = CommonEscInstrutionSet.class, cutEnabled = false, beepEnabled = false, feedEnabled = false, maxLength = 32)
    DriverInstructionSet CENTERM_K9_SET = null;
}
