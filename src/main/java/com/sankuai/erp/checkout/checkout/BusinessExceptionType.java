/*
 * Maps numeric business error codes to a short user message; fromCode does a linear scan over the
 * constants and falls back to the default constant for any code not listed.
 */
package com.sankuai.erp.checkout.checkout;

public enum BusinessExceptionType {
    ORDER_EXCEPTION_DEFAULT(0, "异常"),
    ORDER_VERSION_EXPIRE(41003, "订单变动"),
    ORDER_CHECKOUT_ALREADY(41004, "已结账"),
    ORDER_CHECKOUT_ALREADY_CHARGE_BACK(41005, "已退单"),
    ORDER_CHECKOUT_ALREADY_CANCELED(41006, "已撤单"),
    CHECKOUT_ORDER_MODIFY_PAYED_NOT_ENOUGH(41016, "支付金额不足"),
    ORDER_VERSION_ILLEGAL(41021, "订单变动"),
    CONFIG_NOT_MATCHING(91005, "配置不一致"),
    SNACK_IS_EMPTY(41038, "空白订单无法存单，删除该订单"),
    ONLINE_PAY_NOT_CANCELED(42014, "无法删除快餐订单，请先撤销支付"),
    ORDER_VIP_IS_NOT_NULL(42904, "无法删除快餐订单，请先退出会员");

    public int code;
    public String message;

    BusinessExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the first constant whose code matches. All codes are distinct, so each resolves to
     * exactly one constant; an unknown code such as 12345, or 0, yields ORDER_EXCEPTION_DEFAULT.
     */
    public static BusinessExceptionType fromCode(int errorCode) {
        for (BusinessExceptionType ex : values()) {
            if (errorCode == ex.code) {
                return ex;
            }
        }

        return ORDER_EXCEPTION_DEFAULT;
    }
}
