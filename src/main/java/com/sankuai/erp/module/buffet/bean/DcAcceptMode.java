/*
 * Lists the two order acceptance modes, each with an int code and the string form carried on
 * orders.
 */
package com.sankuai.erp.module.buffet.bean;

/**
 * 自助点餐接单模式
 */
public enum DcAcceptMode {
    /**
     * 手动接单
     */
    MANUAL(0, "MANUAL"),
    /**
     * 自动接单
     */
    AUTO(1, "AUTO");

    private final int code;
    /**
     * 订单上携带的接单模式
     */
    private final String receiveMode;

    DcAcceptMode(int code, String receiveMode) {
        this.code = code;
        this.receiveMode = receiveMode;
    }

    public int getCode() {
        return code;
    }

    /**
     * Equals each constant's own name, e.g. AUTO gives "AUTO".
     */
    public String getReceiveMode() {
        return receiveMode;
    }
}
