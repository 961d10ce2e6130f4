/*
 * Declares asynchronous checkout entry points, each starting from a different key: an Order
 * object, an order id with an int type, or a code. Each reports a CheckoutSuccessResult through an
 * ErpCallback instead of a return value.
 */
package com.sankuai.erp.framework.business.export.usercase;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.sdk.common.ErpCallback;

public interface CheckoutService {
    void checkoutOrder(Order order, ErpCallback<CheckoutSuccessResult> erpCallback);

    void checkoutTable(String orderId, int type, ErpCallback<CheckoutSuccessResult> erpCallback);

    void checkoutByCode(String code, ErpCallback<CheckoutSuccessResult> erpCallback);

    void retryCheckout(String orderId, int type, ErpCallback<CheckoutSuccessResult> erpCallback);
}
