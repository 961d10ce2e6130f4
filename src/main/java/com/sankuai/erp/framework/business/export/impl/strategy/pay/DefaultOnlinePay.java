/*
 * No-op handler: starting and retrying a payment only write a trace line, and group-coupon
 * submission does nothing. It is built with the no-arg constructor, so order, presenter,
 * payManager and calculator stay null.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;

public class DefaultOnlinePay extends AbstractOnlinePay {

    @Override
    public void startOnlinePay(OnlinePayParam onlinePayParam, PayCallback<OnlinePayResult> callback) {
        Logger2.trace(TAG, "startOnlinePay() default impl");
    }

    @Override
    public void retryOnlinePay(OnlinePayResult onlinePayResult, PayCallback<OnlinePayResult> callback) {
        Logger2.trace(TAG, "retryOnlinePay() default impl");
    }

    @Override
    public void submitGroupCouponPay(int payTypeId, int payed, String authCode, List<Pay.GroupCoupon> groupCoupons) {

    }
}
