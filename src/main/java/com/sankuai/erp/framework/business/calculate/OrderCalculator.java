/*
 * Contract for pricing orders. Synchronous calls return an OrderResult, and asynchronous calls
 * report completion through OrderCalculatorCallback. Separate calls refresh the current order's
 * pays and sum original dish prices.
 */
package com.sankuai.erp.framework.business.calculate;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;

/**
 * 　订单计算接口
 */
public interface OrderCalculator {

	/**
	 * 计算当前订单
	 */
	OrderResult calculateCurrentOrder();


	/**
	 * 异步刷新当前订单
	 * simulation 是否为模拟计算过程
	 */
	void calculateCurrentAsync(boolean simulation, OrderCalculatorCallback callback);

	/**
	 * 异步刷新当前订单
	 */
	void calculateCurrentAsync(OrderCalculatorCallback callback);


	/**
	 * 计算指定订单
	 */
	OrderResult calculateOrder(Order order);


	/**
	 * simulationMode 是否为模拟计算过程
	 */
	OrderResult calculateOrder(Order order, boolean simulationMode);

	/**
	 * 异步计算订单
	 */
	void calculateOrderAsync(Order order, OrderCalculatorCallback calculatorCallback);


	/**
	 * 订单计算回调
	 */
	interface OrderCalculatorCallback {

		/**
		 * Carries no result. In OrderCalculatorImpl it is called from AsyncCalculator's completion
		 * handler.
		 */
		void onDone();
	}

	/**
	 * 刷新当前交易所有支付
	 */
	void refreshPays();

	/**
	 * 原价合计
	 */
	int calculateOriginalTotal(Order order);
}
