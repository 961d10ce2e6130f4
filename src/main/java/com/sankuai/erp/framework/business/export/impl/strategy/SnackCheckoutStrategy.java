/*
 * Checks out snack orders. Each public entry point runs a guard from the base class, then hands
 * RxAsyncUtils.asyncCall a BaseErpCallable that turns the order into an OrderCheckoutTO and
 * submits it through checkoutSnack, with a SnackCallback as the completion callback. The offline
 * and online variants first check pays and changeOddment, and they throw an ApiException instead
 * of submitting when a check fails. SnackCallback turns a true result into a
 * CheckoutSuccessResult, resets the current order when that order was the one checked out, then
 * broadcasts and reports success.
 */
package com.sankuai.erp.framework.business.export.impl.strategy;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.exception.BusinessErrType;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import org.jetbrains.annotations.NotNull;

public class SnackCheckoutStrategy extends BaseCheckoutStrategy{
	/**
	 * Each call points the shared PayManager.INSTANCE at DataCenter's current order before
	 * returning it, so pays land on whatever order is current at that moment.
	 */
	public PayManager getPayManager() {
		return PayManager.INSTANCE.updateOrder(DataCenter.getInstance().getOrder());
	}

	@Override
	public void checkout(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
		if (!checkCurrentOrder(orderId, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				// The order is looked up by id when the task runs, not when checkout is called.
				Order order = DataCenter.getInstance().findOrder(orderId);
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(order);
				return ServiceLocator.getOrderService().checkoutSnack(orderCheckoutTO);
			}
		}, new SnackCallback(orderId, callback));

	}

	@Override
	public void checkout(Order order, ErpCallback<CheckoutSuccessResult> callback) {
		// Only null orders and orders with an empty id are rejected. This path skips the
		// current-order check, so any order object can be submitted, and SnackCallback keeps it to
		// build the result.
		if(!checkOrder(order, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(order);
				return ServiceLocator.getOrderService().checkoutSnack(orderCheckoutTO);
			}
		}, new SnackCallback(order, callback));

	}

	public void checkoutOffline(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> callback) {
		if (!checkCurrentOrder(orderId, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				Order order = DataCenter.getInstance().findOrder(orderId);
				int receivable = order.getOrderResult().getReceivable();
				// Adds one pay of payTypeId for the whole receivable to the current order through
				// getPayManager, then recalculates the current order. The earlier
				// checkCurrentOrder is what matched orderId to that current order.
				getPayManager().addPay(payTypeId, receivable, null);
				OrderCalculatorImpl.getInstance().calculateCurrentOrder();
				int changeOddment = order.getOrderResult().getChangeOddment();
				// For example, if changeOddment reads 50 after recalculation, this throws
				// EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH and checkoutSnack is never called. A value of
				// 0 or below proceeds.
				if(changeOddment > 0){
					Logger2.error(TAG, "快餐离线快捷结账失败，changeOddment: " + changeOddment);
					throw ApiException.builder().errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
							.errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
				}
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(order);
				return ServiceLocator.getOrderService().checkoutSnack(orderCheckoutTO);
			}

		}, new SnackCallback(orderId, callback));
	}

	public void checkoutOnline(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> callback) {
		if (!checkCurrentOrder(orderId, callback)){
			return;
		}

		RxAsyncUtils.asyncCall(new BaseErpCallable() {
			@Override
			public Object doInBackground() throws ApiException {
				return runCheckout();
			}

			public Boolean runCheckout() throws ApiException {
				Order order = DataCenter.getInstance().findOrder(orderId);

				// Unlike the offline path, no pay is added and no recalculation runs. The pay of
				// payTypeId must already be on the current order, and a missing pay reports the
				// same not-enough error code.
				if(!getPayManager().hasPay(payTypeId)){
					Logger2.error(TAG, "快餐在线快捷结账失败，在线支付方式未添加成功，payTypeId： " + payTypeId);
					throw ApiException.builder().errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
							.errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
				}

				int changeOddment = order.getOrderResult().getChangeOddment();
				if(changeOddment > 0){
					Logger2.error(TAG, "快餐在线快捷结账失败，changeOddment: " + changeOddment);
					throw ApiException.builder().errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
							.errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
				}
				OrderCheckoutTO orderCheckoutTO = OrderTransfer.toOrderCheckout(order);
				return ServiceLocator.getOrderService().checkoutSnack(orderCheckoutTO);
			}
		}, new SnackCallback(orderId, callback));

	}

	/**
	 * Keeps orderId for the current-order comparison and, when built from an Order, keeps that
	 * order for the result. When built from an id alone, order stays null.
	 */
	class SnackCallback implements ErpCallback<Boolean>{
		private ErpCallback<CheckoutSuccessResult> callback;
		private String orderId;
		private Order order;

		public SnackCallback(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
			this.callback = callback;
			this.orderId = orderId;
		}

		public SnackCallback(Order order, ErpCallback<CheckoutSuccessResult> callback) {
			this(order.getOrderId(), callback);
			this.order = order;
		}

		@Override
		public void onSuccess(@NotNull Boolean result) {
			Logger2.error(TAG, "快餐结账完成, result: " + result);

			// A null result unboxes to false, so null and false both report
			// EXCEPTION_SNACK_CHECKOUT_FAILED, with nothing built or broadcast.
			if(!BoxUtils.unboxOrDefault(result, false)){
				callbackError(callback, BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.code,
						BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.message);
				return;
			}

			DataCenter dataCenter = DataCenter.getInstance();
			// Built before the empty order is created, so without a given order it reads the order held at completion.
			CheckoutSuccessResult detail = buildCheckoutResult(order != null ? order : dataCenter.getOrder());
			// Only when the checked-out id is still the current order is that order replaced by a
			// new empty snack order and stock refreshed. Otherwise the current order is left as
			// is.
			if(StringUtils2.contentEquals(orderId, dataCenter.getOrder().getOrderId())){
				OrderCaseHelper.createEmptyOrder(BusinessTypeEnum.SNACK);

				StockHelper.refreshStock(true);
			}
			// The broadcast happens before the caller's success callback, and both get the same
			// result object.
			broadcastCheckoutSuccess(detail);
			callbackSuccess(callback, detail);
		}

		@Override
		public void onError(@NotNull ApiException exception) {
			// Any error is forwarded to the caller's callback unchanged.
			callbackException(callback, exception);
		}
	}

}
