/*
 * Pairs each of two account directions, income and expense, with int code 1 or 2 and a label; no
 * lookup by code exists.
 */
package com.sankuai.erp.framework.enums;

/**
 * 收支类型
 */
public enum AccountTypeEnum {

    IN(1, "收入"),
    OUT(2, "支出");

    private final int type;
    private final String desc;

    AccountTypeEnum(int type, String desc) {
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
