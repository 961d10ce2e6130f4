/*
 * Reaches the online pay center through the component center. Three methods create support-library
 * fragments from a group and path. refund sends an order id with a result callback, and
 * initPayCenter sends an init call with no body. Every request uses PAYCENTER_GROUP and differs
 * only in path and body.
 */
package com.sankuai.erp.component.order.component;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class PayCenterRouter {
    public static final String PAYCENTER_GROUP = "online_paycenter";
    public static final String PAY_RECORD_FRAGMENT = "PayRecordFragment";
    /**
     * The coupon and Maiton list paths are private, so other code reaches those screens only
     * through the factory methods below.
     */
    private static final String COUPON_LIST_FRAGMENT = "OrderCouponListFragment";
    private static final String MAITON_LIST_FRAGMENT = "OrderMaitonListFragment";
    public static final String PAYCENTER_INIT = "paycenter_init";
    public static final String REFUND = "refund";

    /**
     * Returns the fragment the component center creates for the pay record path; no arguments are
     * added here.
     */
    public static Fragment getPayRecordFragment() {
        return ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                .setComponentGroup(PAYCENTER_GROUP)
                .setPath(PAY_RECORD_FRAGMENT)
                .build());
    }

    public static Fragment getCouponListFragment() {
        return ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                .setComponentGroup(PAYCENTER_GROUP)
                .setPath(COUPON_LIST_FRAGMENT)
                .build());
    }

    public static Fragment getMaitonListFragment(){
        return ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                .setComponentGroup(PAYCENTER_GROUP)
                .setPath(MAITON_LIST_FRAGMENT)
                .build());
    }

    /**
     * The order id is the whole request body, and the outcome is reported only through
     * resultCallback.
     */
    public static void refund(Context context, String orderId, ResultCallback resultCallback) {
        ComponentCenter.call(context,
                new CcpData.CcpDataBuilder()
                        .setComponentGroup(PAYCENTER_GROUP)
                        .setPath(REFUND)
                        .setBody(orderId)
                        .build(),
                resultCallback);
    }

    /**
     * Sends only the init path, with no body and no callback.
     */
    public static void initPayCenter(Context context) {
        ComponentCenter.call(context,
                new CcpData.CcpDataBuilder()
                        .setComponentGroup(PAYCENTER_GROUP)
                        .setPath(PAYCENTER_INIT)
                        .build());
    }
}
