/*
 * Int codes for a table's state (other, free, opened, eating, paid), plus code 5, a single value
 * that stands for free, opened or eating together.
 */
package com.sankuai.erp.framework.enums;

/**
 * 桌台状态
 */
public enum TableStatusEnum {

    OTHER(0, "其他"),
    FREE(1, "空闲"),
    OPENING(2, "已开台"),
    EATING(3, "用餐中"),
    PAYED(4, "已结账"),
    FREE_OPENING_EATING(5, "空闲、已开台或用餐中");

    private final int status;
    private final String desc;

    TableStatusEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 status 查找，未匹配时返回 OTHER
     */
    public static TableStatusEnum getTableStatus(int status) {
        for (TableStatusEnum item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        // Codes outside 0 to 5 map to OTHER, the same constant as code 0.
        return OTHER;
    }
}
