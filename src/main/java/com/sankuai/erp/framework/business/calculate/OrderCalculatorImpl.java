/*
 * Lazily created singleton that prices orders through the registered calculate service. It writes
 * results into the DataCenter order and the dish manager. Synchronous paths convert the order,
 * calculate, and apply the result at once when it is the current order. Asynchronous paths run the
 * same calculation inside an AsyncCalculator request and post the result to the main thread. There
 * it is applied only if no newer async request has been numbered since. Separately, it sums the
 * original prices of dishes and side dishes that are not retreated.
 */
package com.sankuai.erp.framework.business.calculate;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.order.calculate.CalculateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 　订单计算器
 */
public class OrderCalculatorImpl implements OrderCalculator {

	private final String TAG = "OrderCalculateImpl";

	private static OrderCalculatorImpl instance = null;


	private DishManager shoppingManager;

	private AsyncCalculator asyncCalculator;

	private DataCenter orderManager;

	/**
	 * Async results are always applied on the main thread, so applyResult runs there for async
	 * requests.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Number of the last async request; only its result is applied.
	 */
	private volatile int asyncCount;

	/**
	 * Builds the AsyncCalculator, whose Handler binds to the current thread's Looper. The first
	 * getInstance call therefore decides which thread receives onFinished, and that thread needs a
	 * Looper.
	 */
	private OrderCalculatorImpl() {
		shoppingManager = DishManagerImpl.getInstance();
		asyncCalculator = new AsyncCalculator();
		orderManager = DataCenter.getInstance();
	}

	public static OrderCalculator getInstance() {
		if (instance == null) {
			synchronized (OrderCalculatorImpl.class) {
				if (instance == null) {
					instance = new OrderCalculatorImpl();
				}
			}
		}
		return instance;
	}

	/**
	 * @param simulation     是否为模拟计算过程
	 */
	private OrderResult calculateSync(boolean simulation, OrderCalculateParam calculateParam) {
		OrderResult orderResult;
		try {
			// Only ApiException is caught here. Other exceptions propagate, and on the async path
			// AsyncCalculator catches them, so no completion is posted.
			OrderCalculateResult result = CalculateServiceRegistry.getHandler().calculate(calculateParam, simulation);
			orderResult = OrderResult.convert2OrderResult(result);
			// The library result is released after conversion, so only the converted OrderResult
			// may be used afterwards.
			CalculateManager.release(result);
		} catch (ApiException e) {
			SLog.e(TAG, "calculateOrder, e, " + e);
			// On failure an empty OrderResult is returned, and calculateCurrentOrder would then
			// apply it.
			orderResult = new OrderResult();
		}
		return orderResult;
	}

	/**
	 * @param simulation         是否为模拟计算过程
	 */
	private void calculateAsync(final boolean simulation, final OrderCalculateParam calculateParam, final OrderCalculatorCallback calculatorCallback) {
		// Example: two quick calls get numbers 1 and 2. When result 1 reaches the main thread,
		// asyncCount is already 2, so only result 2 is applied.
		final int number = ++asyncCount;
		AsyncCalculator.CalculationRequest request = new AsyncCalculator.CalculationRequest(TimeTools.getTime(), new AsyncCalculator.AsyncCalculatorCallback() {

			@Override
			public void execute() {
				// Calculated on the calculator thread, applied on the main thread between the cart's
				// edits, and only while no newer request was made: an older result would replace the
				// campaigns that an edit has added since (e.g. a full reduction) with its own.
				final OrderResult orderResult = calculateSync(simulation, calculateParam);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (number == asyncCount) {
							applyResult(orderResult);
						}
					}
				});
			}

			@Override
			public void onFinished() {
				// If AsyncCalculator was built on the main thread, its completion message is
				// queued after the apply runnable, so onDone runs after the result has been
				// applied.
				if (calculatorCallback != null) {
					calculatorCallback.onDone();
				}
			}
		});
		asyncCalculator.submit(request);
	}

	/**
	 * Order of writes: first the result, then the campaigns from it, then the dish current prices.
	 */
	private void applyResult(OrderResult orderResult) {
		// 订单结果设置到订单管理器中
		orderManager.setOrderResult(orderResult);
		// 更新订单中的Campaign
		orderManager.setCampaigns(orderResult.getCampaigns());
		// 更新订单中的菜品价格
		shoppingManager.updateDishPrices(orderResult.getDishCurrentPriceMap());
	}

	@Override
	public OrderResult calculateCurrentOrder() {
		// Uses the same path as calculateOrder, so calculateSync runs with simulation true, then
		// applies the result synchronously.
		OrderResult result = calculateOrder(orderManager.getOrder());
		applyResult(result);
		return result;
	}

	@Override
	public void calculateCurrentAsync(OrderCalculatorCallback callback) {
		// Goes through calculateOrderAsync, so this overload always calculates with simulation
		// true.
		calculateOrderAsync(orderManager.getOrder(), callback);
	}

	/**
	 * 异步刷新当前订单
	 * simulation 是否为模拟计算过程
	 */
	@Override
	public void calculateCurrentAsync(boolean simulation, OrderCalculatorCallback callback) {
		// The converted param is null when the current order is null, and it is still submitted.
		calculateAsync(simulation, OrderCalculateParamConverter.toCalculateParam(orderManager.getOrder()), callback);
	}

	@Override
	public OrderResult calculateOrder(Order order) {
		return calculateOrder(order, false);
	}

	/**
	 * 计算指定订单
	 * simulationMode 是否为模拟计算过程
	 */
	@Override
	public OrderResult calculateOrder(Order order, boolean simulationMode) {
		OrderCalculateParam calculateParam = OrderCalculateParamConverter.toCalculateParam(order);
		if (simulationMode && calculateParam != null) {
			// Simulation only empties the pays, so the order is priced as if nothing had been
			// paid. calculateSync receives true regardless of simulationMode.
			calculateParam.setOrderPays(new ArrayList<>());
		}
		return calculateSync(true, calculateParam);
	}

	@Override
	public void calculateOrderAsync(Order order, OrderCalculatorCallback calculatorCallback) {
		calculateAsync(true, OrderCalculateParamConverter.toCalculateParam(order), calculatorCallback);
	}

	@Override
	public void refreshPays() {
		Order order = orderManager.getOrder();
		// Re-applies the order's own pay list through updatePay.
		order.updatePay(order.getPays());
	}

	@Override
	public int calculateOriginalTotal(Order order) {
		if (order == null || CollectionUtils.isEmpty(order.getDishList())) {
			return 0;
		}

		return sumDishPrices(order.getDishList());
	}

	/**
	 * Example: a dish with count 2 at 1500 and one side dish with count 1 at 300 gives 3000 + 300
	 * = 3300. A retreated main dish adds nothing, but its side dishes are still checked one by
	 * one.
	 */
	private int sumDishPrices(List<Dish> dishes) {
		if (CollectionUtils.isEmpty(dishes)) {
			return 0;
		}

		int total = 0;
		for (Dish dish : dishes) {
			if (!dish.isRetreatDish()) {
				total += MoneyUtils.multiplyToInt(dish.getCount(), dish.getOriginalPrice());
			}
			if (CollectionUtils.isEmpty(dish.getSideDishList())) {
				continue;
			}

			for (Dish sideDish : dish.getSideDishList()) {
				if (!sideDish.isRetreatDish()) {
					total += MoneyUtils.multiplyToInt(sideDish.getCount(), sideDish.getOriginalPrice());
				}
			}
		}

		return total;
	}
}
