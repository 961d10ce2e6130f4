/*
 * Lists the LAN service's error codes, each with a number, a message template and a show flag.
 * Numbers are grouped by range: 1xxx request and client checks, 2xxx accounts, 3xxx orders and
 * payments, 4xxx shift handover, and 500 for system errors. Templates with %s are filled by
 * LocalServerException.getFormatMsg, where a missing argument makes String.format throw.
 */
package com.sankuai.sjst.platform.common;

/**
 * 局域网服务错误码
 */
public enum ExceptionCode {

    SYSTEM_ERROR(500, "系统异常，请稍后重试", true),
    PARAM_ERROR(1001, "参数错误：%s", true),
    TENANT_ID_IS_NULL(1002, "租户ID为空", true),
    POI_ID_IS_NULL(1003, "门店ID为空", true),
    POI_CHECK_ERROR(1004, "门店校验失败，请确认登录的门店", true),
    USER_CHECK_ERROR(1005, "收银员未登录，请在主收银登录", true),
    CONFIG_TIMESTAMP_NOT_MATCHING(1006, "配置已更新，请同步配置后重试", true),
    WAITER__VERSION_CHECK_ERROR(1007, "服务员App版本过低，请升级", true),
    REQUIRED_MINIMUM_V_WAITER_APP(1008, "服务员App版本过低，最低要求版本%s", true),
    /**
     * Takes two arguments in order: the slave cashier's version, then the master's.
     */
    SLAVE_POS_VERSION_ERROR(1009, "副收银版本%s与主收银版本%s不一致，请升级", true),
    WAITER_VERSION_NOT_MATCH(1010, "服务员App版本过低，要求版本不低于%s", true),
    ACCOUNT_NOT_EXIST(2001, "账号不存在", true),
    PASSWORD_ERROR(2002, "账号或密码错误", true),
    ORDER_NOT_EXIST(3001, "订单不存在", true),
    ORDER_VERSION_ERROR(3002, "订单已被修改，请刷新后重试", true),
    ORDER_ALREADY_CHECKOUT(3003, "订单已结账", true),
    ORDER_NOT_CHECKOUT(3004, "订单未结账", true),
    /**
     * Filled in order with the amount due, then the received total, as OrderService.checkout
     * passes them.
     */
    PAY_NOT_ENOUGH(3005, "支付金额不足，应收%s，已收%s", true),
    PAY_NOT_EXIST(3006, "支付记录不存在", true),
    PAY_STATUS_ERROR(3007, "支付状态不允许此操作", true),
    VIP_NOT_LOGIN(3008, "订单未登录会员", true),
    VIP_PAY_USED(3009, "订单已使用会员支付，不能退出会员", true),
    ORDER_HAS_PAY(3010, "订单已有支付，不能撤单", true),
    ORDER_CLOSED(3011, "订单已撤单或已并单", true),
    TABLE_HAS_NO_ORDER(3012, "目标桌台没有未结账的订单", true),
    ROTA_NOT_EXIST(4001, "交班记录不存在", true),
    ROTA_HAS_UN_CHECKOUT_ORDER(4002, "还有%s笔未结账订单，不能交班", true);

    private final int code;

    private final String msg;

    /**
     * Every code listed here sets show to true.
     */
    private final boolean show;

    ExceptionCode(int code, String msg, boolean show) {
        this.code = code;
        this.msg = msg;
        this.show = show;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShow() {
        return show;
    }
}
