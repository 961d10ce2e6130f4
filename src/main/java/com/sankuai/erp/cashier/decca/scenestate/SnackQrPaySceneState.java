/*
 * Handles a table-card payment matched to snack orders: the first order of a list is taken, its
 * paid amount plus its change oddment goes to DeccaPayStateResolver, and the result code picks one
 * of three paths. When the amounts are equal, a checkout request is posted on the main thread 500
 * ms later, after a switch to the checkout screen when the cashier is not on it. When the payment
 * falls short, an online pay record is uploaded and then a checkout event is posted. When the
 * payment is for an order other than the current one, a record is uploaded, checkout is posted and
 * the delayed request is sent. INSTANCE is the only handler, and every call shares its Handler and
 * pay service.
 */
package com.sankuai.erp.cashier.decca.scenestate;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.decca.DeccaPayManager;
import com.sankuai.erp.cashier.decca.bean.DeccaPayInfo;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.cashier.decca.util.DeccaEventNotifier;
import com.sankuai.erp.cashier.decca.util.DeccaPayConverter;
import com.sankuai.erp.cashier.decca.util.DeccaPayStateResolver;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OnlinePayRecord;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.OnlinePayConverter;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

public enum SnackQrPaySceneState implements DeccaPayOrderHandler{

    /**
     * The only instance; the fields below are shared by every call.
     */
    INSTANCE;

    private static final String TAG = "SnackQrPaySceneState";

    /**
     * Bound to the main looper, so the delayed checkout runnables run on the main thread whatever
     * thread posted them.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Looked up once when INSTANCE is created and reused by saveOnlinePay; addPayToOtherSnackOrder
     * fetches the service from the registry again instead.
     */
    private PayService2 mPayCase = UseCaseRegistry.getUseCase(PayService2.class);
    @Override
    public void handleDeccaPayOrderList(DeccaPayOrderList deccaPayOrderListM) {
        //获取第一个订单,进行处理
        DeccaPayOrder deccaPayOrder = deccaPayOrderListM.getList().get(0);
        // Only the first order is handled and the rest of the list is ignored; an empty list makes
        // get(0) throw.
        handleDeccaPayOrder(deccaPayOrder);
    }

    @Override
    public void handleDeccaPayOrder(@NonNull final DeccaPayOrder deccaPayOrder) {
        // A null order is logged and dropped, even though the parameter is annotated @NonNull.
        if(deccaPayOrder == null){
            Logger2.trace(TAG,"handleDeccaPayOrder：deccaPayOrder == null");
            return;
        }
        //支付金额
        int payAmount = deccaPayOrder.getDeccaPayAmount();
        DeccaPayInfo deccaPayInfo = deccaPayOrder.getDeccaPayInfo();
        if(deccaPayInfo != null){
            //找零金额
            int changeOddment = deccaPayInfo.getChangeOddment();

            // Without pay info, the plain payment amount is compared. Example: paying 3000 against
            // changeOddment -3000 gives 0, which counts as equal, so the order is checked out;
            // against -5000 it gives -2000, so a pay record is added instead.
            payAmount = payAmount + changeOddment;
        }
        String orderId = deccaPayOrder.getOrderId();
        // With snackFlow true, only the snack codes 100 to 104 can come back; a negative payAmount
        // means the payment falls short.
        int state = DeccaPayStateResolver.resolveCheckoutResult(orderId, true, payAmount);
        Logger2.trace(TAG, "state状态 : " + state);
        // The cashier and non-cashier variants of each outcome share one branch, so the screen
        // mode only matters inside the resolver.
        switch (state){
            case DeccaPayStateResolver.RESULT_EQUAL_CHECKOUT:
            case DeccaPayStateResolver.RESULT_EQUAL_CASHIER_CHECKOUT:{
                equalsAndCheckout(deccaPayOrder); 
                break;
            }

            case DeccaPayStateResolver.RESULT_UNEQUAL_ADD_PAY:
            case DeccaPayStateResolver.RESULT_UNEQUAL_CASHIER_ADD_PAY:{
                unequalsAddPay(deccaPayOrder);
                break;
            }
            case DeccaPayStateResolver.RESULT_ADD_PAY_OTHER_ORDER:{
                addPayToOtherSnackOrder(deccaPayOrder);
            }
        }
    }

