/*
 * Enumerates the supported scale types, each with a numeric code, display text and a
 * software-control flag, and maps stored codes back to a type.
 */
package com.sankuai.erp.device.serial.weight;

/**
 * 电子秤类别（对应外观、品牌）
 */

public enum WeightTypeEnum {

    /**
     * Codes run from 0 to 11 in declaration order, so each code also equals the constant's
     * ordinal.
     */
    DAHUA_15Ab(0, "大华：ACS_15Ab", false),
    DINGJIAN_PBX(1, "顶尖：Aclax_PBX", false),
    KAISHI_PR(2, "凯氏：CAS_PR", false),
    KAIFENG_AB(3, "凯丰：CAS_AB", false),
    YOUSHENG_AB(4, "友声：ACS_15A", false),
    KAISHI_PR_PLUS(5, "凯氏：CAS_PR_PLUS", false),
    DAHUA_30AB(6, "大华：ACS_30AB", false),
    /**
     * EScaleManager forces OS2CX model connects into response mode, and forces KAIFENG_AB and
     * YOUSHENG_AB type connects onto USB.
     */
    DINGJIAN_OS2CX(7, "顶尖：ACS_PBX_OS2CX", true),
    TAIHENG_ACS(8, "台衡：WSP_ACS", false),
    BPS_C01(9, "MT-A4一体秤：BPS_C01", false),
    C_P8W(10, "壹加一一体秤：C_P8W", true),
    LF_ACS15C2(11, "龙飞一体秤：ACS_15_C2", true);

    private final int code;
    private final String type;
    private final boolean needSoftwareControl;

    WeightTypeEnum(int code, String type, boolean needSoftwareControl) {
        this.code = code;
        this.type = type;
        this.needSoftwareControl = needSoftwareControl;
    }

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public boolean needSoftwareControl() {
        return needSoftwareControl;
    }

    /**
     * Linear search over all constants. An unknown code such as 42 falls back to DAHUA_15Ab, so
     * the result cannot tell code 0 from an unmatched code.
     */
    public static WeightTypeEnum fromCode(int code) {
        WeightTypeEnum[] weightTypeEnums = values();
        for (WeightTypeEnum enumItem : weightTypeEnums) {
            if (enumItem.getCode() == code) {
                return enumItem;
            }
        }
        return DAHUA_15Ab;
    }
}
