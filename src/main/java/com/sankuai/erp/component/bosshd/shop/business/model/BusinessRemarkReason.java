/*
 * Maps remark-type codes to the Chinese labels of reasons and notes, such as refund, cancellation
 * and discount reasons. Codes run from 3001 to 3012, with 3008 unused.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import android.text.TextUtils;

/**
 * <p>
 * 主要用途：管理各种枚举值
 *
 **/

public enum BusinessRemarkReason {
    REFUND_ORDER(3001, "退单原因"),
    ENTIRE_ORDER(3002, "整单备注"),
    UNDO_ORDER(3003, "撤单原因"),
    REFUND_DISH(3004, "退菜原因"),
    DISH_REMARK(3005, "菜品备注"),
    DISCOUNT(3006, "打折原因"),
    ANTI_SETTLEMENT(3007, "反结账原因"),
    TRANSFER_DISH(3009, "转菜"),
    PRESENTED_DISH(3010, "赠菜原因"),
    FREE_ORDER(3011, "免单原因"),
    REFUND_MONEY(3012, "退款原因");


    private int code;
    private String description;

    BusinessRemarkReason(int code, String description) {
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
     * Null for an unlisted code; BusinessSetting.deepCopyRemarks relies on this to drop remarks of
     * such types, e.g. 3008.
     */
    public static String code2Description(int code) {
        for (BusinessRemarkReason businessRemarkReason : values()) {
            if (businessRemarkReason != null && businessRemarkReason.code() == code) {
                return businessRemarkReason.description();
            }
        }
        return null;
    }

    /**
     * -1 when the label matches no reason.
     */
    public static int description2Code(String description) {
        for (BusinessRemarkReason businessRemarkReason : values()) {
            if (businessRemarkReason != null && TextUtils.equals(description, businessRemarkReason.description())) {
                return businessRemarkReason.code();
            }
        }
        return -1;
    }
}
