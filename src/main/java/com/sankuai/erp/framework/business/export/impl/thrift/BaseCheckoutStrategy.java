/*
 * Shared helpers for the checkout strategies. Guard checks report a failure through the callback
 * and return false so the caller can stop. A builder turns a checked-out order into a
 * CheckoutSuccessResult, which is broadcast as an order check-out message. Callback notifications
 * do nothing when the callback is null. SnackCheckoutStrategy uses them in that order: guard,
 * background work, build result, broadcast, notify.
 */
package com.sankuai.erp.framework.business.export.impl.thrift;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.helper.ItemFilter;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.common.ErpCallback;

/**
 * 描述: 结账策略基类
 */

abstract class BaseCheckoutStrategy implements CheckoutStrategy {
    /**
     * Log tag shared by every subclass; being static and not final, reassigning it changes the tag
     * for all strategies.
     */
    protected static String logTag = "TfCheckoutStrategy";

    /**
     * 发送结账成功消息
     *
     * @param result 结账成功结果
     */
    protected void sendCheckoutEvent(CheckoutSuccessResult result) {
        // Broadcasts the result under the ORDER module's CHECK_OUT action so other components can
        // react to a finished checkout; the caller's callback is not touched here.
        PosMessageSender.sendMessageWithObject(
                MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT), result);
    }

    /**
     * 是否正在操作当前账单
     *
     * @param orderId  订单ID
     * @param callback 回调
     * @return 是否处理当前账单
     */
    protected boolean isCurrentOrder(String orderId, ErpCallback<?> callback) {
        // Compares orderId with the order DataCenter currently holds. On a mismatch it logs the
        // current id, reports error code 0 and returns false, so callers must return at once when
        // this yields false.
        Order curOrder = DataCenter.getInstance().getOrder();
        if (!curOrder.checkCurrentOrderId(orderId)) {
            SLog.error(logTag, "非当前订单，无法结账， 当前orderId:" + curOrder.getOrderId());
            notifyError(callback, 0, "非当前订单，无法结账");
            return false;
        }

        return true;
    }

    /**
     * 校验订单是否为null或者空
     *
     * @param order    订单
     * @param callback 回调
     * @return 是否有效
     */
    protected boolean checkOrderValid(Order order, ErpCallback<?> callback) {
        // Rejects a null order or one with an empty id, also with error code 0; the order is
        // concatenated into the log as-is, so a null order shows as "null".
        if (null == order || StringUtils2.isEmpty(order.getOrderId())) {
            // 订单异常时，无法继续结账操作
            SLog.error(logTag, "订单信息异常，无法结账， order:" + order);
            notifyError(callback, 0, "订单信息异常，结账失败");
            return false;
        }
        return true;
    }

    /**
     * 构造结账返回结果
     *
     * @param checkoutOrder 结账后的订单信息
     * @return 返回结果
     */
    protected CheckoutSuccessResult buildResult(Order checkoutOrder) {

        // Copies id, table id, business type, anti-checkout flag and change amount from the order;
        // its table info, base info and result objects must be non-null or this throws.
        CheckoutSuccessResult result = new CheckoutSuccessResult();
        result.setOrderId(checkoutOrder.getOrderId());
        result.setTableId(checkoutOrder.getOrderTableInfo().getTableId());
        result.setBusinessType(checkoutOrder.getOrderBaseInfo().getBusinessType());
        result.setAntiCheckout(checkoutOrder.getOrderBaseInfo().isAntiCheckout());
        result.setChangeOddment(checkoutOrder.getOrderResult().getChangeOddment());

        // 查找找零项
        Pay oddmentItem = PayHelper.findFirstPay(checkoutOrder.getPays(), new ItemFilter<Pay>() {
            @Override
            public boolean matches(@org.jetbrains.annotations.NotNull Pay pay) {
                return !PayHelper.isInAccountType(pay.getType());
            }
        });

        // The change item is the first pay whose type is not an in-account type. If every pay is
        // in-account, or there are none, the result carries type id 0 and a null name.
        int oddmentItemId = oddmentItem != null ? oddmentItem.getPayTypeId() : 0;
        String oddmentName = oddmentItem != null ? oddmentItem.getPayTypeName() : null;
        result.setChangeOddmentType(oddmentItemId);
        result.setChangeOddmentName(oddmentName);

        return result;
    }

    /**
     * 通知失败
     *
     * @param callback     回调
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    protected void notifyError(ErpCallback<?> callback, int errorCode, String errorMessage) {
        // Both notifyError overloads and notifySuccess skip a null callback, so a strategy can run
        // without a listener.
        if (callback != null) {
            callback.onError(ApiException.builder().errorCode(errorCode).errorMsg(errorMessage));
        }
    }

    /**
     * 通知错误
     *
     * @param callback  回调
     * @param exception 异常
     */
    protected void notifyError(ErpCallback<?> callback, ApiException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
    }

    /**
     * 通知成功结果
     *
     * @param callback 回调
     * @param result   结账结果
     */
    protected void notifySuccess(ErpCallback<CheckoutSuccessResult> callback, CheckoutSuccessResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
