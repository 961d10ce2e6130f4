/*
 * Reports checkout and online-pay events through PayStatReporter.reportPayEvent. Each method
 * builds a HashMap of details, turns it into JSON with EventTracker.toJson, and sends it with a
 * message id (the order id for the order variants), a null second argument and the matching
 * PayAction value. Beans are flattened to strings with one shared Gson, or with toString for
 * PayInfoVO. Boolean outcomes become MonitorKeys.codeKey entries. Each method catches Throwable,
 * so a failure while logging never reaches the payment flow; the event is simply lost.
 */
package com.sankuai.erp.checkout.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.platform.monitor.base.EventTracker;
import com.sankuai.erp.platform.monitor.base.MonitorKeys;
import com.sankuai.erp.platform.monitor.pay.PayAction;
import com.sankuai.erp.platform.monitor.pay.PayStatReporter;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;

import java.util.HashMap;

public final class PayMonitorLogger {

    /**
     * A single Gson instance is shared by all methods. Gson is thread-safe, so concurrent logging
     * calls can use it. Each bean is stored as a JSON string value, not as a nested object.
     */
    private static Gson gson = new Gson();

    // 在线支付取消结果
    public static void logOnlinePayCancelResult(String msgId, OnlinePayResponse response, boolean resultJ, Exception e) {
        // The catch covers Errors as well as Exceptions, including failures from serialisation,
        // reporting or enum lookup.
        try {
            HashMap<String, Object> map = new HashMap<>();
            // A null response adds no "onlinePayResponse" entry; the event is still sent with the
            // rest of the map.
            if (response != null) {
                map.put("onlinePayResponse", gson.toJson(response));
            }
            if (e != null) {
                // Only the message is stored, not the stack trace. An exception with a null
                // message stores a null value.
                map.put("exception", e.getMessage());
            }
            // A true result maps to successCode. A false result maps to defaultLevel, not to a
            // separate failure code.
            map.put(MonitorKeys.codeKey, resultJ ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_ONLINE_PAY_CANCEL_RESULT.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    // 在线支付取消开始
    public static void logOnlinePayCancelStart(String msgId, OnlinePayResult onlinePayResult) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (onlinePayResult != null) {
                map.put("onlinePayResult", gson.toJson(onlinePayResult));
            }
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_ONLINE_PAY_CANCEL_START.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    // 在线支付点击取消
    public static void logOnlinePayClickCancel(String msgId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // An empty map is sent, so the event carries only its action and message id.
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_ONLINE_PAY_CLICK_CANCEL.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    // 在线支付取消弹窗
    public static void logOnlinePayShowCancel(String msgId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_ONLINE_PAY_SHOW_CANCEL.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    // 扫码完成
    public static void logScanFinished(String msgId, String authCode, int payedMinorUnit, String inputType) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // authCode and inputType are stored as given, including null. payedMinorUnit is stored
            // as the raw int under "payed".
            map.put("authCode", authCode);
            map.put("payed", payedMinorUnit);
            map.put("inputType", inputType);
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_SCAN_FINISHED.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    // 打开在线支付弹窗
    public static void logOpenOnlinePayDialog(String msgId, int payTypeId, int payedMinorUnit) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Both values are ints and are stored unconverted.
            map.put("payTypeId", payTypeId);
            map.put("payed", payedMinorUnit);
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_OPEN_ONLINE_PAY_DIALOG.getValue(), EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    public static void logSaveOnlinePayRecord(String msgId, RequestCheckoutEvent event, boolean result,
            Exception e) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Follows the same pattern as logOnlinePayCancelResult: the event bean, the exception
            // message, and codeKey set from result.
            if (event != null) {
                map.put("requestCheckoutEvent", gson.toJson(event));
            }
            if (e != null) {
                map.put("exception", e.getMessage());
            }
            map.put(MonitorKeys.codeKey, result ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            PayStatReporter
                    .reportPayEvent(msgId, null, PayAction.ACTION_SAVE_ONLINE_PAY_RECORD.getValue(), EventTracker.toJson(map));

        } catch (Throwable throwable) {
        }

    }

    public static void logConfirmPay(Order order, boolean resultJ, String error) {
        // Returns before the try block. A null order sends no event, because the order id is
        // needed as the message id.
        if (order == null) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The "error" entry is added only for a non-empty string. The whole order is always
            // serialised.
            if (!TextUtils.isEmpty(error)) {
                map.put("error", error);
            }
            map.put("order", gson.toJson(order));
            map.put(MonitorKeys.codeKey,
                    resultJ ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            PayStatReporter
                    .reportPayEvent(order.getOrderId(), null, PayAction.ACTION_CONFIRM_PAY.getValue(),
                            EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    public static void logClickConfirmPay(Order order) {
        if (order == null) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Unlike logConfirmPay, no outcome code is added; only the serialised order is sent.
            map.put("order", gson.toJson(order));
            PayStatReporter
                    .reportPayEvent(order.getOrderId(), null, PayAction.ACTION_CLICK_CONFIRM_PAY.getValue(),
                            EventTracker.toJson(map));
        } catch (Throwable ignored) {
        }
    }

    /**
     * 修改收款金额
     */
    public static void logModifyPayAmount(String msgId, PayInfoVO payInfoVO) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (payInfoVO != null) {
                // Uses toString instead of Gson, so the logged content depends on how PayInfoVO
                // formats itself.
                map.put("payInfoVO", payInfoVO.toString());
            }
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_MODIFY_PAY_AMOUNT.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
    }

    public static void logSlideOutKeyboard(String msgId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Sent with an empty map, like logSlideInKeyboard.
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_SLIDE_OUT_KEYBOARD.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
    }

    public static void logSlideInKeyboard(String msgId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_SLIDE_IN_KEYBOARD.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
    }

    /**
     * 选择活动类型
     */
    public static void logSelectCampaignType(String msgId, DiscountTypeVO discountTypeVO) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (discountTypeVO != null) {
                // A null discountTypeVO sends the event with an empty map.
                map.put("discountTypeVO", gson.toJson(discountTypeVO));
            }
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_SELECT_CAMPAIGN_TYPE.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
    }

    /**
     * 切换支付方式
     */
    public static void logSelectPayType(String msgId, int payTypeId, boolean isAvailable) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("payTypeId", payTypeId);
            // The isAvailable argument is logged under the key "isValid".
            map.put("isValid", isAvailable);
            PayStatReporter.reportPayEvent(msgId, null, PayAction.ACTION_SELECT_PAY_TYPE.getValue(), EventTracker.toJson(map));
        } catch (Throwable e) {
        }
    }
}
