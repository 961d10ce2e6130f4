/*
 * Contract for checking out an order either by id or by a supplied Order, with the outcome
 * delivered to the callback as a CheckoutSuccessResult.
 */
package com.sankuai.erp.framework.business.export.impl.strategy;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.sdk.common.ErpCallback;

public interface CheckoutHandler {

	void checkout(String orderId, ErpCallback<CheckoutSuccessResult> callback);

	void checkout(Order order, ErpCallback<CheckoutSuccessResult> callback);
}
