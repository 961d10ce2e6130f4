/*
 * Font styles for bill tags, each with a numeric id and a short key string. The enum can be looked
 * up by id or by key, and both lookups fall back to the normal font.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.core.utils.StringUtils2;

public enum PrintBillTagFontEnum {

    PRINT_BILL_FONT_NORMAL(0, "D"),
    PRINT_BILL_FONT_BIG(1, "WH"),
    PRINT_BILL_FONT_HIGH(2, "H"),
    PRINT_BILL_FONT_WIDE(3, "W"),
    ;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    PrintBillTagFontEnum(int id, String key) {
        this.id = id;
        this.name = key;
    }


    /**
     * An unmatched id, such as 5, returns PRINT_BILL_FONT_NORMAL, the same result as id 0.
     */
    public static PrintBillTagFontEnum fromId(int id) {
        for (PrintBillTagFontEnum item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return PRINT_BILL_FONT_NORMAL;
    }

    /**
     * Compares keys with StringUtils2.isEqual. A key that matches no constant, such as "X",
     * returns PRINT_BILL_FONT_NORMAL.
     */
    public static PrintBillTagFontEnum fromName(String key) {
        for (PrintBillTagFontEnum item : values()) {
            if (StringUtils2.isEqual(item.name, key)) {
                return item;
            }
        }
        return PRINT_BILL_FONT_NORMAL;
    }
}
