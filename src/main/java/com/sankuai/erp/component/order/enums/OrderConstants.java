/*
 * Holds order constants. OrderItemType maps a server status code to the list label and the text
 * colour resource, and fromStatus turns a code into its constant.
 */
package com.sankuai.erp.component.order.enums;

import com.sankuai.erp.component.order.R;

/**
 * 订单常量
 */
public class OrderConstants {

    /**
     * 订单列表中的订单状态及其文字颜色
     */
    public enum OrderItemType {
        NO_PAID(100, "未结账", R.color.order_common_ex_text_color),
        /**
         * ORDERED and ANTI_CHECKOUT share NO_PAID's label and colour, so codes 100, 200 and 400
         * all display as 未结账.
         */
        ORDERED(200, "未结账", R.color.order_common_ex_text_color),
        PAID(300, "已结账", R.color.order_common_text_color),
        ANTI_CHECKOUT(400, "未结账", R.color.order_common_ex_text_color),
        /**
         * CHARGE_BACK and CANCEL both use the light text colour.
         */
        CHARGE_BACK(500, "已退单", R.color.order_common_light_text_color),
        CANCEL(600, "已撤单", R.color.order_common_light_text_color);

        private final int status;
        private final String statusMessage;
        private final int resId;

        OrderItemType(int status, String statusMessage, int resId) {
            this.status = status;
            this.statusMessage = statusMessage;
            this.resId = resId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public int getResId() {
            return resId;
        }

        /**
         * 未知状态按未结账处理
         */
        public static OrderItemType fromStatus(int status) {
            for (OrderItemType type : values()) {
                if (type.status == status) {
                    return type;
                }
            }
            // fromStatus(250) returns NO_PAID, so an unknown code shows as 未结账 in the ex colour.
            return NO_PAID;
        }
    }
}
