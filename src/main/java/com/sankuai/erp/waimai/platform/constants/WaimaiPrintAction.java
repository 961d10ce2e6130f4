/*
 * Enum of takeaway print actions, each pairing a numeric code with a display name. The codes run
 * 13 to 17, then 20, 21 and 25, so they are not contiguous and do not match the ordinal positions;
 * look constants up by getCode, not by ordinal.
 */
package com.sankuai.erp.waimai.platform.constants;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * 外卖打印action定义
 *
 */
@NoProGuard
public enum WaimaiPrintAction {

    /**
     * 外卖商家联打印动作
     */
    PRINT_ACTION_WAIMAI_POS_PREPAY(13, "外卖商家联"),

    /**
     * 外卖顾客联打印动作
     */
    PRINT_ACTION_WAIMAI_POS_ADD(14, "外卖顾客联"),

    /**
     * 外卖后厨制作联打印动作
     */
    PRINT_ACTION_WAIMAI_KITCHEN_ADD(15, "外卖制作(后厨)"),

    /**
     * 外卖后厨催菜打印动作
     */
    PRINT_ACTION_WAIMAI_KITCHEN_URGE(16, "外卖催菜(后厨)"),

    /**
     * 外卖后厨退菜联打印动作
     */
    PRINT_ACTION_WAIMAI_KITCHEN_REMOVE(17, "外卖退菜(后厨)"),

    /**
     * 外卖标签打印动作
     */
    PRINT_ACTION_WAIMAI_TAG(20, "外卖标签打印"),

    /**
     * 未关联的菜,防漏打
     */
    PRINT_ACTION_WAIMAI_UNMAPPED(21, "前台未关联菜品防漏打"),

    /**
     * 外卖未关联菜品后厨联
     */
    PRINT_ACTION_WAIMAI_KITCHEN_UNRELATES(25, "后厨未关联菜品防漏打");

    /**
     * Mutable through setCode and setName, and each enum constant is a single shared instance, so
     * a change is seen by every user of that constant.
     */
    private int code;
    private String name;

    /**
     * Enum constructors are implicitly private, and only the constants above call this one.
     */
    WaimaiPrintAction(int code, String name) {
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
