/*
 * Mutable holder pairing a display name with an integer code; nothing checks either value, and
 * both can change after construction.
 */
package com.sankuai.erp.checkout.pay.bean;

/**
 * 类功能描述:支付方式子项
 */

public class PayItem {

    private String name;
    private int code;

    public PayItem(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
