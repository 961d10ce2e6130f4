/*
 * Checks out a dinner order asynchronously. Each checkout overload validates its input, converts
 * an order into an OrderCheckoutTO and calls checkoutDinner. DinnerCallback then turns the Boolean
 * reply into a CheckoutSuccessResult. The id overload reads DataCenter's current order, and the
 * Order overload uses the object it is given. On success the callback builds the result, resets
 * the current order if the checked-out id is still current, broadcasts, then notifies the caller.
 */
package com.sankuai.erp.framework.business.export.impl.strategy;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.exception.BusinessErrType;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Both overloads differ only in where the order comes from. The inner DinnerCallback uses this
 * instance's base helpers.
 */
public class DinnerCheckoutStrategy extends BaseCheckoutStrategy{

	@Override
	public void checkout(final String orderId, ErpCallback<CheckoutSuccessResult> callback){
		// A mismatch has already been reported to the callback, so returning here starts no
		// background work.
		if (!checkCurrentOrder(orderId, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				// The current order is read when the background step runs, not when checkout is
				// called.
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(DataCenter.getInstance().getOrder());
				return ServiceLocator.getOrderService().checkoutDinner(orderCheckoutTO);
			}
		}, new DinnerCallback(orderId, callback));
	}

	@Override
	public void checkout(final Order order, ErpCallback<CheckoutSuccessResult> callback){
		if (!checkOrder(order, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				// The given order is sent even when it is not DataCenter's current order.
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(order);
				return ServiceLocator.getOrderService().checkoutDinner(orderCheckoutTO);
			}
		}, new DinnerCallback(order, callback));
	}

	/**
	 * Turns the service's Boolean into the caller's result. A null or false result counts as
	 * failure.
	 */
	class DinnerCallback implements ErpCallback<Boolean>{
		private ErpCallback<CheckoutSuccessResult> callback;
		private String orderId;
		/**
		 * Stays null for the id-based constructor, which makes onSuccess fall back to DataCenter's
		 * current order.
		 */
		private Order order;

		public DinnerCallback(Order order, ErpCallback<CheckoutSuccessResult> callback) {
			// Needs a non-null order; checkout passes one only after checkOrder has rejected null.
			this(order.getOrderId(), callback);
			this.order = order;
		}

		public DinnerCallback(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
			this.callback = callback;
			this.orderId = orderId;
		}

		@Override
		public void onSuccess(@NotNull Boolean result) {
			Logger2.error(TAG, "正餐结账完成, result: " + result);

			if(!BoxUtils.unboxOrDefault(result, false)){
				callbackError(callback, BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.code,
						BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.message);
				// Returning early leaves the current order in place and sends no broadcast.
				return;
			}
			DataCenter dataCenter = DataCenter.getInstance();
			// Built before createEmptyOrder runs; for a checkout by id it reads the order
			// DataCenter holds when checkout completes.
			CheckoutSuccessResult detail = buildCheckoutResult(order != null ? order : dataCenter.getOrder());
			// The current order is reset only when the checked-out order is still current. A
			// non-current order passed in leaves it untouched.
			if(StringUtils2.contentEquals(orderId, dataCenter.getOrder().getOrderId())) {
				// The empty order replaces the checked-out one in DataCenter, which is why detail
				// had to be built first.
				OrderCaseHelper.createEmptyOrder(BusinessTypeEnum.DINNER);
			}
			// Broadcast goes out before the caller's success callback.
			broadcastCheckoutSuccess(detail);

			callbackSuccess(callback, detail);
		}

		@Override
		public void onError(@NotNull ApiException exception) {
			// The exception reaches the caller unchanged; nothing is reset or broadcast.
			callbackException(callback, exception);
		}
	}
}
