/*
 * Reports order-handling events to WaimaiClickTracker, with one trackClick call per order and
 * event. Every public method maps an int business type to a platform label with businessName and
 * builds the message as status plus "--" plus that label with joinMessage. The detail passed is
 * either empty, the JSON of an ExtraMessage carrying a reason or failure text, or, for auto-accept
 * results, the JSON of a whole OrderRecord. The list methods loop over pulled or auto-accept
 * batches. The single-order methods cover the manual accept, reject, refund, cancel and delivery
 * steps, each as a request, success and failure trio. No static state is kept between calls.
 */
package com.sankuai.erp.waimai.platform.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.platform.monitor.waimai.WaimaiClickTracker;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderBodyTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;

import java.io.Serializable;
import java.util.List;

public class OrderReportUtil {
    /**
     * Only ELEME's code maps to "饿了么"; any other value, including codes with no BusinessType
     * entry, maps to "美团".
     */
    private static String businessName(int businessType) {
        return businessType == BusinessType.ELEME.getCode() ? "饿了么" : "美团";
    }

    /**
     * Emits one "拉取新订单" event with an empty detail per pulled order; an empty list reports
     * nothing, and a null list throws NullPointerException in the for-each.
     */
    public static void reportPullNewOrders(List<OrderDetailTO> orders) {
        for (OrderDetailTO orderDetail : orders) {
            String orderId = orderDetail.getOrderId();
            // An order detail without its nested order falls back to the MEITUAN code, so it is
            // labelled "美团".
            int businessType = orderDetail.getOrder() != null
                    ? orderDetail.getOrder().getBusinessType()
                    : BusinessType.MEITUAN.getCode();

            String businessName = businessName(businessType);

            // The status is sent twice: once on its own and once inside the joined message.
            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拉取新订单",
                    /* message= */ joinMessage("拉取新订单", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * Example: status "拒单成功" with label "美团" gives "拒单成功--美团"; a null label yields "拒单成功--null"
     * through string concatenation.
     */
    @NonNull
    private static String joinMessage(String status, String businessName) {
        return status + "--" + businessName;
    }

    /**
     * Same shape as reportPullNewOrders but tagged "拉取新退单"; a missing nested order again defaults
     * the label to "美团".
     */
    public static void reportPullRefunds(List<OrderDetailTO> refundOrders) {
        for (OrderDetailTO refundOrder : refundOrders) {
            String orderId = refundOrder.getOrderId();
            int businessType = refundOrder.getOrder() != null
                    ? refundOrder.getOrder().getBusinessType()
                    : BusinessType.MEITUAN.getCode();
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拉取新退单",
                    /* message= */ joinMessage("拉取新退单", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * Same shape again, tagged "拉取新取消订单", with the same MEITUAN fallback for a missing nested
     * order.
     */
    public static void reportPullCancels(List<OrderDetailTO> cancelOrders) {
        for (OrderDetailTO cancelOrder : cancelOrders) {
            String orderId = cancelOrder.getOrderId();
            int businessType = cancelOrder.getOrder() != null
                    ? cancelOrder.getOrder().getBusinessType()
                    : BusinessType.MEITUAN.getCode();
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拉取新取消订单",
                    /* message= */ joinMessage("拉取新取消订单", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * Reads the business type straight from each accept body, so there is no null-order fallback
     * here; each body yields one "自动请求接单" event.
     */
    public static void reportAutoAcceptRequests(List<AcceptOrderBodyTO> orders) {
        for (AcceptOrderBodyTO acceptBody : orders) {
            String orderId = acceptBody.getOrderId();
            int businessType = acceptBody.getBusinessType();
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自动请求接单",
                    /* message= */ joinMessage("自动请求接单", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * Reports every body as "自动接单失败" with an empty detail, whereas reportAutoAcceptResults sends
     * the same status with a serialized record as detail.
     */
    public static void reportAutoAcceptFailures(List<AcceptOrderBodyTO> orders) {
        for (AcceptOrderBodyTO acceptBody : orders) {
            String orderId = acceptBody.getOrderId();
            int businessType = acceptBody.getBusinessType();
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自动接单失败",
                    /* message= */ joinMessage("自动接单失败", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * Ignores a null record; otherwise it passes the record's label as the business argument and
     * its status as the status argument.
     */
    private static void reportRecord(OrderRecord record) {
        if (record != null) {
            String message = joinMessage(record.status, record.businessType);
            // The whole record, including orderId, label, status and detail, goes through
            // JsonHelper.toJson for the detail argument.
            String detail = JsonHelper.toJson(record);
            WaimaiClickTracker.trackClick(record.orderId, record.businessType, record.status, message, detail);
        }
    }

    /**
     * Pairs each result with its accept body by order id to find the label; results drive the
     * loop, so a body with no result is never reported here.
     */
    public static void reportAutoAcceptResults(List<HandleOrderResultTO> results, List<AcceptOrderBodyTO> orders) {
        for (HandleOrderResultTO result : results) {
            OrderRecord record = new OrderRecord();
            record.orderId = result.getOrderId();
            // The success flag alone chooses between the success and failure status text.
            record.status = result.isSuccess() ? "自动接单成功" : "自动接单失败";

            // The scan does not stop at a match, so with duplicate order ids the last matching
            // body sets the label; with no match businessType stays null and the message ends in
            // "--null".
            for (AcceptOrderBodyTO acceptBody : orders) {
                if (TextUtils.equals(acceptBody.getOrderId(), result.getOrderId())) {
                    record.businessType = businessName(acceptBody.getBusinessType());
                }
            }
            // The result's status message ends up inside the serialized record, not as a separate
            // trackClick argument.
            record.detail = result.getStatus().getMsg();

            reportRecord(record);
        }
    }

    /**
     * The single-order reports from here on take the raw business type and resolve the label per
     * call; their request and success variants send an empty detail.
     */
    public static void reportManualAcceptRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "手动请求接单",
                    /* message= */ joinMessage("手动请求接单", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportManualAcceptSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "手动接单成功",
                    /* message= */ joinMessage("手动接单成功", businessName),
                    /* detail=  */ "");
        }
    }

    /**
     * The failure text is wrapped in ExtraMessage, so the detail is the JSON form of an object
     * whose only field, message, holds that text.
     */
    public static void reportManualAcceptFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "手动接单失败",
                    /* message= */ joinMessage("手动接单失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * Unlike most request reports, this reject request carries a detail: the reason, wrapped the
     * same way as failure text.
     */
    public static void reportRejectOrderRequestWithReason(String orderId, int businessType, String reason) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求拒单",
                    /* message= */ joinMessage("请求拒单", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(reason)));
        }
    }

    public static void reportRejectOrderSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒单成功",
                    /* message= */ joinMessage("拒单成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportRejectOrderFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒单失败",
                    /* message= */ joinMessage("拒单失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * The success and failure reports that follow this agree request use the status text "退款请求成功"
     * and "退款请求失败".
     */
    public static void reportRefundAgreeRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求同意退款",
                    /* message= */ joinMessage("请求同意退款", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportRefundRequestSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "退款请求成功",
                    /* message= */ joinMessage("退款请求成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportRefundRequestFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "退款请求失败",
                    /* message= */ joinMessage("退款请求失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * The refund reject request carries the reason as its detail, as the order reject request
     * does.
     */
    public static void reportRefundRejectRequest(String orderId, int businessType, String reason) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求拒绝退款",
                    /* message= */ joinMessage("请求拒绝退款", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(reason)));
        }
    }

    public static void reportRefundRejectSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒绝退款成功",
                    /* message= */ joinMessage("拒绝退款成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportRefundRejectFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒绝退款失败",
                    /* message= */ joinMessage("拒绝退款失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * The cancel agree trio follows the same request, success and failure pattern, with failure
     * text wrapped in ExtraMessage.
     */
    public static void reportCancelAgreeRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求同意取消",
                    /* message= */ joinMessage("请求同意取消", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelAgreeSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "同意取消成功",
                    /* message= */ joinMessage("同意取消成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelAgreeFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "同意取消失败",
                    /* message= */ joinMessage("同意取消失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * Unlike the refund reject request, the cancel reject request takes no reason and sends an
     * empty detail.
     */
    public static void reportCancelRejectRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求拒绝取消",
                    /* message= */ joinMessage("请求拒绝取消", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelRejectSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒绝取消成功",
                    /* message= */ joinMessage("拒绝取消成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelRejectFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "拒绝取消失败",
                    /* message= */ joinMessage("拒绝取消失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * The self-delivery trio uses its own status strings, which are distinct from the combined
     * dispatch strings below.
     */
    public static void reportSelfDeliveryRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求自配送",
                    /* message= */ joinMessage("请求自配送", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportSelfDeliverySuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自配送成功",
                    /* message= */ joinMessage("自配送成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportSelfDeliveryFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自配送失败",
                    /* message= */ joinMessage("自配送失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * Dispatch uses the combined status "请求专送/自配送" and its success and failure counterparts.
     */
    public static void reportDispatchRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求专送/自配送",
                    /* message= */ joinMessage("请求专送/自配送", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportDispatchSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "专送/自配送成功",
                    /* message= */ joinMessage("专送/自配送成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportDispatchFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "专送/自配送失败",
                    /* message= */ joinMessage("专送/自配送失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    public static void reportCancelDeliveryRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求取消配送",
                    /* message= */ joinMessage("请求取消配送", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelDeliverySuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "取消配送成功",
                    /* message= */ joinMessage("取消配送成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportCancelDeliveryFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "取消配送失败",
                    /* message= */ joinMessage("取消配送失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * The delivered trio reports self-delivery arrival using the "自配送送达" statuses.
     */
    public static void reportDeliveredRequest(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "请求自配送送达",
                    /* message= */ joinMessage("请求自配送送达", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportDeliveredSuccess(String orderId, int businessType) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自配送送达成功",
                    /* message= */ joinMessage("自配送送达成功", businessName),
                    /* detail=  */ "");
        }
    }

    public static void reportDeliveredFailure(String orderId, int businessType, String detail) {
        {
            String businessName = businessName(businessType);

            WaimaiClickTracker.trackClick(orderId, businessName,
                    /* status= */ "自配送送达失败",
                    /* message= */ joinMessage("自配送送达失败", businessName),
                    /* detail=  */ JsonHelper.toJson(new ExtraMessage(detail)));
        }
    }

    /**
     * Holds one auto-accept result for reportRecord; businessType stores the label string, not the
     * int code, and stays null when no body matched.
     */
    private static class OrderRecord implements Serializable {
        String orderId;
        String businessType;
        String status;
        String detail;
    }

    /**
     * Wraps a free-text reason or failure message so the detail argument is a JSON object rather
     * than a bare string.
     */
    private static class ExtraMessage implements Serializable {
        String message;

        public ExtraMessage(String message) {
            this.message = message;
        }
    }
}
