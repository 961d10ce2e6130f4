/*
 * Checks out dinner orders asynchronously. Both entry points validate on the caller's thread,
 * convert the order with OrderTransfer on a background call, and send it to the order service's
 * dinner checkout. The Boolean outcome goes to DinnerCallback, which turns false or null into a
 * checkout-failed error. On success the callback builds the result, replaces the current order
 * with an empty dinner order if the ids match, sends the checkout event and then reports success.
 * Any ApiException from the background call reaches the caller unchanged through onError.
 */
package com.sankuai.erp.framework.business.export.impl.thrift;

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
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;

/**
 * 描述: 正餐结账策略
 */

class DinnerCheckoutStrategy extends BaseCheckoutStrategy {

    @Override
    public void checkoutById(final String orderId, final ErpCallback<CheckoutSuccessResult> callback) {
        // Checkout by id is allowed only for the current order.
        if (!isCurrentOrder(orderId, callback)) {
            return;
        }

        // This Order is read before the async call and handed to both the background task and
        // DinnerCallback. Both keep using this object even if DataCenter's current order changes
        // before the call finishes.
        final Order currentOrder = DataCenter.getInstance().getOrder();

        // 异步结账提单
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // Converts the order that was current when the id was checked.
                CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(currentOrder);
                // Only the response's result flag goes to DinnerCallback.onSuccess; an
                // ApiException thrown by the service call goes to DinnerCallback.onError instead.
                return ServiceLocator.getOrderService().checkoutDinnerThrift(checkoutOrder).result;
            }
        }, new DinnerCallback(currentOrder, callback));
    }

    @Override
    public void checkoutOrder(final Order order, final ErpCallback<CheckoutSuccessResult> callback) {
        // Past this check, order is non-null and has an id.
        if (!checkOrderValid(order, callback)) {
            return;
        }

        // 异步结账提单
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(order);
                return ServiceLocator.getOrderService().checkoutDinnerThrift(checkoutOrder).result;
            }
        }, new DinnerCallback(order, callback));
    }

    /**
     * Keeps the checked-out id so that, on completion, it can be compared with whatever order is
     * current then. order may be null, in which case the result is built from DataCenter's current
     * order.
     */
    class DinnerCallback implements ErpCallback<Boolean> {

        private ErpCallback<CheckoutSuccessResult> resultCallback;
        private String orderId;
        private Order order;

        /**
         * This constructor leaves order null, so handleResult builds the success result from the
         * order current at completion time.
         */
        public DinnerCallback(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
            resultCallback = callback;
            this.orderId = orderId;
        }

        /**
         * Reads order.getOrderId() first, so a null order throws NullPointerException here, before
         * any field is set.
         */
        private DinnerCallback(Order order, ErpCallback<CheckoutSuccessResult> callback) {
            this(order.getOrderId(), callback);
            this.order = order;
        }

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull final Boolean result) {
            handleResult(result);
        }

        /**
         * 异步结账结果
         *
         * @param result 结账结果
         */
        public void handleResult(@org.jetbrains.annotations.NotNull final Boolean result) {
            Logger2.error(logTag, "正餐结账完成, result: " + result);
            // A null or false result counts as failure; no empty order is created and no event is
            // sent.
            if (!BoxUtils.unboxOrDefault(result, false)) {
                // Reports the failure with the EXCEPTION_SNACK_CHECKOUT_FAILED code and message,
                // not with the service's own error.
                notifyError(resultCallback, BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.code,
                        BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.message);
                return;
            }

            DataCenter center = DataCenter.getInstance();
            // The result must be built before createEmptyOrder below replaces the current order.
            CheckoutSuccessResult successResult = buildResult(order != null ? order : center.getOrder());

            // 如果当前账单即为结账的账单，则需要创建空账单
            if (StringUtils2.contentEquals(orderId, center.getOrder().getOrderId())) {
                // For example, checking out order "A" while "A" is current leaves an empty dinner
                // order in its place. Checking out "A" while "B" is current leaves "B" untouched.
                OrderCaseHelper.createEmptyOrder(BusinessTypeEnum.DINNER);
            }
            // The checkout event goes out before the caller's success callback.
            sendCheckoutEvent(successResult);
            notifySuccess(resultCallback, successResult);
        }

        @Override
        public void onError(@org.jetbrains.annotations.NotNull ApiException exception) {
            // Async failures are passed to the caller unchanged.
            notifyError(resultCallback, exception);
        }
    }
}
