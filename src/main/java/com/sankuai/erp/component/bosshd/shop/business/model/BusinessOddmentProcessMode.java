/*
 * Modes for handling the fractional part of an amount, each with a code from 1 to 6 and a Chinese
 * display label. Static helpers convert between code and label and list the labels.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum BusinessOddmentProcessMode {
    DO_NOTHING(1, "不处理"),
    OMIT_ZERO(2, "抹零"),
    ROUND(3, "四舍五入"),
    CARRY(4, "进位"),
    ROUND_YUAN(5, "四舍五入到元"),
    ROUND_ANGLE(6, "四舍五入到角");


    private int code;
    private String description;

    BusinessOddmentProcessMode(int code, String description) {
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
     * Linear search; null for any code outside 1 to 6.
     */
    public static String code2Description(int code) {
        for (BusinessOddmentProcessMode businessOddmentProcessMode : values()) {
            if (businessOddmentProcessMode != null && businessOddmentProcessMode.code() == code) {
                return businessOddmentProcessMode.description();
            }
        }
        return null;
    }

    /**
     * -1 when no label matches, including null, since no label is null.
     */
    public static int description2Code(String description) {
        for (BusinessOddmentProcessMode businessOddmentProcessMode : values()) {
            if (businessOddmentProcessMode != null && TextUtils.equals(description, businessOddmentProcessMode.description())) {
                return businessOddmentProcessMode.code();
            }
        }
        return -1;
    }

    /**
     * Declaration order, so position i holds the label for code i + 1.
     */
    public static List<String> descriptionList() {
        List<String> result = new ArrayList<>();
        BusinessOddmentProcessMode[] types = BusinessOddmentProcessMode.values();
        for (BusinessOddmentProcessMode value : types) {
            result.add(value.description());
        }
        return result;
    }

}
