/*
 * Defines three print-bill groups, each pairing a lookup key with a display name; fromKey finds a
 * group by its key.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.core.utils.StringUtils2;

public enum PrintBillGroupEnum {

    PRINT_BILL_GROUP_CASHIER("cashier", "收银小票"),
    PRINT_BILL_GROUP_TAG("tag", "标签小票"),
    PRINT_BILL_GROUP_KITCHEN("kitchen", "后厨小票"),
    ;
    /**
     * key is the only field fromKey compares; name is a display label that no lookup here reads.
     */
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    PrintBillGroupEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }


    /**
     * A key that matches no constant yields PRINT_BILL_GROUP_CASHIER rather than null, so callers
     * always get a group.
     */
    public static PrintBillGroupEnum fromKey(String key) {
        for (PrintBillGroupEnum item : values()) {
            // The three keys differ, so at most one constant can match.
            if (StringUtils2.isEqual(item.key, key)) {
                return item;
            }
        }
        return PRINT_BILL_GROUP_CASHIER;
    }
}
