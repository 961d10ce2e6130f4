/*
 * Lists the three printer categories, each with an id, a short label and a display name. fromId
 * looks a category up by its id, and toConfigItemBeans turns every category into a config option
 * item.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;

import java.util.ArrayList;
import java.util.List;

public enum PrinterCateEnum {

    PRINTER_CATE_CASHIER(1, "收银", "前台收银"), PRINTER_CATE_KITCHEN(2, "后厨", "后厨小票"),
    PRINTER_CATE_LABEL(3, "标签", "标签(不干胶)");

    private int id;
    private String content;

    private String displayName;

    PrinterCateEnum(int id, String content, String displayName) {
        this.content = content;
        this.id = id;
        this.displayName = displayName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Scans all constants in turn. Returns null for any id other than 1, 2 or 3 (for example 0),
     * so callers must check for null.
     */
    public static PrinterCateEnum fromId(int id) {
        for (PrinterCateEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, in the order the constants are declared (ids 1, 2, 3). Each
     * item gets the short label, not the display name.
     */
    public static List<PrintConfigItemBean> toConfigItemBeans() {
        List<PrintConfigItemBean> result = new ArrayList<>();
        for (PrinterCateEnum value : values()) {
            result.add(new PrintConfigItemBean(value.id, value.content));
        }
        return result;
    }
}
