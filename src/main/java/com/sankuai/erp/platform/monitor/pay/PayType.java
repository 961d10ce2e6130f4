/*
 * Two payment flow kinds, dine-in and snack, each labelled in Chinese for getValue.
 */
package com.sankuai.erp.platform.monitor.pay;

public enum PayType {

    PAY_TYPE_ORDER("正餐"),
    PAY_TYPE_SNACK("快餐");

    private String type;

    PayType(String type) {
        this.type = type;
    }
    public String getValue() {
        return this.type;
    }
}
