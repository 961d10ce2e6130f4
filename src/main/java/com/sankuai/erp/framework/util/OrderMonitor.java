/*
 * Reports order and payment events for monitoring. Each method puts event details into a HashMap,
 * serializes it with EventTracker.toJson, and passes it to PayStatReporter.reportPayEvent with the
 * order id, a pay type value or null, and a PayAction code. Every report sits inside a catch of
 * Throwable, so a failure anywhere, including one caused by a null argument, drops the event
 * without reaching the caller. logStartOnlinePay and logOpenTable return the reporter's result, or
 * "" on failure. Methods that take a traceId store a non-empty one under MonitorKeys.parentKey, so
 * such a result can be passed in to tie later events to it.
 */
package com.sankuai.erp.framework.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigResObj;
import com.sankuai.erp.platform.monitor.base.EventTracker;
import com.sankuai.erp.platform.monitor.base.MonitorKeys;
import com.sankuai.erp.platform.monitor.pay.PayAction;
import com.sankuai.erp.platform.monitor.pay.PayStatReporter;
import com.sankuai.erp.platform.monitor.pay.PayType;

import java.util.Collection;
import java.util.HashMap;

final public class OrderMonitor {

    /**
     * Plain Gson with default settings, so null fields are omitted, unlike the GsonUtils instance.
     */
    private static Gson gson = new Gson();


    /**
     * The result is added through its toString rather than Gson, and a null result is left out; a
     * null payType throws inside the try, so nothing is reported.
     */
    public static void logAfterOnlinePay(String orderId, OnlinePayResult result, PayType payType, String traceId) {

        try {
            HashMap<String, Object> map = new HashMap<>();
            if (result != null) {
                map.put("onlinePayResult", result.toString());
            }
            if (!TextUtils.isEmpty(traceId)) {
                // Empty traceIds are left out, so no empty parent key is sent.
                map.put(MonitorKeys.parentKey, traceId);
            }

            PayStatReporter.reportPayEvent(orderId, payType.getValue(),
                    PayAction.ACTION_ONLINE_PAY_AFTER_ONLINE_PAY.getValue(), EventTracker.toJson(map));

        } catch (Throwable e) {

        }
    }

