/*
 * Lists the order sources that the call list can be filtered by, each pairing a numeric code sent
 * in requests with a display description. The static lookups scan values() in declaration order to
 * convert between a code and a description.
 */
package com.sankuai.erp.component.callformeal.constant;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 业务类型
 *
 */
public enum CallForMealBusinessType {
    /**
     * 业务类型
     */
    ALL(-1, "全部来源"),
    DINE(1, "堂食"),
    TAKE_OUT(2, "外带"),
    SCAN(3, "扫码点餐");

    private int code;
    private String description;

    CallForMealBusinessType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int code() {
        return this.code;
    }

    public String description() {
        return this.description;
    }

    /**
     * Example: code 2 returns TAKE_OUT's description; a code with no constant, such as 0, returns
     * null.
     */
    public static String code2Description(int code) {
        for (CallForMealBusinessType type : values()) {
            if (type != null && type.code() == code) {
                return type.description();
            }
        }

        return null;
    }

    /**
     * An unmatched description falls back to ALL's code, -1, rather than failing.
     */
    public static int description2Code(String description) {
        for (CallForMealBusinessType type : values()) {
            if (type != null && TextUtils.equals(description, type.description())) {
                return type.code();
            }
        }

        return ALL.code();
    }

    /**
     * Descriptions come back in declaration order with ALL first, so index i lines up with
     * toList().get(i).
     */
    public static List<String> descriptionList() {
        List<String> list = new ArrayList<>();
        for (CallForMealBusinessType businessType : CallForMealBusinessType.values()) {
            list.add(businessType.description());
        }
        return list;
    }

    public static List<CallForMealBusinessType> toList() {
        // Arrays.asList wraps a fresh values() array in a fixed-size list, so add or remove calls
        // throw UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
