/*
 * Entries of the order list's status filter popup. fromPosition turns a popup position into an
 * entry, and fromStatus turns an order status code into the entry that covers it. Status -1 on ALL
 * has the same value as OrderFilter.NONE.
 */
package com.sankuai.erp.component.order.enums;

/**
 * 订单列表的状态筛选项, 按位置排列, 快餐不显示最后一项
 */
public enum OrderStatusItem {
    ALL(0, "全部状态", -1),
    NO_PAID(1, "未结账", 100),
    PAID(2, "已结账", 300),
    CHARGE_BACK(3, "已退单", 500),
    CANCEL(4, "已撤单", 600);

    private final int itemPosition;
    private final String itemName;
    /**
     * The order status code this entry stands for; the codes match OrderItemType.
     */
    private final int status;

    OrderStatusItem(int itemPosition, String itemName, int status) {
        this.itemPosition = itemPosition;
        this.itemName = itemName;
        this.status = status;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public static OrderStatusItem fromPosition(int position) {
        for (OrderStatusItem item : values()) {
            if (item.itemPosition == position) {
                return item;
            }
        }
        // An unknown position such as 7 falls back to ALL.
        return ALL;
    }

    /**
     * 100, 200, 400 都属于未结账
     */
    public static OrderStatusItem fromStatus(int status) {
        switch (status) {
            case 300:
                return PAID;
            case 500:
                return CHARGE_BACK;
            case 600:
                return CANCEL;
            case 100:
            case 200:
            case 400:
                return NO_PAID;
            default:
                // Any other code, such as 700, maps to ALL rather than NO_PAID, unlike
                // OrderItemType.fromStatus.
                return ALL;
        }
    }
}
