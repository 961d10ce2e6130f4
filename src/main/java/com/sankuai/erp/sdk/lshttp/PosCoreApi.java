/*
 * Defines shared string constants and groups of integer operation codes for the POS core API.
 */
package com.sankuai.erp.sdk.lshttp;

/**
 * POS 核心接口定义
 */

public class PosCoreApi {
    public static final String BUS_UUID = "bus_uuid";
    /**
     * Written as a complete header line, name and value together, rather than a bare content type.
     */
    public static final String CONTENT_TYPE_APPLICATION_JSON = "Content-Type: application/json";

    /**
     * 菜品营销
     */
    public interface Campaign {
        /**
         * Codes are grouped by hundreds (1xx here, 2xx dish operations, 3xx orders starting at
         * 301, 4xx payments), so no code repeats across groups.
         */
        int DISH_DISCOUNT = 100;
        int PRESENT_DISH = 101;
        int CANCEL_DISH_DISCOUNT = 102;
        int CANCEL_PRESENT_DISH = 103;
        int CHOOSE_CAMPAIGN = 104;
        int CHOOSE_REDUCTION = 105;
        int UPDATE_CAMPAIGN = 106;
    }

    /**
     * 菜品运营
     */
    public interface DishOperate {
        int TRANSFER_DISH = 200;
        int URGE_DISH = 201;
        int SERVE_DISH = 202;
        int RETREAT_DISH = 203;
    }

    /**
     * 下/改/撤/并/结单
     */
    public interface Order {
        int PLACE_ORDER = 301;
        int REVOKE_ORDER = 302;
        int MERGE_ORDER = 303;
        int CHANGE_ORDER = 304;
        int PRINT_PRE_BILL = 305;
        int UPDATE_ORDER = 306;
        int CHECKOUT_DINNER = 307;
        int CHECKOUT_SNACK = 308;

    }

    /**
     * 支付接口
     */
    public interface Pay {
        int SAVE_ONLINE_PAY = 400;
        int DELETE_PAY = 401;
        int START_REFUND_ONLINE_PAY = 402;
        int UPDATE_REFUND_ONLINE_PAY = 403;
    }
}
