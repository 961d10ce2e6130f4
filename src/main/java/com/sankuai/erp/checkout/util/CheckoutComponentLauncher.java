/*
 * Sends pay-argument requests to ComponentCenter under the fixed component group
 * "online_paycenter". The path chooses the target, and the PayBeanArgs travels as the request
 * body. The outcome reaches the caller only through the ResultCallback passed in. The launcher
 * keeps no per-call state, so the singleton and injected instances behave the same.
 */
package com.sankuai.erp.checkout.util;

import android.content.Context;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;

import javax.inject.Inject;

public class CheckoutComponentLauncher {

    public static final String COMPONENT_NAME = "CreateComponent";
    public static final String ONLINE_PAY_CENTER_NAME = "online_paycenter";
    private static final String COUPON_TYPE = "coupon";
    private static final String DISCOUNT_TYPE = "discount";

    private static CheckoutComponentLauncher instance;

    @Inject
    CheckoutComponentLauncher() {
    }

    /**
     * synchronized stops two threads that both see null from creating two instances during the
     * first call.
     */
    public static synchronized CheckoutComponentLauncher getInstance() {
        if (instance == null) {
            instance = new CheckoutComponentLauncher();
        }
        return instance;
    }

    public void launchCouponComponent(Context context, PayBeanArgs payBeanArgs, ResultCallback callback) {
        launchComponent(context, COUPON_TYPE, payBeanArgs, callback);
    }

    public void launchDiscountComponent(Context context, PayBeanArgs payBeanArgs, ResultCallback callback) {
        launchComponent(context, DISCOUNT_TYPE, payBeanArgs, callback);
    }

    /**
     * Public, so callers may pass paths other than the coupon and discount constants. The same
     * group and body are used whatever the path.
     */
    public void launchComponent(Context context, String path, PayBeanArgs payBeanArgs, ResultCallback callback) {
        ComponentCenter.call(context, new CcpData.CcpDataBuilder()
                .setComponentGroup(ONLINE_PAY_CENTER_NAME)
                .setPath(path)
                .setBody(payBeanArgs)
                .build(), callback);
    }
}
