/*
 * Fixed notice texts for checkout, waiter-call, new-order, auto-accepted and failed-order events.
 * The processors pass several of them to VoiceNotifier as the spoken content.
 */
package com.sankuai.erp.module.buffet.component;

public class NotificationText {
    /**
     * 顾客结账订单通知.
     */
    public static final String checkoutOrderNotice = "您有新的顾客结账订单，请及时处理";
    /**
     * 呼叫服务通知.
     */
    public static final String callWaiterNotice = "您有新的呼叫服务消息，请及时处理";

    /**
     * 新的点餐订单
     */
    public static final String newOrderNotice = "您有新的顾客点餐订单，请及时处理";

    /**
     * 自动接单
     */
    public static final String autoAcceptedNotice = "您有新的顾客点餐订单，已为您自动接单了";

    /**
     * 点餐订单下单失败
     */
    public static final String orderFailedNotice = "有顾客点餐订单下单失败，请尽快处理";
}
