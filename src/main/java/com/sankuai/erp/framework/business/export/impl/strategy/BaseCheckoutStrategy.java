/*
 * Shared helpers for checkout strategies: guards that report failure to the caller's callback and
 * return false, a builder that turns a finished Order into a CheckoutSuccessResult, and a
 * broadcast of that result as an ORDER / CHECK_OUT message. Subclasses call a guard first and stop
 * when it returns false, then build the result, broadcast it and report success. Every callback
 * helper does nothing when the callback is null.
 */
package com.sankuai.erp.framework.business.export.impl.strategy;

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
import org.jetbrains.annotations.NotNull;

/**
 * 结账策略的公共逻辑
 */

public abstract class BaseCheckoutStrategy implements CheckoutHandler {
    protected static String TAG = "CheckoutStrategy";

    protected void broadcastCheckoutSuccess(CheckoutSuccessResult checkoutSuccessResult){
        PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT), checkoutSuccessResult);
    }

    /**
     * Compares orderId with the order DataCenter currently holds. On a mismatch it logs the
     * current id and fails the callback with code 0, so callers must return when this gives false.
     */
    protected boolean checkCurrentOrder(String orderId, ErpCallback<?> callback){
        Order order = DataCenter.getInstance().getOrder();

        if(!order.checkCurrentOrderId(orderId)){
            SLog.e(TAG, "非当前订单，无法结账， 当前orderId:" + order.getOrderId());
            this.callbackError(callback, 0, "非当前订单，无法结账");
            return false;
        }

        return true;
    }

    /**
     * Rejects a null order or one with an empty order id, failing the callback with code 0.
     * Nothing else about the order is checked.
     */
    protected boolean checkOrder(Order order, ErpCallback<?> callback){
        if(order == null || StringUtils2.isEmpty(order.getOrderId())){
            SLog.e(TAG, "订单信息异常，无法结账， order:" + order);
            this.callbackError(callback, 0, "订单信息异常，结账失败");
            return false;
        }

        return true;
    }

    /**
     * Copies id, table id, business type, anti-checkout flag and changeOddment from the order. It
     * reads table info, base info and order result without null checks, so all three must be
     * present.
     */
    protected CheckoutSuccessResult buildCheckoutResult(Order order){
        CheckoutSuccessResult result = new CheckoutSuccessResult();
        result.setOrderId(order.getOrderId());
        result.setTableId(order.getOrderTableInfo().getTableId());
        result.setBusinessType(order.getOrderBaseInfo().getBusinessType());
        result.setAntiCheckout(order.getOrderBaseInfo().isAntiCheckout());

        int changeOddment = order.getOrderResult().getChangeOddment();
        result.setChangeOddment(changeOddment);

        // The change type and name come from the first pay PayHelper.findFirstPay picks among those whose type
        // is not an in-account type.
        Pay pay = PayHelper.findFirstPay(order.getPays(), new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return !PayHelper.isInAccountType(pay.getType());
            }
        });

        // When findFirstPay yields no pay, the type falls back to 0 and the name to null.
        int changeOddmentType = pay != null ? pay.getPayTypeId() : 0;
        String changeOddmentName = pay != null ? pay.getPayTypeName() : null;

        result.setChangeOddmentType(changeOddmentType);
        result.setChangeOddmentName(changeOddmentName);

        return result;

    }


    /**
     * Builds the ApiException here from a raw code and message, so callers pass plain values
     * rather than exceptions.
     */
    protected void callbackError(ErpCallback<?> callback, int code, String errMsg) {
        if(callback != null){
            callback.onError(ApiException.builder().errorCode(code).errorMsg(errMsg));
        }
    }

    protected void callbackException(ErpCallback<?> callback, ApiException exception) {
        if(callback != null){
            callback.onError(exception);
        }
    }

    protected void callbackSuccess(ErpCallback<CheckoutSuccessResult> callback, CheckoutSuccessResult result) {
        if(callback != null){
            callback.onSuccess(result);
        }
    }


}
