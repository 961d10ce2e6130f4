/*
 * Groups user-facing business error definitions into two nested enums, Pay and Checkout. Each
 * constant pairs a numeric code with a Chinese message meant for display. Pay codes run 21001 to
 * 21007 and Checkout codes 11001 to 11004, so the leading digits separate the two groups. A new
 * constant should continue its group's sequence without colliding with the other group.
 */
package com.sankuai.erp.framework.business.export.exception;

/**
 * 业务异常的错误码和信息
 */
public class BusinessErrType {

    /**
     * 支付异常
     */
    public enum Pay {
        /**
         * 获取交易号失败
         */
        ONLINE_PAY_GET_TRADE_NO_FAILED(21001, "获取tradeNo失败"),

        /**
         * 线上支付失败
         */
        ONLINE_PAY_FAILED(21002, "支付失败, 请重试"),

        /**
         * 线上支付撤销支付失败
         */
        ONLINE_PAY_CANCEL_FAILED(21003, "撤消支付失败, 请重试"),
        /**
         * 支付时，当前单号和传入的订单号不一致
         */
        ONLINE_PAY_CURRENT_ORDER_WRONG(21004, "非当前订单，不能发起支付"),
        /**
         * 支付时，参数异常
         */
        ONLINE_PAY_ARGUMENT_EXCEPTION(21005, "支付参数异常, 请重试"),

        /**
         * 未获取到对应的支付数据
         */
        ONLINE_PAY_DATA_EXCEPTION(21006, "未获取到对应的支付数据, 请重试"),
        /**
         * 快捷支付结账失败
         */
        ONLINE_PAY_QUICK_PAY_FAILED(21007, "快捷支付结账失败, 请重试"),
        /**
         * The lone semicolon ends the constant list, letting each constant keep a trailing comma
         * so new entries can be appended without editing the previous line.
         */
        ;

        /**
         * 错误码
         */
        public int code;

        /**
         * 给用户看的message
         */
        public String message;

        /**
         * Only the enum's own constants call this; code and message are stored exactly as given.
         */
        Pay(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 结账异常
     */
    public enum Checkout {
        /**
         * 快餐下单失败
         */
        EXCEPTION_SNACK_PLACE_FAILED(11001, "快餐下单失败，请刷新重试"),

        /**
         * 快餐结账失败
         */
        EXCEPTION_SNACK_CHECKOUT_FAILED(11002, "快餐结账失败，请刷新重试"),


        /**
         * 正餐结账失败
         */
        EXCEPTION_DINNER_CHECKOUT_FAILED(11003, "正餐结账失败，请刷新重试"),
        /**
         * 结账时支付金额不足
         */
        EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH(11004, "结账失败，支付金额不足"),
        ;

        /**
         * 错误码
         */
        public int code;

        /**
         * 给用户看的message
         */
        public String message;

        Checkout(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
