/*
 * Numeric codes for every print action, each with a display name. The actions are grouped as
 * cashier, kitchen, label, takeout, test and membership. Codes run from 1 to 25, each used once,
 * but not in declaration order. For example, the cashier group holds 8 and 18. The same numbers
 * appear as types in PrintBillTipsEnum for the bills it describes. The Android @Keep annotation
 * keeps the enum from being removed or renamed when the code is shrunk.
 */
package com.sankuai.erp.cashier.print.constant;

import android.support.annotation.Keep;

@Keep
public enum PrintActionEnum {

    PRINT_ACTION_POS_ADD(1, "下单(收银台)"),
    PRINT_ACTION_POS_REMOVE(2, "退菜(收银台)"),
    PRINT_ACTION_POS_PREPAY(3, "预结账(收银台)"),
    PRINT_ACTION_POS_PAY(4, "结账(收银台)"),
    PRINT_ACTION_POS_ROTA(8, "交班(收银台)"),
    PRINT_ACTION_POS_DAILY(18, "日结(收银台)"),

    PRINT_ACTION_KITCHEN_ADD(5, "下单(后厨)"),
    PRINT_ACTION_KITCHEN_REMOVE(6, "退菜(后厨)"),
    PRINT_ACTION_KITCHEN_URGE(7, "催菜(后厨)"),
    PRINT_ACTION_KITCHEN_SERVING(9, "起菜(后厨)"),
    PRINT_ACTION_KITCHEN_DISHES_EXCHANGE(10, "转菜(后厨)"),
    PRINT_ACTION_KITCHEN_TABLE_EXCHANGE(11, "转台(后厨)"),

    PRINT_ACTION_LABEL(12, "标签"),

    PRINT_ACTION_WAIMAI_POS_PREPAY(13, "外卖商家联"),
    PRINT_ACTION_WAIMAI_POS_ADD(14, "外卖顾客联"),
    PRINT_ACTION_WAIMAI_KITCHEN_ADD(15, "外卖制作(后厨)"),
    PRINT_ACTION_WAIMAI_KITCHEN_URGE(16, "外卖催菜(后厨)"),
    PRINT_ACTION_WAIMAI_KITCHEN_REMOVE(17, "外卖退菜(后厨)"),
    PRINT_ACTION_TAG(19, "标签打印小票"),
    PRINT_ACTION_WAIMAI_TAG(20, "外卖标签打印"),

    PRINT_TEST(21, "后厨未关联菜品"),

    PRINT_ACTION_VIP_STORE(22, "会员储值单"),
    PRINT_ACTION_VIP_CARD(23, "会员开卡"),
    PRINT_ACTION_VIP_INFO(24, "会员信息"),

    PRINT_ACTION_KITCHEN_UNRELEATED(25, "后厨未关联菜品")
    ;

    /**
     * The enum has no lookup from code to constant, so callers must match against getCode
     * themselves.
     */
    private int code;
    private String name;

    PrintActionEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