    /**
     * Called for both equal-amount codes. The checkout request is posted 500 ms later whether or
     * not a screen switch was requested just before it, and the order must be final to be captured
     * by the runnable.
     */
    private void equalsAndCheckout(final DeccaPayOrder deccaPayOrder) {
        // An order with a member-card payment is never checked out automatically; instead a toast
        // names its table, or shows the literal fallback when the table number is empty.
        if (deccaPayOrder.isHasVipPay()) {
            //Toast提示用户该订单使用的支付方式需要手动处理（会员卡）
            String vipString = DeccaPayManager.getAppContext().getString(R.string.decca_pay_with_vip_lead_to_checkout_failure);
            String tableNo = DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台");
            ToastUtils.show(MessageFormat.format(vipString, tableNo));
            Logger2.trace(TAG, "equalsAndCheckout 订单使用了会员必须手动处理：" + deccaPayOrder);
            return;
        }

        //如果当前处于非结账模式
        if(!DeccaPayStateResolver.isSnackCheckoutEnabled()){
            Logger2.trace(TAG,"jumpSnackCheckout");
            //此处逻辑保证进入结账模式，如果用户快捷键处于其他模式，则切换至结账模式
            DeccaEventNotifier.postCheckoutWithScreen(deccaPayOrder.getOrderId(),deccaPayOrder.isAntiCheckout(), true);
        }
        
        //500ms后发送结账
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRequestCheckoutEvent(deccaPayOrder);
            }
        },500);
    }


    /**
     * The shortfall path only records the payment and posts checkout; unlike the equal path, it
     * sends no RequestCheckoutEvent.
     */
    private void unequalsAddPay(final DeccaPayOrder deccaPayOrder){
        saveOnlinePay(deccaPayOrder);
    }

    /**
     * 上传支付记录
     * @param deccaPayOrder 台卡支付订单
     */
    private void saveOnlinePay(final DeccaPayOrder deccaPayOrder) {
        // The record carries the raw table-card amount, not the sum with change oddment that was
        // used for the decision.
        Pay pay = DeccaPayConverter.buildPay(deccaPayOrder.getDeccaPayAmount(), deccaPayOrder.getTradeNo(),
                deccaPayOrder.getPayTypeId(), PayTypeEnum.getPayType(deccaPayOrder.getPayTypeId()).getPayName());
        OnlinePayRecord onlinePayRecord = OnlinePayConverter.toOnlinePayRecord(deccaPayOrder.getOrderId(), 0, pay);
        // On failure the error is logged and the user is shown a toast; there is no retry.
        mPayCase.submitOnlinePayRecord(onlinePayRecord, new ErpCallback<OnlinePayResponse>() {

            @Override
            public void onSuccess(@NotNull OnlinePayResponse data) {
                onSaveSucceeded(data);
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                saveOnlinePayFailed(exception);
            }
            
            // Runs only after the server accepts the record. It registers the payment locally
            // through buildPay, then posts a checkout launcher event with fromDualScreen false.
            public void onSaveSucceeded(@NotNull OnlinePayResponse response){
                Logger2.trace(TAG,"unequalsAddPay() saveOnlinePaySuccess method success");
                //保存支付记录成功
                //1. 记录支付信息
                //2. 通知结账
                //1.
                Pay.Info payInfo = Pay.Info.builder()
                        .payTypeId(deccaPayOrder.getPayTypeId())
                        .actualPayed(deccaPayOrder.getDeccaPayAmount())
                        .tradeNo(deccaPayOrder.getTradeNo())
                        .build();
                mPayCase.buildPay(payInfo);
                //2.
                DeccaEventNotifier.postCheckout(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
            }

            // On failure nothing is recorded locally and no checkout event is posted; the user
            // sees a toast naming the table.
            public void saveOnlinePayFailed(@NotNull ApiException exception) {
                Logger2.error(TAG,"unequalsAddPay() saveOnlinePaySuccess method failed, ", exception);
                ToastUtils.show(MessageFormat.format(
                        DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                        DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            }
        });
    }

    /**
     * 通知LS结账
     */
    private void sendRequestCheckoutEvent(DeccaPayOrder deccaPayOrder) {
        // Every field comes from the matched order; the business type is fixed to snack and the
        // amount is the raw table-card amount.
        RequestCheckoutEvent checkoutEvent = RequestCheckoutEvent.builder()
                .businessType(BusinessTypeEnum.SNACK.getType())
                .payTypeId(deccaPayOrder.getPayTypeId())
                .payTypeName(PayTypeEnum.getPayType(deccaPayOrder.getPayTypeId()).getPayName())
                .payAmount(deccaPayOrder.getDeccaPayAmount())
                .antiCheckout(deccaPayOrder.isAntiCheckout())
                .tradeNo(deccaPayOrder.getTradeNo())
                .orderId(deccaPayOrder.getOrderId())
                .build();
        // Delivered through the shared event bus to whichever subscriber handles
        // RequestCheckoutEvent.
        EventBusHelper.getBus().post(checkoutEvent);
    }

    /**
     * Used when the paid order is not the current one and the cashier is ordering. Unlike
     * saveOnlinePay, it does not call buildPay. On success it posts checkout for that order and
     * sends the checkout request 500 ms later; on failure it shows the same toast as the shortfall
     * path.
     */
    private void addPayToOtherSnackOrder(final DeccaPayOrder deccaPayOrder) {
        Pay pay = DeccaPayConverter.buildPay(deccaPayOrder.getDeccaPayAmount(), deccaPayOrder.getTradeNo(),
                deccaPayOrder.getPayTypeId(), PayTypeEnum.getPayType(deccaPayOrder.getPayTypeId()).getPayName());
        OnlinePayRecord onlinePayRecord = OnlinePayConverter.toOnlinePayRecord(deccaPayOrder.getOrderId(), 0, pay);
        UseCaseRegistry.getUseCase(PayService2.class).submitOnlinePayRecord(onlinePayRecord, new ErpCallback<OnlinePayResponse>() {
            @Override
            public void onSuccess(@NotNull OnlinePayResponse data) {
                onSaveSucceeded(data);
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                saveOnlinePayFailed(exception);
            }

            public void onSaveSucceeded(@NotNull OnlinePayResponse response){
                Logger2.trace(TAG,"unequalsAddPay() saveOnlinePaySuccess method success");
                //保存支付记录成功
                //1. 通知结账
                DeccaEventNotifier.postCheckout(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
                //2. 500ms后发送结账请求
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequestCheckoutEvent(deccaPayOrder);
                    }
                }, 500);

            }

            public void saveOnlinePayFailed(@NotNull ApiException exception) {
                Logger2.error(TAG,"unequalsAddPay() saveOnlinePaySuccess method failed, ", exception);
                ToastUtils.show(MessageFormat.format(
                        DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                        DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            }
        });

    }
}
