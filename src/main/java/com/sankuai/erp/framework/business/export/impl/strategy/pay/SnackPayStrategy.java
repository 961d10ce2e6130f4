/*
 * Runs online payment for a snack order. The order is held on the server, a trade number is
 * fetched and the pay is executed in the background; for a quick pay, the order is checked out
 * once pay statuses are updated. startOnlinePay and retryOnlinePay store the caller's PayCallback
 * and report a result at once through notifySuccess. They then run their work with RxAsyncUtils,
 * deliver the outcome through ResultCallback, and keep each disposable in the inherited set.
 * submitGroupCouponPay holds the order and saves coupon pays through payManager.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.export.impl.strategy.SnackCheckoutStrategy;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.helper.SnackOrderConverter;
import com.sankuai.erp.framework.service.OrderService;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.util.OrderMonitor;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.monitor.pay.PayType;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;

import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.List;

public class SnackPayStrategy extends AbstractOnlinePay {
    /**
     * Holds the callback from the last startOnlinePay or retryOnlinePay call; checkoutSnackOrder
     * reports its outcome here.
     */
    private PayCallback<OnlinePayResult> callback;

    public SnackPayStrategy(Order order, boolean quickPay) {
        super(order);
        this.quickPay = quickPay;
    }

    /**
     * The id and version returned by the hold are copied onto the order only while
     * isCurrentOrder() holds, so a reply for an order that is no longer current leaves it
     * untouched.
     */
    private void updateOrderIdAndVersion(SnackHoldResultTO snackHoldResultTO) {
        if (!isCurrentOrder()) {
            return;
        }
        order.setOrderId(snackHoldResultTO.getOrderId());
        order.setOrderVersion(snackHoldResultTO.getOrderVersion());
    }

    @Override
    public void startOnlinePay(OnlinePayParam param, PayCallback<OnlinePayResult> callback) {
        this.callback = callback;
        // 1. 提交预点接口
        // 2. 获取支付平台的交易订单号
        // 3. 订单支付
        OnlinePayResult payResult = buildOnlinePayResult(order, param);
        // The caller receives payResult before any background work; the same object is filled in
        // below with the trade number and the copied pay result.
        notifySuccess(callback, payResult);

        String logId = OrderMonitor.logStartOnlinePay(order.getOrderId(), param, PayType.PAY_TYPE_SNACK);
        Disposable disposable = RxAsyncUtils.asyncCall(new BaseErpCallable<OnlinePayResult>() {
            @Override
            public OnlinePayResult doInBackground() throws ApiException {
                return execute();
            }

            public OnlinePayResult execute() throws ApiException {
                // The hold runs first, so its order id and version are on the order before the
                // trade number is fetched and before the monitor logs read order.getOrderId().
                SnackHoldResultTO snackHoldResultTO = ServiceLocator.getOrderService().holdSnackOrder(
                        OrderTransfer.toSnackHoldOrder(order));
                updateOrderIdAndVersion(snackHoldResultTO);
                String tradeNo = fetchTradeNo();
                payResult.setTradeNo(tradeNo);

                OrderMonitor.logAfterGetTradeNo(order.getOrderId(), tradeNo, PayType.PAY_TYPE_SNACK, logId);

                OnlinePayResult result = executeOnlinePay(param.getPayTypeId(), param.getPayed(), param.getAuthCode(), tradeNo);
                // copy merges the final answer into the object already handed out, while result
                // itself goes on to ResultCallback.
                payResult.copy(result);
                OrderMonitor.logAfterOnlinePay(order.getOrderId(), result, PayType.PAY_TYPE_SNACK, logId);
                return result;
            }
        }, new ResultCallback(callback));
        disposables.add(disposable);
    }

    @Override
    public void retryOnlinePay(OnlinePayResult result, PayCallback<OnlinePayResult> callback) {
        this.callback = callback;
        notifySuccess(callback, result);

        Disposable disposable = RxAsyncUtils.asyncCall(new BaseErpCallable<OnlinePayResult>() {
            @Override
            public OnlinePayResult doInBackground() throws ApiException {
                return execute();
            }

            public OnlinePayResult execute() throws ApiException {
                // The stored result is turned back into an SDK param and its pay status is
                // queried. The answer is mapped to a new result that keeps the original order
                // version and target.
                OnlinePaySdkParam param = OnlinePayConverter.toSdkParam(result);
                OnlinePaySdkParam queryResult = presenter.getPayStatus(param);
                Logger2.trace("AbsOnlinePay", "获取在线支付结果完成，onlinePayResult: " + queryResult);
                return OnlinePayConverter.toOnlinePayResult(queryResult, result.getOrderVersion(), result.target);
            }
        }, new ResultCallback(callback));
        disposables.add(disposable);
    }

    @Override
    public void submitGroupCouponPay(int payTypeId, int payed, String authCode, List<Pay.GroupCoupon> groupCoupons) {
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<SaveOnlinePayResultTO>() {
            @Override
            public SaveOnlinePayResultTO doInBackground() throws ApiException {
                return execute();
            }

            @Override
            public void onSuccess(@NotNull SaveOnlinePayResultTO result) {
                applyResult(result);
            }

            public SaveOnlinePayResultTO execute() throws ApiException {
                SnackHoldOrderTO snackHoldOrderTO = SnackOrderConverter.toSnackHoldOrderTO(order);
                // The DataCenter order is read only for its shopping cart id in the log line.
                Order snackOrder = DataCenter.getInstance().getOrder();
                OrderService orderService = ServiceLocator.getOrderService();
                Logger2.trace("AbsOnlinePay", "checkout start hold snack order, shoppingCartId: "
                        + snackOrder.getShoppingCartId());
                SnackHoldResultTO resultTO = orderService.holdSnackOrder(snackHoldOrderTO);
                updateOrderIdAndVersion(resultTO);

                // Pays are added and saved only after the hold has updated the order id and
                // version.
                List<Pay> pays = payManager.addPay(payTypeId, payed, authCode, groupCoupons);

                return payManager.saveOnlinePays(pays);
            }

            public void applyResult(@NotNull SaveOnlinePayResultTO result) {
                applySaveResult(result);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.error("AbsOnlinePay", MessageFormat.format("save snack order online group pay " +
                        "result failed, tradeNo: {0}, ", authCode), e);
                // Besides logging, a failed save sends an order PAY message; no PayCallback is
                // told.
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER,
                        Action.Order.PAY));
            }
        });
    }

    /**
     * 在线支付完成，如果是快速支付，则进行自动结账
     */
    @Override
    protected void updatePayStatuses(OnlinePayResponse result) {
        // The base update always runs; checkout follows only when quickPay was set in the
        // constructor.
        super.updatePayStatuses(result);
        // 非快餐快捷支付，跳过
        if (!quickPay) {
            Logger2.trace("AbsOnlinePay", "非快餐快捷支付，不发起自动结账，orderId:" + order.getOrderId());
            return;
        }

        // 快餐快捷支付，需要调用结账接口
        checkoutSnackOrder();
    }

    public void checkoutSnackOrder() {
        // Both outcomes report to the callback field set by the last startOnlinePay or
        // retryOnlinePay call.
        new SnackCheckoutStrategy().checkout(order.getOrderId(), new ErpCallback<CheckoutSuccessResult>() {
            @Override
            public void onSuccess(@NotNull CheckoutSuccessResult result) {
                onCheckoutSuccess(result);
            }

            @Override
            public void onError(@NotNull ApiException error) {
                Logger2.error("AbsOnlinePay", "place and checkout snack failed, errMsg: ", error);
                sendOrderPayMessage();
                invokeFailure(callback, error);
            }

            @SuppressWarnings("unchecked")
            public void onCheckoutSuccess(@NotNull CheckoutSuccessResult result) {
                Logger2.trace("AbsOnlinePay", "checkout snack order success, orderId: " +
                        order.getOrderId());
                // The success result carries only the order id and this strategy as target; no pay
                // bean is set.
                OnlinePayResult payResult = new OnlinePayResult();
                payResult.setOrderId(order.getOrderId());
                payResult.setTarget(SnackPayStrategy.this);
                invokeSuccess(callback, payResult);
            }
        });
    }

    /**
     * Adapts the background call's ErpCallback to the pay flow. A result goes to handlePayResult
     * and an error to handlePayError, each with the PayCallback captured at creation.
     */
    class ResultCallback implements ErpCallback<OnlinePayResult> {
        private PayCallback<OnlinePayResult> callback;

        public ResultCallback(PayCallback<OnlinePayResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(@NotNull OnlinePayResult result) {
            handleResult(result);
        }

        public void handleResult(@NotNull OnlinePayResult result) {
            handlePayResult(result, callback);
        }

        @Override
        public void onError(@NotNull ApiException error) {
            handlePayError(error, callback);
        }
    }
}
