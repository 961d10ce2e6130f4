/*
 * Lists the bill subtypes with their display texts and converts between codes and texts by
 * scanning values() in declaration order. descriptionList yields the texts in that same order,
 * with ALL_TYPE first, so it can fill a filter list whose chosen text maps back through
 * description2Code.
 */
package com.sankuai.erp.component.vip.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水的子类型，取值同 VipUtils.transactionStatusName；ALL_TYPE 表示不按子类型筛选
 */
public enum TradeSubType {

    ALL_TYPE(0, "全部"),
    CONSUME(101, "消费"),
    CONSUME_CANCEL(102, "撤销消费"),
    RECHARGE(201, "储值"),
    RECHARGE_CANCEL(202, "撤销储值"),
    REFUND(203, "退款"),
    LOGOUT(204, "注销");

    private int code;
    private String description;

    TradeSubType(int code, String description) {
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
     * An unknown code gives an empty text.
     */
    public static String code2Description(int code) {
        // For example, 202 returns 撤销储值, while 999 matches no constant and falls through.
        for (TradeSubType value : values()) {
            if (value.code == code) {
                return value.description;
            }
        }
        return "";
    }

    /**
     * An unknown text gives ALL_TYPE's code.
     */
    public static int description2Code(String description) {
        for (TradeSubType value : values()) {
            // Matching is exact and case-sensitive; a null argument never matches because equals
            // is called on the constant's text, not on the argument.
            if (value.description.equals(description)) {
                return value.code;
            }
        }
        return ALL_TYPE.code;
    }

    public static List<String> descriptionList() {
        List<String> list = new ArrayList<>();
        for (TradeSubType value : values()) {
            list.add(value.description);
        }
        return list;
    }
}
