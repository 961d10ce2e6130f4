/*
 * Pairs each business category with its numeric value and display title: OTHER is 0, DESSERT_DRINK
 * is 1, and no reverse lookup from value exists here.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

/**
 * 商户的业务类别，value与BusinessSetting.category对应
 */
public enum BusinessCategoryEnum {
    OTHER(0, "其他"),
    DESSERT_DRINK(1, "甜品饮品");

    private final int value;
    private final String title;

    BusinessCategoryEnum(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
