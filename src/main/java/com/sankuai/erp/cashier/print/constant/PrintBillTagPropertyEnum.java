/*
 * Properties a bill tag can carry, with ids 0 to 6 and lowercase key names. Only lookup by id is
 * provided.
 */
package com.sankuai.erp.cashier.print.constant;

public enum PrintBillTagPropertyEnum {

    PRINT_BILL_TAG_PROPERTY_HIDE(0, "hide"),
    PRINT_BILL_TAG_PROPERTY_WIDTH(1, "width"),
    PRINT_BILL_TAG_PROPERTY_FONT(2, "font"),
    PRINT_BILL_TAG_PROPERTY_PREV(3, "prev"),
    PRINT_BILL_TAG_PROPERTY_NEXT(4, "next"),
    PRINT_BILL_TAG_PROPERTY_SRC(5, "src"),
    PRINT_BILL_TAG_PROPERTY_TEXTAREA(6, "text"),
    ;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    PrintBillTagPropertyEnum(int id, String key) {
        this.id = id;
        this.name = key;
    }


    /**
     * An unmatched id, such as 7, falls back to PRINT_BILL_TAG_PROPERTY_HIDE, so its result is
     * indistinguishable from fromId(0).
     */
    public static PrintBillTagPropertyEnum fromId(int id) {
        for (PrintBillTagPropertyEnum item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return PRINT_BILL_TAG_PROPERTY_HIDE;
    }
}
