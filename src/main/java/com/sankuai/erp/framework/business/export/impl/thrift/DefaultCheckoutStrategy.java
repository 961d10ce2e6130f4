/*
 * No-op strategy for orders whose type cannot be identified: both methods return without calling
 * the callback, so a caller routed here receives neither success nor error.
 */
package com.sankuai.erp.framework.business.export.impl.thrift;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.sdk.common.ErpCallback;

/**
 * 描述: 默认结账策略（无法识别的账单类型）
 */

class DefaultCheckoutStrategy extends BaseCheckoutStrategy {

    @Override
    public void checkoutOrder(Order order, ErpCallback<CheckoutSuccessResult> callback) {
        // do nothing
    }

    @Override
    public void checkoutById(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
        // do nothing
    }
}
