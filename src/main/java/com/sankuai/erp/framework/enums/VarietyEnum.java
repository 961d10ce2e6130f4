/*
 * Int code and label for which kind of configuration something belongs to: POS (1) or LocalServer
 * (2); there is no lookup by code.
 */
package com.sankuai.erp.framework.enums;

/**
 * 配置种类
 */
public enum VarietyEnum {

    POS(1, "POS"),
    LOCAL_SERVER(2, "LocalServer");

    private final int type;
    private final String desc;

    VarietyEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
