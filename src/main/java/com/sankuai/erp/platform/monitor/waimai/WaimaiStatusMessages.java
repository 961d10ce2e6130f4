/*
 * Holds the Chinese status texts for delivery-order monitoring as constants, grouped by operation:
 * delivery and its cancellation, pulling new orders, acceptance, rejection, and agreeing to or
 * refusing refunds and cancellations. Most groups follow a request, success, failure pattern, so
 * each operation has one text before the call and one per outcome.
 */
package com.sankuai.erp.platform.monitor.waimai;

/**
 * 外卖监控的各种状态。
 */
public interface WaimaiStatusMessages {

    /**
     * This belongs with REQUEST_SELF_DELIVERY and SELF_DELIVERY_SUCCESS at the end of the
     * interface, which complete its group.
     */
    public static final String SELF_DELIVERY_FAILED = "自配送失败";
    /**
     * These texts cover both dedicated and self delivery under one wording.
     */
    public static final String REQUEST_DELIVERY = "请求专送/自配送";
    public static final String DELIVERY_SUCCESS = "专送/自配送成功";
    public static final String DELIVERY_FAILED = "专送/自配送失败";
    public static final String REQUEST_CANCEL_DELIVERY = "请求取消配送";
    public static final String CANCEL_DELIVERY_SUCCESS = "取消配送成功";
    public static final String CANCEL_DELIVERY_FAILED = "取消配送失败";
    /**
     * This group is the delivered step (送达), distinct from REQUEST_SELF_DELIVERY, which starts
     * self-delivery.
     */
    public static final String REQUEST_SELF_DELIVERED = "请求自配送送达";
    public static final String SELF_DELIVERED_SUCCESS = "自配送送达成功";
    public static final String SELF_DELIVERED_FAILED = "自配送送达失败";

    /**
     * The pull texts have no success or failure counterparts.
     */
    public static final String PULL_NEW_ORDER = "拉取新订单";
    public static final String PULL_NEW_REFUND = "拉取新退单";
    public static final String PULL_NEW_CANCEL_ORDER = "拉取新取消订单";

    /**
     * Automatic and manual acceptance use separate texts, so the two paths stay distinguishable in
     * reports.
     */
    public static final String AUTO_REQUEST_ACCEPT = "自动请求接单";
    public static final String AUTO_ACCEPT_FAILED = "自动接单失败";
    public static final String AUTO_ACCEPT_SUCCESS = "自动接单成功";
    public static final String MANUAL_REQUEST_ACCEPT = "手动请求接单";
    public static final String MANUAL_ACCEPT_FAILED = "手动接单失败";
    public static final String MANUAL_ACCEPT_SUCCESS = "手动接单成功";

    public static final String REQUEST_REJECT_ORDER = "请求拒单";
    public static final String REJECT_SUCCESS = "拒单成功";
    public static final String REJECT_FAILED = "拒单失败";

    public static final String REQUEST_AGREE_REFUND = "请求同意退款";
    /**
     * These outcomes describe the refund request, not the agreement, unlike the REJECT_REFUND
     * texts.
     */
    public static final String REFUND_REQUEST_SUCCESS = "退款请求成功";
    public static final String REFUND_REQUEST_FAILED = "退款请求失败";

    public static final String REQUEST_REJECT_REFUND = "请求拒绝退款";
    public static final String REJECT_REFUND_SUCCESS = "拒绝退款成功";
    public static final String REJECT_REFUND_FAILED = "拒绝退款失败";

    public static final String REQUEST_AGREE_CANCEL = "请求同意取消";
    public static final String AGREE_CANCEL_SUCCESS = "同意取消成功";
    public static final String AGREE_CANCEL_FAILED = "同意取消失败";

    public static final String REQUEST_REJECT_CANCEL = "请求拒绝取消";
    public static final String REJECT_CANCEL_SUCCESS = "拒绝取消成功";
    public static final String REJECT_CANCEL_FAILED = "拒绝取消失败";

    public static final String REQUEST_SELF_DELIVERY = "请求自配送";
    public static final String SELF_DELIVERY_SUCCESS = "自配送成功";
}
