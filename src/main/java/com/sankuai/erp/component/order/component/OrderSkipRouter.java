/*
 * Opens order pages by building an OrderSkipEvent and sending it through the component center to
 * the order skip route. Dish jumps always use type 2 with anti-checkout off. Checkout jumps use
 * type 2 or 1 and keep the caller's anti-checkout flag.
 */
package com.sankuai.erp.component.order.component;

import android.content.Context;

import com.sankuai.erp.component.bean.order.OrderSkipEvent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class OrderSkipRouter {
    private static final String TAG = "MessageRouterOld";

    private static OrderSkipEvent buildSkipEvent(String orderId, int businessType,
                                                 String cashierState, boolean isAntiCheckout) {
        OrderSkipEvent orderMessage = new OrderSkipEvent();
        orderMessage.setOrderId(orderId);
        orderMessage.setBusinessType(businessType);
        orderMessage.setCashierState(cashierState);
        orderMessage.setAntiCheckout(isAntiCheckout);

        return orderMessage;
    }

    /**
     * Every jump goes to the same group and path; only the event body differs.
     */
    private static CcpData buildRouteBean(OrderSkipEvent event) {
        return new CcpData.CcpDataBuilder()
                .setComponentGroup(OrderSkipRouteConstants.SKIP_COMPONENT)
                .setPath(OrderSkipRouteConstants.SKIP_CLASS)
                .setBody(event)
                .build();
    }

    /**
     * Dish pages are always requested as type 2 with anti-checkout off.
     */
    public static void skipToDishes(Context context, String orderId) {
        OrderSkipEvent orderMessage = buildSkipEvent(orderId, 2,
                "cashier_status_dish", false);
        ComponentCenter.call(context, buildRouteBean(orderMessage));
    }

    public static void skipToCheckout(Context context, String orderId, boolean isAntiCheckout) {
        OrderSkipEvent orderMessage = buildSkipEvent(orderId, 2,
                "cashier_status_checkout", isAntiCheckout);
        ComponentCenter.call(context, buildRouteBean(orderMessage));
    }

    /**
     * Uses the same cashier state as skipToCheckout; only the business type, 1 here, tells the two
     * apart.
     */
    public static void skipToSnackCheckout(Context context, String orderId, boolean isAntiCheckout) {
        OrderSkipEvent orderMessage = buildSkipEvent(orderId, 1,
                "cashier_status_checkout", isAntiCheckout);
        ComponentCenter.call(context, buildRouteBean(orderMessage));
    }

    public static class OrderSkipRouteConstants {
        public static final String SKIP_COMPONENT = "component.order.skip";
        public static final String SKIP_CLASS = "OrderComponentSkip";
    }
}
