/*
 * Reports snack and order payment steps to the monitoring platform. Each method builds a fresh map
 * of fields and serializes it with EventTracker.toJson. It then calls
 * PayStatReporter.reportPayEvent with the message id, a pay type value and the action value.
 * Success maps to MonitorKeys.SUCCESS_CODE and failure to MonitorKeys.DEFAULT_LEVEL. An exception,
 * when given, adds its message. Every body is wrapped in a catch of Throwable, so reporting can
 * never throw into the payment flow that calls it.
 */
package com.sankuai.erp.shoppingcart.utils;

import com.google.gson.Gson;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.platform.monitor.base.EventTracker;
import com.sankuai.erp.platform.monitor.base.MonitorKeys;
import com.sankuai.erp.platform.monitor.pay.PayAction;
import com.sankuai.erp.platform.monitor.pay.PayStatReporter;
import com.sankuai.erp.platform.monitor.pay.PayType;

import java.util.HashMap;

/**
 * 支付相关行为的监控上报。
 */
public final class PayMonitorReporter {

    /**
     * Shared Gson used only to turn a SnackHoldResultTO into a JSON string that is nested as one
     * field of the event data.
     */
    private static Gson GSON = new Gson();

    /**
     * 上报: 小食品继续付款
     */
    public static void reportMorePay(String msgId) {
        // Sends an empty data map, so the event carries only the message id, the snack pay type
        // and the more-pay action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_MORE_PAY.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报: 小食品快速付款
     */
    public static void reportQuickPay(String msgId, int payType) {
        // The only field is the caller's payType int, reported with the quick-pay action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put("payType", payType);
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_QUICK_PAY.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报: holdAndFetchSnackOrder 调用结果及异常
     *
     * @param msgId     消息ID
     * @param isSuccess 是否成功
     */
    public static void reportHoldAndFetch(String msgId, boolean isSuccess, Exception exception) {
        // The exception message is stored as-is, including a null message, because HashMap accepts
        // null values. The code field is always added, whether or not an exception is given.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_HOLD_AND_FETCH_SNACK_ORDER.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报: fetchSnackOrder 调用结果及异常
     *
     * @param msgId     消息ID
     * @param isSuccess 是否成功
     */
    public static void reportFetchSnackOrder(String msgId, boolean isSuccess, Exception exception) {
        // Same fields as the hold-and-fetch report, but tagged with the fetch-snack-order action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_FETCH_SNACK_ORDER.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报: 小食品手动 hold 结果
     *
     * @param msgId       消息ID
     * @param holdResult  hold 结果
     * @param isSuccess   是否成功
     * @param exception   异常
     */
    public static void reportHoldSnackManual(String msgId, SnackHoldResultTO holdResult, boolean isSuccess, Exception exception) {
        // The hold result is serialized to its own JSON string and then embedded inside the outer
        // JSON, so readers must decode it twice. A null result omits the field.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            if (holdResult != null)
                data.put("SnackHoldResultTO", GSON.toJson(holdResult));
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_HOLD_SNACK_MANUAL.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报: 小食品自动 hold 结果
     *
     * @param msgId       消息ID
     * @param snackHoldResultTO  hold 结果
     * @param isSuccess   是否成功
     * @param exception   异常
     */
    public static void reportHoldSnackAuto(String msgId, SnackHoldResultTO snackHoldResultTO, boolean isSuccess, Exception exception) {
        // Identical to the manual hold report except for the auto-hold action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            if (snackHoldResultTO != null)
                data.put("SnackHoldResultTO", GSON.toJson(snackHoldResultTO));
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_SNACK.getValue(), PayAction.ACTION_HOLD_SNACK_AUTO.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报：订单合并 调用结果
     *
     * @param msgId       消息ID
     * @param isSuccess   是否成功
     */
    public static void reportMergeOrder(String msgId, boolean isSuccess, Exception exception) {
        // Passes null as the pay type, because the merge event is not tied to snack or order
        // payment.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_MERGE_ORDER.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报：订单取消 调用结果
     *
     * @param msgId       消息ID
     * @param isSuccess   是否成功
     */
    public static void reportCancelOrder(String msgId, boolean isSuccess, Exception exception) {
        // Also passes a null pay type, tagged with the cancel-order action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            if (exception != null) {
                data.put("exception", exception.getMessage());
            }
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_CANCEL_ORDER.getValue(), EventTracker.toJson(data));
        } catch (Throwable e) {
        }
    }

    /**
     * 上报：下单并结账调用结果和异常
     *
     * @param msgId     消息ID
     * @param isSuccess 是否成功
     * @param exception 异常
     */
    public static void reportOrderPlaceAndCheckout(final String msgId, final boolean isSuccess, final Exception exception) {
        // The code is put before the exception here, but map order does not affect content. It is
        // reported under the order pay type rather than the snack one.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            if (null != exception) {
                data.put("exception", exception.getMessage());
            }
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_ORDER.getValue(), PayAction.ACTION_ORDER_PLACE_AND_CHECKOUT.getValue(), EventTracker.toJson(data));
        } catch (Throwable ignored) {
        }
    }

    /**
     * 上报：下单调用结果和异常
     *
     * @param msgId     消息ID
     * @param isSuccess 是否成功
     * @param exception 异常
     */
    public static void reportOrderPlace(final String msgId, final boolean isSuccess, final Exception exception) {
        // Same fields as place-and-checkout, with the plain order-place action.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put(MonitorKeys.CODE_KEY, isSuccess ? MonitorKeys.SUCCESS_CODE : MonitorKeys.DEFAULT_LEVEL);
            if (null != exception) {
                data.put("exception", exception.getMessage());
            }
            PayStatReporter.reportPayEvent(msgId, PayType.PAY_TYPE_ORDER.getValue(), PayAction.ACTION_ORDER_PLACE.getValue(), EventTracker.toJson(data));
        } catch (Throwable ignored) {
        }
    }

}
