/*
 * Checks out snack orders through the order service. Each entry point runs its guard on the
 * calling thread, then works in a background callable via RxAsyncUtils: optionally holding the
 * order for an id and version, building a CheckoutTOThrift and calling checkoutSnackThrift.
 * SnackCallback turns the boolean reply into a CheckoutSuccessResult. It resets to a fresh snack
 * order when the checked-out order was current, broadcasts, and notifies the caller. On failure it
 * removes a pay added by checkoutAndAddPay before reporting the error. The DataCenter current
 * order is the state these steps read and change.
 */
package com.sankuai.erp.framework.business.export.impl.thrift;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.exception.BusinessErrType;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.helper.OddmentRules;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;

/**
 * 描述: 快餐结账策略
 */

class SnackCheckoutStrategy extends BaseCheckoutStrategy {

    /**
     * Rebinds the shared PayManager singleton to the current DataCenter order on each call, so pay
     * operations act on whichever order is current at call time rather than one captured earlier.
     */
    public PayManager getPayManager() {
        return PayManager.INSTANCE.updateOrder(DataCenter.getInstance().getOrder());
    }


    /**
     * 当前快餐订单尚无订单号时，先 hold 订单并回写订单号和版本
     */
    @WorkerThread
    private void holdSnackOrder() throws ApiException {
        // Calls the order service synchronously, hence worker-thread only. It returns early when
        // the current order already has an actual order id. A failed hold throws ApiException and
        // ends the calling background step before any checkout request is sent.
        Order order = DataCenter.getInstance().getOrder();
        // 快餐的订单号为空时才触发 holdSnack
        if (!StringUtils2.isEmpty(order.getActualOrderId())) {
            SLog.debug(logTag, "current snack order id is not null, return");
            return;
        }

        SLog.debug(logTag, "current snack order id is null, start hold order");
        SnackHoldResultTO resultTO = ServiceLocator.getOrderService().holdSnackOrder(OrderTransfer.toSnackHoldOrder(order));
        // The returned id and version replace the current order's, so a checkout request built
        // afterwards from this order carries them.
        order.setOrderId(resultTO.getOrderId());
        order.setOrderVersion(resultTO.getOrderVersion());
    }

