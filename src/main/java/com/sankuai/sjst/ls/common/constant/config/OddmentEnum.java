/*
 * Lists the rounding-off modes for the amount due by integer code. CalculateManager acts only on
 * codes 1 and 2, dropping the remainder modulo 10 or 100 fen.
 */
package com.sankuai.sjst.ls.common.constant.config;

/**
 * 抹零方式
 */
public enum OddmentEnum {

    ODDMENT_NONE(0, "不抹零"),
    ODDMENT_ROUND_TO_JIAO(1, "抹分"),
    ODDMENT_ROUND_TO_YUAN(2, "抹角"),
    ODDMENT_ROUND_TO_JIAO_ONLY_CASH(3, "仅现金抹分"),
    ODDMENT_ROUND_TO_YUAN_ONLY_CASH(4, "仅现金抹角");

    private final int code;
    private final String desc;

    OddmentEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
