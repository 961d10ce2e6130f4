/*
 * Turns order-message events into click-tracking records for four steps: fetching a new order,
 * requesting acceptance, and acceptance success or failure. Each method takes the order id and
 * maps the message type to a payment-stage label. It then passes the step name, a description
 * built from step and label, and the raw message content to BuffetClickTracker. Input missing the
 * needed parts makes a method return without reporting.
 */
package com.sankuai.erp.module.buffet.util;

import android.text.TextUtils;

import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.bean.DcOrderTO;
import com.sankuai.erp.platform.monitor.buffet.BuffetClickTracker;

/**
 * 订单状态上报
 */
public class OrderMonitor {

    /**
     * Types other than the three listed map to an empty label, so the description then ends in a
     * bare separator.
     */
    private static String statusLabel(int status) {
        if (BuffetMessageTypeEnum.PAY_FIRST.status == status) {
            return "先付";
        } else if (BuffetMessageTypeEnum.PAY_LAST.status == status) {
            return "后付";
        } else if (BuffetMessageTypeEnum.CHECKOUT.status == status) {
            return "结账";
        }
        return "";
    }

    /**
     * 埋点上报拉取成功新订单
     * @param dcOrderMessage 订单消息
     */
    public static void reportFetchOrder(BuffetMessageTO dcOrderMessage) {
        if (dcOrderMessage == null || TextUtils.isEmpty(dcOrderMessage.getContent())) {
            return;
        }
        // This step parses the content itself to find the order id. Unparseable content, or a
        // missing or empty id, skips the report.
        DcOrderTO dcOrder = JsonHelper.fromJson(dcOrderMessage.getContent(), DcOrderTO.class);
        if (dcOrder == null || dcOrder.getOrderBase() == null || TextUtils.isEmpty(dcOrder.getOrderBase().getId())) {
            return;
        }
        String orderId = dcOrder.getOrderBase().getId();
        String statusLabel = statusLabel(dcOrderMessage.getType());
        BuffetClickTracker.trackClick(orderId, statusLabel, "拉取新订单", "拉取新订单" + "--" + statusLabel, dcOrderMessage.getContent());
    }

    /**
     * 埋点上报请求LS接单
     * @param dcOrderMessage 订单消息
     */
    public static void reportLsAcceptRequest(BuffetMessageTO dcOrderMessage, DcOrderTO dcOrder) {
        if (dcOrderMessage == null || dcOrder == null || dcOrder.getOrderBase() == null) {
            return;
        }
        // Unlike reportFetchOrder, the id is not checked for emptiness, so a null or empty id is
        // reported as is. The description also carries the retry count; for example, a pay-first
        // message on retry 2 gives 请求LS接单--先付--第2次.
        String orderId = dcOrder.getOrderBase().getId();
        String statusLabel = statusLabel(dcOrderMessage.getType());
        BuffetClickTracker.trackClick(orderId, statusLabel, "请求LS接单", "请求LS接单" + "--" + statusLabel + "--第" + dcOrderMessage.getRetryTime() + "次", dcOrderMessage.getContent());
    }

    /**
     * 埋点上报LS接单成功
     * @param dcOrderMessage 订单消息
     */
    public static void reportLsAcceptSuccess(BuffetMessageTO dcOrderMessage, DcOrderTO dcOrder) {
        if (dcOrderMessage == null || dcOrder == null || dcOrder.getOrderBase() == null) {
            return;
        }
        String orderId = dcOrder.getOrderBase().getId();
        String statusLabel = statusLabel(dcOrderMessage.getType());
        BuffetClickTracker.trackClick(orderId, statusLabel, "LS接单成功", "LS接单成功" + "--" + statusLabel + "--第" + dcOrderMessage.getRetryTime() + "次", dcOrderMessage.getContent());
    }

    /**
     * 埋点上报LS接单失败
     * @param dcOrderMessage 订单消息
     */
    public static void reportLsAcceptFailure(BuffetMessageTO dcOrderMessage, DcOrderTO dcOrder) {
        if (dcOrderMessage == null || dcOrder == null || dcOrder.getOrderBase() == null) {
            return;
        }
        String orderId = dcOrder.getOrderBase().getId();
        String statusLabel = statusLabel(dcOrderMessage.getType());
        BuffetClickTracker.trackClick(orderId, statusLabel, "LS接单失败", "LS接单失败" + "--" + statusLabel + "--第" + dcOrderMessage.getRetryTime() + "次", dcOrderMessage.getContent());
    }
}
