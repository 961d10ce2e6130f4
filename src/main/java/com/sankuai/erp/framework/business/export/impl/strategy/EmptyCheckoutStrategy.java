/*
 * Checkout strategy that does nothing on either call: no validation runs, nothing is broadcast,
 * and the callback is never invoked with success or error.
 */
package com.sankuai.erp.framework.business.export.impl.strategy;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.sdk.common.ErpCallback;

/**
 * 空结账策略
 */

public class EmptyCheckoutStrategy extends BaseCheckoutStrategy {

	@Override
	public void checkout(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
	}

	@Override
	public void checkout(Order order, ErpCallback<CheckoutSuccessResult> callback) {
	}

}
