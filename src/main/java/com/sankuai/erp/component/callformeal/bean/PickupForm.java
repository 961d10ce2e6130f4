/*
 * Builds the query map for a pickup request, substituting -1 for a missing order id or a
 * non-positive version. When all is set, toMap also adds timeRange, read from the call-for-meal
 * setting's range duration in ConfigCenter at the moment the map is built.
 */
package com.sankuai.erp.component.callformeal.bean;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 取餐信息
 *
 */
public class PickupForm {
    public static final String ORDER_ID_VALUE_DEFAULT = "-1";
    public static final int ORDER_VERSION_VALUE_DEFAULT = -1;
    private static final String ORDER_ID = "orderId";
    private static final String ORDER_VERSION = "orderVersion";
    private static final String ALL = "all";
    private static final String TIME_RANGE = "timeRange";

    private boolean all;
    private String orderId;
    private int orderVersion;

    public PickupForm(String orderId, int orderVersion, boolean all) {
        this.orderId = orderId;
        this.orderVersion = orderVersion;
        this.all = all;
    }

    private String getOrderId() {
        if (TextUtils.isEmpty(orderId)) {
            return ORDER_ID_VALUE_DEFAULT;
        }
        return orderId;
    }

    private int getOrderVersion() {
        // Zero and negatives become -1: a version of 0 is sent as -1, a version of 3 as 3.
        if (orderVersion > 0) {
            return orderVersion;
        } else {
            return ORDER_VERSION_VALUE_DEFAULT;
        }
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public Map<String, Object> toMap() {
        HashMap<String, Object> body = new HashMap<>();
        body.put(ORDER_ID, getOrderId());
        body.put(ORDER_VERSION, getOrderVersion());
        body.put(ALL, isAll());
        if (isAll()) {
            // Cast to long before boxing so the map holds a Long; the key is absent entirely when
            // all is false.
            body.put(TIME_RANGE, (long) ConfigCenter.getBusinessConfigService().getCallForMealSet().getRange().getDuration());
        }
        return body;
    }
}
