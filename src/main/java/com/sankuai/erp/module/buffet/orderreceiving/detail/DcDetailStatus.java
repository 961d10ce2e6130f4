/*
 * Maps detail status codes to display data: an order label, a call-waiter label, an icon resource
 * and a colour resource. The static lookups scan values() for the constant whose status code
 * matches and fall back to a default when none does. The setters change a constant's fields for
 * every user in the process, and later lookups by code see the change.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;

public enum DcDetailStatus {
    NEW_MESSAGE(0, "新消息", "", 0, 17170445),
    AUTO_OPERATION(1, "自动接单", "", R.mipmap.buffet_ic_success_large, R.color.widgetSuccessColor),
    OPERATED(2, "已接单", "已处理", R.mipmap.buffet_ic_success_large, R.color.widgetSuccessColor),
    TIME_OUT(3, "超时(5分钟)未接单，订单已取消", "已超时", R.mipmap.buffet_ic_failed_large, R.color.buffet_detail_EF5636),
    DENIED(4, "已拒单", "已拒绝", R.mipmap.buffet_ic_failed_large, R.color.buffet_detail_EF5636),
    /**
     * Constants built with three arguments leave resId and color at 0, which the lookups below
     * return as the result.
     */
    CHOOSE_TABLE(5, "选择桌台", ""),
    PAY_LAST_STATUS(6, "接单拒单", ""),
    ACCEPT_ORDER_DISABLE(10, "", ""),
    REFUSE_ORDER_DISABLE(11, "", ""),
    REFUSE_ORDER_ENABLE(12, "", "");
    /**
     * Values for the name argument of getName: 0 picks the call-waiter label and 1 picks the order
     * label.
     */
    public static final int TYPE_CALL_WAITER = 0;
    public static final int TYPE_ORDER = 1;
    private int status;
    private String orderStatusName;
    private String callWaiterName;
    private int resId;
    private int color;

    private DcDetailStatus(final int status, final String orderStatusName, final String callWaiterName) {
        this.status = status;
        this.orderStatusName = orderStatusName;
        this.callWaiterName = callWaiterName;
    }

    private DcDetailStatus(final int status, final String orderStatusName, final String callWaiterName, final int resId, final int color) {
        this(status, orderStatusName, callWaiterName);
        this.resId = resId;
        this.color = color;
    }

    public String getOrderStatusName() {
        return this.orderStatusName;
    }

    public void setOrderStatusName(final String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getCallWaiterName() {
        return this.callWaiterName;
    }

    public void setCallWaiterName(final String callWaiterName) {
        this.callWaiterName = callWaiterName;
    }

    public int getType() {
        return this.status;
    }

    public void setType(final int status) {
        this.status = status;
    }

    public int getResId() {
        return this.resId;
    }

    public void setResId(final int resId) {
        this.resId = resId;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    /**
     * Example: getName(2, 0) returns OPERATED's call-waiter label and getName(2, 1) returns its
     * order label. If no constant has the type, or name is neither 0 nor 1, the result is name as
     * text, so getName(9, 1) gives "1", not the type.
     */
    public static String getName(final int type, final int name) {
        for (final DcDetailStatus status : values()) {
            if (status.getType() == type) {
                if (name == 0) {
                    return status.getCallWaiterName();
                }
                if (name == 1) {
                    return status.getOrderStatusName();
                }
            }
        }
        return Integer.toString(name);
    }

    /**
     * Returns 0 for unknown types and for constants without an icon, such as NEW_MESSAGE.
     */
    public static int getImageResd(final int type) {
        for (final DcDetailStatus status : values()) {
            if (status.getType() == type) {
                return status.getResId();
            }
        }
        return 0;
    }

    public static int getColor(final int type) {
        for (final DcDetailStatus status : values()) {
            if (status.getType() == type) {
                // A zero colour id is returned as 0 without lookup, since 0 is not a valid
                // resource id; other ids are resolved to a colour value through the application's
                // resources.
                if (status.getColor() == 0) {
                    return 0;
                }
                return BuffetComponentHolder.getComponent().getApplication().getResources().getColor(status.getColor());
            }
        }
        return 0;
    }
}
