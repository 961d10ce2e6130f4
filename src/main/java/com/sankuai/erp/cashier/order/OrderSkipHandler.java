/*
 * Routed component that turns an OrderSkipEvent, arriving as the CcpData body, into a
 * LauncherEvent that carries the order id and the anti-checkout flag in a Bundle. The business
 * type picks the launcher key and the cashier state picks the view key; no result is sent through
 * resultCallback.
 */
package com.sankuai.erp.cashier.order;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.bean.order.OrderSkipEvent;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

@Route(group = "component.order.skip", name = "OrderComponentSkip")
public class OrderSkipHandler implements CallableComponent {

    private static final String TAG = "OrderComponentSkip";

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        // Returns quietly on null data or a null body; the body must be an OrderSkipEvent for the
        // cast below.
        if (ccpData == null || ccpData.getBody() == null) {
            return;
        }
        OrderSkipEvent orderSkipEvent = (OrderSkipEvent) ccpData.getBody();
        if (orderSkipEvent == null) return;
        // Both keys default to 2. Business type 2 switches key to 1, and for type 1 or 2 only the
        // checkout state sets viewKey to 3. Example: type 2 with cashier_status_checkout posts key
        // 1 and viewKey 3, while type 1 with an unknown state posts 2 and 2.
        int key = 2;
        int viewKey = 2;
        if (orderSkipEvent.getBusinessType() == 2) {
            key = 1;
            if ("cashier_status_dish".equals(orderSkipEvent.getCashierState())) {
                viewKey = 2;
            } else if ("cashier_status_checkout".equals(orderSkipEvent.getCashierState())) {
                viewKey = 3;
            }
        } else if (orderSkipEvent.getBusinessType() == 1) {
            if ("cashier_status_dish".equals(orderSkipEvent.getCashierState())) {
                viewKey = 2;
            } else if ("cashier_status_checkout".equals(orderSkipEvent.getCashierState())) {
                viewKey = 3;
            }
        }
        Bundle data = new Bundle();
        data.putString("orderId", orderSkipEvent.getOrderId());
        data.putBoolean("isAntiCheckout", orderSkipEvent.isAntiCheckout());
        EventBusHelper.getBus().post(new LauncherEvent(key, viewKey, data));
    }
}
