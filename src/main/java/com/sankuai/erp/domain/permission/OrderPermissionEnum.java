/*
 * Lists order permissions, each with a numeric id, a Chinese description and an English name.
 * getId returns the id as decimal text and getName adds the "Order." prefix, so VIEW gives "1401"
 * and "Order.View".
 */
package com.sankuai.erp.domain.permission;

public enum OrderPermissionEnum {

    VIEW(1401, "查看", "View"),
    REFUND_MONEY(1402, "反结账", "RefundMoney"),
    BACK_ORDER(1403, "退单", "RefundOrder"),
    FREE_ORDER(1404, "免单", "FreeOrder"),
    PRE_ORDER(1405, "预定账单", "PreOrder"),
    CANCEL_ORDER(1406, "撤单", "BackOrder"),
    PRINT_ORDER(1602, "补打账单", "PrintOrder");


    private static final String PREFIX = "Order";
    private int id;
    private String description;
    private String name;

    OrderPermissionEnum(int id, String description, String name) {
        this.id = id;
        this.description = description;
        this.name = name;
    }

    public String getId() {
        return String.valueOf(id);
    }


    public String getDescription() {
        return description;
    }

    public String getName() {
        return PREFIX + "." + name;
    }
}
