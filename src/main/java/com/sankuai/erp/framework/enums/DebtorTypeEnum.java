/*
 * Pairs each kind of credit-account holder, company (1) or individual (2), with its int code and
 * label; there is no lookup by code.
 */
package com.sankuai.erp.framework.enums;

/**
 * 挂账类型
 */
public enum DebtorTypeEnum {

    COMPANY(1, "公司"),
    INDIVIDUAL(2, "个人");

    private final int type;
    private final String desc;

    DebtorTypeEnum(int type, String desc) {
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
