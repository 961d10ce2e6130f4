/*
 * Business modes with codes 1 to 3: pay before eating, eat before paying, or both, each with a
 * Chinese label. Static helpers convert between code and label and list the labels in declaration
 * order.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum BusinessType {

    SNACK(1, "先结账后用餐"),
    DINNER(2, "先用餐后结账"),
    BOTH(3, "两种模式兼顾");


    private int code;
    private String description;

    BusinessType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int code() {
        return code;
    }

    public String description() {
        return description;
    }

    /**
     * Null for codes other than 1 to 3.
     */
    public static String code2Description(int code) {
        for (BusinessType businessType : values()) {
            if (businessType != null && businessType.code() == code) {
                return businessType.description();
            }
        }
        return null;
    }

    /**
     * -1 when no label matches.
     */
    public static int description2Code(String description) {
        for (BusinessType businessType : values()) {
            if (businessType != null && TextUtils.equals(description, businessType.description())) {
                return businessType.code();
            }
        }
        return -1;
    }

    /**
     * Position i in the result holds the label for code i + 1.
     */
    public static List<String> descriptionList() {
        List<String> result = new ArrayList<>();
        BusinessType[] types = BusinessType.values();
        for (BusinessType value : types) {
            result.add(value.description());
        }
        return result;
    }

}
