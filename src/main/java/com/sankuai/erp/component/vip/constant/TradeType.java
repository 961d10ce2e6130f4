/*
 * Defines the trade bill types; SUM_BALANCE, code 1, is the only one, for stored-value balance
 * bills.
 */
package com.sankuai.erp.component.vip.constant;

/**
 * 交易流水的类型
 */
public enum TradeType {

    SUM_BALANCE(1, "储值余额");

    private int code;
    private String description;

    TradeType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int code() {
        return code;
    }

    public String description() {
        return description;
    }
}
