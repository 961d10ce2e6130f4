/*
 * Two ways to order dishes on a print: by category (id 2) or by order time (id 1). The enum also
 * provides id lookup and a list of picker option items.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;

import java.util.ArrayList;
import java.util.List;

public enum PrintDishOrderEnum {

    PRINTER_DISH_ORDER_CATE(2, "按照菜品分类打印"),
    PRINTER_DISH_ORDER_TIME(1, "按照下单时间顺序打印");
    private int id;
    private String content;

    PrintDishOrderEnum(int id, String content){
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null for an id with no match, such as 0, unlike enums here that fall back to a
     * default, so callers must check the result.
     */
    public static PrintDishOrderEnum fromId(int id){
        for (PrintDishOrderEnum item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Declaration order puts category (id 2) before time (id 1), so the list is [2, 1] rather than
     * sorted by id.
     */
    public static List<PrintConfigItemBean> toConfigItemBeans(){
        List<PrintConfigItemBean> list = new ArrayList<>();
        for (PrintDishOrderEnum item : PrintDishOrderEnum.values()) {
            list.add(new PrintConfigItemBean(item.id,item.content));
        }
        return list;
    }
}