    @Override
    public void checkoutById(final String orderId, ErpCallback<CheckoutSuccessResult> callback) {
        // Only the current order may be checked out here, so the hold and the order found by
        // orderId refer to the same order.
        if (!isCurrentOrder(orderId, callback)) {
            return;
        }
        // The background step holds first, then reads the order by orderId, so the checkout
        // request is built after the hold has updated it; the service's boolean reply goes to
        // SnackCallback.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // step1: hold后结账
                holdSnackOrder();
                Order curOrder = DataCenter.getInstance().findOrder(orderId);
                CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(curOrder);
                return ServiceLocator.getOrderService().checkoutSnackThrift(checkoutOrder).result;
            }
        }, new SnackCallback(orderId, callback));
    }

    @Override
    public void checkoutOrder(final Order order, ErpCallback<CheckoutSuccessResult> callback) {
        if (!checkOrderValid(order, callback)) {
            return;
        }

        // Unlike checkoutById, the given order is sent as-is, with no hold and no current-order
        // check; checkOrderValid above only guarantees it is non-null with a non-empty id.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(order);
                return ServiceLocator.getOrderService().checkoutSnackThrift(checkoutOrder).result;
            }
        }, new SnackCallback(order.getOrderId(), callback));
    }

    /**
     * 快捷结账 - 添加支付方式后结账
     * <p>
     * 1、holdSnack
     * 2、添加结账支付方式
     * 3、判断找零情况
     * 4、checkoutSnack
     *
     * @param orderId    订单id
     * @param payTypeId  支付方式
     * @param resultCallback 结账成功与否回调
     */
    public void checkoutAndAddPay(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> resultCallback) {
        // Works on the DataCenter current order rather than looking up orderId; orderId only tells
        // SnackCallback whether to reset the current order afterwards. The three-argument
        // SnackCallback keeps payTypeId so a failure can remove the pay added here.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // step1: hold后结账
                holdSnackOrder();

                // step2: 添加支付方式
                Order curOrder = DataCenter.getInstance().getOrder();
                // Adds a pay of the chosen type for the full receivable, then recalculates so the
                // order result reflects the new pay before the change rules are checked.
                Pay addPay = getPayManager().addPay(payTypeId, curOrder.getOrderResult().getReceivable(), null);
                OrderCalculatorImpl.getInstance().calculateCurrentOrder();

                // 按找零规则，支付金额与应收不一致时，将支付金额设置为应收
                int oddmentType = ServiceLocator.getBusinessConfigService().getOddmentType().getType();
                // Under the cash-only change rule, a payment that differs from the receivable is
                // forced to equal it. For example, receivable 1000 with payed 1200 becomes payed
                // 1000; the manager's record is updated by UUID and pays are refreshed.
                if (OddmentRules.isCashOnlyOddment(oddmentType)
                        && curOrder.getOrderResult().getReceivable() != addPay.getPayed()) {
                    addPay.setPayed(curOrder.getOrderResult().getReceivable());
                    getPayManager().updatePayAmount(addPay.getUUID(), addPay.getPayed());

                    // 重算账单信息
                    OrderCalculatorImpl.getInstance().refreshPays();
                }

                // step3：判断找零情况
                final int oddment = curOrder.getOrderResult().getChangeOddment();
                // Any positive change amount left after the adjustment aborts with the
                // pay-not-enough error, so no checkout request is sent.
                if (oddment > 0) {
                    Logger2.error(logTag, "快餐离线快捷结账失败，changeOddment: " + oddment);
                    throw ApiException.builder()
                            .errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
                            .errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
                }

                final CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(curOrder);
                return ServiceLocator.getOrderService().checkoutSnackThrift(checkoutOrder).result;
            }
        }, new SnackCallback(orderId, payTypeId, resultCallback));
    }

    /**
     * 快捷结账 - 使用已添加的支付方式结账
     * <p>
     * 1、验证支付方式是否已添加 -- PayManager#hasPay
     * 2、验证订单是否有找零
     * 3、checkout
     *
     * @param orderId    订单id
     * @param payTypeId  支付方式
     * @param resultCallback 结账成功与否回调
     */
    public void checkoutWithExistingPay(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> resultCallback) {
        // Adds no pay. It only requires that a pay of payTypeId already exists on the current
        // order and that no change remains, then checks out.
        if (!isCurrentOrder(orderId, resultCallback)) {
            return;
        }

        // Uses the two-argument SnackCallback, so payTypeId there stays 0 and a failure deletes no
        // pay.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // A missing pay and leftover change both throw the same pay-not-enough error,
                // ending the step before toCheckoutThrift is reached.
                Order curOrder = DataCenter.getInstance().findOrder(orderId);

                // step1: 是否存在更新的支付方式
                if (!getPayManager().hasPay(payTypeId)) {
                    Logger2.error(logTag, "快餐在线快捷结账失败，在线支付方式未添加成功，payTypeId： " + payTypeId);
                    throw ApiException.builder()
                            .errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
                            .errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
                }

                // step2：判断找零情况
                final int oddment = curOrder.getOrderResult().getChangeOddment();
                if (oddment > 0) {
                    Logger2.error(logTag, "快餐在线快捷结账失败，changeOddment: " + oddment);
                    throw ApiException.builder()
                            .errorCode(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.code)
                            .errorMsg(BusinessErrType.Checkout.EXCEPTION_CHECKOUT_PAY_NOT_ENOUGH.message);
                }

                CheckoutTOThrift checkoutOrder = OrderTransfer.toCheckoutThrift(curOrder);
                return ServiceLocator.getOrderService().checkoutSnackThrift(checkoutOrder).result;
            }
        }, new SnackCallback(orderId, resultCallback));
    }

    /**
     * 快捷结账callback
     */
    class SnackCallback implements ErpCallback<Boolean> {

        private ErpCallback<CheckoutSuccessResult> resultCallback;
        /**
         * Stays 0 unless the three-argument constructor is used; onError treats 0 as nothing to
         * roll back.
         */
        private int payTypeId;
        /**
         * Decides in handleResult whether the current order gets reset; an empty id counts as the
         * current order.
         */
        private String orderId;

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull final Boolean result) {
            handleResult(result);
        }

        public SnackCallback(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
            this.resultCallback = callback;
            this.orderId = orderId;
        }

        /**
         * 快捷结账callback
         */
        public SnackCallback(String orderId, int payTypeId, ErpCallback<CheckoutSuccessResult> callback) {
            this.resultCallback = callback;
            this.payTypeId = payTypeId;
            this.orderId = orderId;
        }

        /**
         * 异步结账结果
         *
         * @param result 结账结果
         */
        public void handleResult(@org.jetbrains.annotations.NotNull final Boolean result) {
            // A result that does not unbox to true reports the snack-checkout-failed error and
            // stops, with no reset, broadcast or success call.
            Logger2.error(logTag, "快餐结账完成, result: " + result);
            if (!BoxUtils.unboxOrDefault(result, false)) {
                notifyError(resultCallback, BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.code,
                        BusinessErrType.Checkout.EXCEPTION_SNACK_CHECKOUT_FAILED.message);
                return;
            }
            // 提单成功后构造结账结果，并发出结账成功消息
            CheckoutSuccessResult successResult = buildResult(DataCenter.getInstance().getOrder());
            // The result is built before createEmptyOrder replaces the current order, so it
            // describes the order just checked out; building it after the reset would describe the
            // new empty order. A checkoutOrder call for an order that is not current leaves the
            // current order and stock untouched.
            if (StringUtils2.isEmpty(orderId) ||
                    StringUtils2.contentEquals(orderId, DataCenter.getInstance().getOrder().getOrderId())) {
                OrderCaseHelper.createEmptyOrder(BusinessTypeEnum.SNACK);
                StockHelper.refreshStock(true);
            }
            sendCheckoutEvent(successResult);
            notifySuccess(resultCallback, successResult);
        }

        @Override
        public void onError(final @org.jetbrains.annotations.NotNull ApiException exception) {
            // A pay added by checkoutAndAddPay is deleted unless its type is an online pay type,
            // so a failed quick checkout leaves no offline payment behind. With payTypeId 0
            // nothing is deleted. The exception is then passed unchanged to the caller.
            Logger2.error(logTag, "快餐快捷结账失败, ", exception);

            // 结账失败时删除已添加的非在线支付方式
            if (payTypeId != 0 && !PayHelper.isOnlinePayType(payTypeId)) {
                getPayManager().deletePayByPayTypeId(payTypeId);
            }

            notifyError(resultCallback, exception);
        }
    }

}