    public static void logAfterGetTradeNo(String orderId, String tradeNo, PayType payType, String traceId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // tradeNo is stored even when it is null or empty, unlike traceId.
            map.put("tradeNo", tradeNo);

            if (!TextUtils.isEmpty(traceId)) {
                map.put(MonitorKeys.parentKey, traceId);
            }
            PayStatReporter.reportPayEvent(orderId, payType.getValue(),
                    PayAction.ACTION_ONLINE_PAY_AFTER_GET_TRADE_NO.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {

        }

    }

    /**
     * param is serialized with Gson rather than toString. On any failure the result is an empty
     * string, which later calls skip as a traceId because of their TextUtils.isEmpty check.
     */
    public static String logStartOnlinePay(String orderId, OnlinePayParam param, PayType payType) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (param != null) {
                map.put("onlinePayParam", gson.toJson(param));
            }
            return PayStatReporter.reportPayEvent(orderId, payType.getValue(),
                    PayAction.ACTION_ONLINE_PAY_START_ONLINE_PAY.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Success is coded as MonitorKeys.successCode and failure as MonitorKeys.defaultLevel under
     * codeKey; only the exception's message is kept, not its stack.
     */
    public static void logMergeTable(String orderId, Table table, boolean result, Exception e) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (table != null) {
                map.put("table", gson.toJson(table));
            }
            if (e != null) {
                map.put("exception", e.getMessage());
            }
            map.put(MonitorKeys.codeKey, result ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            PayStatReporter.reportPayEvent(orderId, null, PayAction.ACTION_MERGE_TABLE.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {
        }

    }

    /**
     * Same payload as logMergeTable; only the action code differs.
     */
    public static void logTransferTable(String orderId, Table table, boolean result, Exception e) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (table != null) {
                map.put("table", gson.toJson(table));
            }
            if (e != null) {
                map.put("exception", e.getMessage());
            }
            map.put(MonitorKeys.codeKey, result ? MonitorKeys.successCode : MonitorKeys.defaultLevel);

            PayStatReporter.reportPayEvent(orderId, null, PayAction.ACTION_TRANSFER_TABLE.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }
    }

    public static void logRetreatDish(String orderId, OperationDishTO dishTo) {

        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // A null dishTo is still reported, because Gson.toJson(null) gives the text null.
            map.put("OperationDishTO", gson.toJson(dishTo));
            PayStatReporter.reportPayEvent(orderId, null, PayAction.ACTION_RETREAT_DISH.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }
    }

    public static void logTransferDish(String orderId, TransferDishTO dishTO) {

        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("TransferDishTO", gson.toJson(dishTO));

            PayStatReporter.reportPayEvent(orderId, null, PayAction.ACTION_TRANSGER_DISH.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }
    }

    public static void logUrgeDish(String orderId, OperationDishTO dishTo) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Same payload key as logRetreatDish; only the action code tells the two apart.
            map.put("OperationDishTO", gson.toJson(dishTo));
            PayStatReporter.reportPayEvent(orderId, null, PayAction.ACTION_URGE_DISH.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }

    }

    public static void logDeleteDishCampaign(Order order, String[] uuidArray) {
        if (order == null) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The array goes in raw and is left for EventTracker.toJson to serialize; a null array
            // is still put in.
            map.put("uuidArray", uuidArray);
            PayStatReporter.reportPayEvent(order.getOrderId(), null, PayAction.ACTION_DELETE_DISH_CAMPAIGN.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }

    }

    public static void logClearDishes(Order order) {
        if (order == null) {
            return;
        }
        try {

            // Empty payload: the action code alone records the event.
            HashMap<String, Object> map = new HashMap<>();
            PayStatReporter.reportPayEvent(order.getOrderId(), null, PayAction.ACTION_CLEAR_DISHES.getValue(),
                    EventTracker.toJson(map));

        } catch (Throwable t) {

        }

    }

    public static void logRemoveDish(Order order, Dish dish) {
        if (order == null || dish == null) {
            return;
        }
        try {

            HashMap<String, Object> map = new HashMap<>();
            // The Dish object itself goes in and is left for EventTracker.toJson to serialize,
            // whereas logUpdateDish and logPickDish serialize it with gson first.
            map.put("dish", dish);
            PayStatReporter.reportPayEvent(order.getOrderId(), null, PayAction.ACTION_REMOVE_DISH.getValue(),
                    EventTracker.toJson(map));

        } catch (Throwable t) {

        }
    }

    public static void logUpdateDish(Order order, Dish dish, String updateType, Object updateData) {
        if (order == null || dish == null) {
            return;
        }
        try {

            HashMap<String, Object> map = new HashMap<>();
            map.put("updateType", updateType);
            map.put("dish", gson.toJson(dish));
            // updateData goes in unserialized while the dish is serialized up front; a null
            // updateType or updateData is still stored.
            map.put("updateData", updateData);
            PayStatReporter.reportPayEvent(order.getOrderId(), null, PayAction.ACTION_UPDATE_DISH.getValue(),
                    EventTracker.toJson(map));

        } catch (Throwable t) {

        }
    }

    public static void logPickDish(Order order, Dish dish, String pickType) {

        try {
            // Mandatory dishes are skipped before the null-order check; a null dish throws here
            // and the throw is swallowed, so nothing is reported.
            if (dish.isMandatoryDish()) {
                return;
            }
            if (order == null) {
                return;
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("pickType", pickType);

            map.put("dish", gson.toJson(dish));
            PayStatReporter.reportPayEvent(order.getOrderId(), null, PayAction.ACTION_PICK_DISH.getValue(),
                    EventTracker.toJson(map));
        } catch (Throwable t) {

        }
    }

    /**
     * The code is fixed at 1 under codeKey, filed under PAY_TYPE_ORDER and ACTION_MANDATORY_DISH,
     * the same action that logMandatoryDish uses; a null order throws and the catch swallows it.
     */
    public static void logMandatoryDishError(@org.jetbrains.annotations.NotNull ApiException e, String traceId, Order order) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put(MonitorKeys.codeKey, 1);
            if (!TextUtils.isEmpty(traceId)) {
                map.put(MonitorKeys.parentKey, traceId);
            }
            map.put("errorMessage", e.getErrorMsg());
            PayStatReporter.reportPayEvent(order.getOrderId(), PayType.PAY_TYPE_ORDER.getValue(),
                    PayAction.ACTION_MANDATORY_DISH.getValue(), EventTracker.toJson(map));

        } catch (Throwable t) {

        }
    }

    public static void logMandatoryDish(MandatoryDishConfigResObj result, String traceId, Order order) {
        try {
            // Nothing is reported when result is null or has no items.
            if (result == null || CollectionUtils.isEmpty((Collection) result.items)) {
                return;
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("mandatoryItems", result.items);
            if (!TextUtils.isEmpty(traceId)) {
                map.put(MonitorKeys.parentKey, traceId);
            }
            PayStatReporter.reportPayEvent(order.getOrderId(), PayType.PAY_TYPE_ORDER.getValue(),
                    PayAction.ACTION_MANDATORY_DISH.getValue(), EventTracker.toJson(map));

        } catch (Throwable t) {

        }
    }

    /**
     * Serializes the whole order and returns reportPayEvent's result so later events can carry it
     * as traceId; a null order or any failure gives an empty string.
     */
    public static String logOpenTable(Order order) {
        try {
            if (order == null) {
                return "";
            }

            HashMap<String, Object> map = new HashMap<>();

            map.put("order", gson.toJson(order));
            String reportTraceId = PayStatReporter.reportPayEvent(order.getOrderId(), PayType.PAY_TYPE_ORDER.getValue(),
                    PayAction.ACTION_OPEN_TABLE.getValue(), EventTracker.toJson(map));

            return reportTraceId;

        } catch (Throwable t) {

        }

        return "";
    }
}
