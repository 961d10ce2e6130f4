/*
 * Serial-number reset modes with codes 1 to 3: at midnight each day, at the daily settlement time,
 * or at shift handover.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum BusinessSerialNumberMode {

    ZERO_RESET(1, "每日0点重置"),
    SETTLE_TIME_RESET(2, "每日结算时间重置"),
    HAND_OVER_RESET(3, "交接班重置");


    private int code;
    private String description;

    BusinessSerialNumberMode(int code, String description) {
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
     * Null for any code other than 1, 2 or 3.
     */
    public static String code2Description(int code) {
        for (BusinessSerialNumberMode businessSerialNumberMode : values()) {
            if (businessSerialNumberMode != null && businessSerialNumberMode.code() == code) {
                return businessSerialNumberMode.description();
            }
        }
        return null;
    }

    /**
     * -1 when no label matches, including a null label.
     */
    public static int description2Code(String description) {
        for (BusinessSerialNumberMode businessSerialNumberMode : values()) {
            if (businessSerialNumberMode != null && TextUtils.equals(description, businessSerialNumberMode.description())) {
                return businessSerialNumberMode.code();
            }
        }
        return -1;
    }

    /**
     * Declaration order; position i has code i + 1.
     */
    public static List<String> descriptionList() {
        List<String> result = new ArrayList<>();
        BusinessSerialNumberMode[] types = BusinessSerialNumberMode.values();
        for (BusinessSerialNumberMode value : types) {
            result.add(value.description());
        }
        return result;
    }

}
