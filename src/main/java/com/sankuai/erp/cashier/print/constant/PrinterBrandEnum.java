/*
 * Supported printer brands, each with an id and a display name. The enum provides id lookup and a
 * list of selectable option items with the current brand marked.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;

import java.util.ArrayList;
import java.util.List;

public enum  PrinterBrandEnum {

    PRINTER_BRAND_SPRT(1, "思普瑞特"),
    PRINTER_BRAND_JB(2, "佳博");
    private int id;
    private String content;

    PrinterBrandEnum(int id, String content){
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null for any id other than 1 or 2, so callers must check the result.
     */
    public static PrinterBrandEnum fromId(int id){
        for (PrinterBrandEnum item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Selection is matched on the display name, not the id, using String.equals. A null or
     * unmatched selectedBrand leaves every item unselected.
     */
    public static List<PrintSelectItemBean> toSelectItemBeans(String selectedBrand){
        List<PrintSelectItemBean> list = new ArrayList<>();
        for (PrinterBrandEnum item : PrinterBrandEnum.values()) {
            list.add(new PrintSelectItemBean(item.id,item.content, item.content.equals(selectedBrand)));
        }
        return list;
    }
}
