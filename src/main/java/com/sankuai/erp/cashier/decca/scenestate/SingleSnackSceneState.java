/*
 * Routes a single snack face-pay order either to checkout or to a stored held order that carries
 * the face-pay entry. handleDeccaPayOrder reuses the snack order shown by HoldOrderService when it
 * is valid and matches the face-pay order id; otherwise it loads the held snack order
 * asynchronously. Both routes continue in selectSnackSceneState, which picks equalsCheckout or
 * unEqualsAddPay from DeccaPayStateResolver's code. Each of those appends the payment through
 * addDeccaPay and then saves through saveSnackHold, except that equalsCheckout stops early for VIP
 * orders.
 */
package com.sankuai.erp.cashier.decca.scenestate;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.decca.DeccaPayManager;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.cashier.decca.util.DeccaEventNotifier;
import com.sankuai.erp.cashier.decca.util.DeccaPayConverter;
import com.sankuai.erp.cashier.decca.util.DeccaPayStateResolver;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.helper.SnackOrderConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 刷脸付（单订单 快餐）场景策略枚举
 */
public enum SingleSnackSceneState implements DeccaPayOrderHandler {

    /**
     * 枚举单例
     */
    INSTANCE;

    /**
     * Main-looper handler, so the delayed checkout in equalsCheckout runs on the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "SingleSnackSceneState";

    /**
     * Looked up once in the constructor when INSTANCE is first used, so HoldOrderService must be
     * registered by then.
     */
    private HoldOrderService mOrderCase;

    SingleSnackSceneState() {
        mOrderCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    @Override
    public void handleDeccaPayOrderList(DeccaPayOrderList list) {
        // Only the first order is used, and the list must not be empty, since get(0) throws
        // otherwise.
        DeccaPayOrder deccaPayOrder = list.getList().get(0);
        //获取到当前可支付的订单
        handleDeccaPayOrder(deccaPayOrder);
    }

    @Override
    public void handleDeccaPayOrder(@NonNull DeccaPayOrder deccaPayOrder) {
        // The @NonNull mark is not enforced at run time, so a null order is still checked and ends
        // the call with a trace log.
        if (deccaPayOrder == null) {
            Logger2.trace(TAG, "handleDeccaPayOrder：deccaPayOrder == null");
            return;
        }

        Order currentOrder = mOrderCase.getCurrentOrder();
        // The shown order is converted to its snack held form, which is reused as is when every
        // check below passes.
        SnackHoldOrderTO currentSnackOrder = SnackOrderConverter.toSnackHoldOrderTO(mOrderCase.getCurrentOrder());
        // The || chain short-circuits: the business-type and order-id checks run only after the
        // converted order has dishes and an id, and the current order exists with a non-empty
        // order number. Any failed check triggers the load.
        if (!isSnackOrderValid(currentSnackOrder) || !isCurrnetOrderValid()
                || currentOrder.getOrderBaseInfo().getBusinessType() != BusinessTypeEnum.SNACK.getType()
                || !currentOrder.getOrderId().equals(deccaPayOrder.getOrderId())) {
            //当前展示的订单不可用, 重新获取刷脸订单对应的快餐订单
            Logger2.trace(TAG, "handleDeccaPayOrder 当前展示的快餐订单是无效订单, 开始从LS请求快餐订单, orderId:" + deccaPayOrder.getOrderId());
            // Loads the held snack order for the face-pay order id; on failure only an error is
            // logged, so no payment is added and no toast is shown.
            mOrderCase.loadSnackHold(deccaPayOrder.getOrderId(), new ErpCallback<SnackHoldOrderTO>() {

                @Override
                public void onSuccess(@NotNull SnackHoldOrderTO result) {
                    Logger2.trace(TAG, "handleDeccaPayOrder fetchSnackOrder success, orderId:" + deccaPayOrder.getOrderId());
                    selectSnackSceneState(deccaPayOrder, result);
                }

                @Override
                public void onError(@NotNull ApiException ex) {
                    Logger2.error(TAG, "handleDeccaPayOrder fetchSnackOrder failed, orderId:" + deccaPayOrder.getOrderId(), ex);
                }
            });
            return;
        }
        Logger2.trace(TAG, "handleDeccaPayOrder 当前展示的快餐订单是有效订单");
        selectSnackSceneState(deccaPayOrder, currentSnackOrder);
    }

    private boolean isSnackOrderValid(SnackHoldOrderTO currentSnackOrder) {
        return currentSnackOrder != null
                && !CollectionUtils.isEmpty(currentSnackOrder.getOrderDishes())
                && !TextUtils.isEmpty(currentSnackOrder.getOrderId());
    }

    private boolean isCurrnetOrderValid() {
        return mOrderCase.getCurrentOrder() != null
                && !TextUtils.isEmpty(mOrderCase.getOrderNo());
    }

    /**
     * 选择不同的结账流程
     *
     * @param deccaPayOrder
     * @param holdOrderTO
     */
    private void selectSnackSceneState(DeccaPayOrder deccaPayOrder, SnackHoldOrderTO holdOrderTO) {
        int changeOddment;

        // hasVipPay is set here from the held order's VIP data and is read later by
        // equalsCheckout.
        deccaPayOrder.setHasVipPay(holdOrderTO.getOrderVip() != null);

        if (holdOrderTO.getOrderBase() != null) {
            changeOddment = holdOrderTO.getOrderBase().getChangeOddment();
        } else {
            // With no base info the change oddment is Integer.MIN_VALUE, so the zero test fails
            // for any pay amount other than Integer.MIN_VALUE itself; for example, 3000 +
            // Integer.MIN_VALUE is still far below zero.
            changeOddment = Integer.MIN_VALUE;
        }
        int state = DeccaPayStateResolver.resolvePayResult(true, deccaPayOrder.getDeccaPayAmount() + changeOddment == 0);
        switch (state) {
            // Codes 100 and 102 both go to equalsCheckout, 101 and 103 both go to unEqualsAddPay,
            // and any other code leaves the order untouched.
            case 100:
            case 102:
                // 收银页
                equalsCheckout(deccaPayOrder, holdOrderTO);
                break;
            case 101:
                // 收银页
                unEqualsAddPay(deccaPayOrder, holdOrderTO);
                break;
            case 103:
                unEqualsAddPay(deccaPayOrder, holdOrderTO);
                break;
            default:
                break;
        }
    }

    /**
     * 调用接口 自动存单 + 结账
     *
     * @param deccaPayOrder
     * @param holdOrderTO
     */
    private void equalsCheckout(DeccaPayOrder deccaPayOrder, SnackHoldOrderTO holdOrderTO) {
        // A VIP order only gets a toast and a trace log: no face-pay entry is added, nothing is
        // saved and no checkout is requested.
        if (deccaPayOrder.isHasVipPay()) {
            // 订单使用会员（vip）并带有刷脸结账，必须手工处理
            ToastUtils.show(
                    MessageFormat.format(
                            DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                            DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            Logger2.trace(TAG, "equalsCheckout 订单使用了会员必须手动处理：" + deccaPayOrder);
            return;
        }
        // The entry is added before saving so the stored held order carries it; the checkout
        // notice and the delayed RequestCheckoutEvent wait for the save to succeed, and a failed
        // save is only logged.
        addDeccaPay(deccaPayOrder, holdOrderTO);
        mOrderCase.saveSnackHold(holdOrderTO, new ErpCallback<SnackHoldResultTO>() {
            @Override
            public void onSuccess(@NotNull SnackHoldResultTO result) {
                DeccaEventNotifier.postCheckout(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
                //延迟发起结账请求
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestCheckoutEvent requestCheckoutEvent = RequestCheckoutEvent.builder()
                                .businessType(BusinessTypeEnum.SNACK.getType())
                                .payTypeId(PayTypeEnum.DECCA_PAY.getTypeId())
                                .payTypeName(PayTypeEnum.DECCA_PAY.getPayName())
                                .payAmount(deccaPayOrder.getDeccaPayAmount())
                                .antiCheckout(deccaPayOrder.isAntiCheckout())
                                .orderId(deccaPayOrder.getOrderId())
                                .build();
                        EventBusHelper.getBus().post(requestCheckoutEvent);
                    }
                }, 500);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.error(TAG, "快餐自动存单失败, " + "当前订单为空，发起删除存单", ex);
            }
        });
    }

    /**
     * 快餐刷脸结账 - 刷脸金额 + 找零 ！= 0
     * 直接添加刷脸支付付款方式，存储订单
     *
     * @param deccaPayOrder
     * @param holdOrderTO
     */
    private void unEqualsAddPay(DeccaPayOrder deccaPayOrder, SnackHoldOrderTO holdOrderTO) {
        // A null held order returns at once, with nothing saved or posted.
        if (holdOrderTO == null) {
            return;
        }
        addDeccaPay(deccaPayOrder, holdOrderTO);
        mOrderCase.saveSnackHold(holdOrderTO, new ErpCallback<SnackHoldResultTO>() {
            @Override
            public void onSuccess(@NotNull SnackHoldResultTO result) {
                // The checkout notice is posted only after a successful save; a failure is only
                // logged.
                DeccaEventNotifier.postCheckout(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.error(TAG, "unEqualsInOther holdSnackOrder failed, " + ex);
            }
        });
    }

    /**
     * 给快餐订单添加刷脸付款方式, 当前订单是刷脸订单时也给当前订单添加
     *
     * @param deccaPayOrder
     */
    private void addDeccaPay(DeccaPayOrder deccaPayOrder, SnackHoldOrderTO holdOrder) {
        //刷新收银台状态(结账to: 刷脸付款方式)
        List<OrderPayTO> orderPays = holdOrder.getOrderPays();
        // A null pay list on the held order is replaced by a new one before the entry is appended;
        // setOrderPays stores it back, which matters only for the new list.
        orderPays = orderPays == null ? new ArrayList<OrderPayTO>() : orderPays;
        orderPays.add(DeccaPayConverter.buildDeccaPayTo(deccaPayOrder.getDeccaPayAmount(), null));
        holdOrder.setOrderPays(orderPays);

        // When the cashier's current order number equals the face-pay order id, the same amount is
        // also appended as a Pay to the in-memory current order, so both copies carry the payment.
        if (!TextUtils.isEmpty(mOrderCase.getOrderNo()) && mOrderCase.getOrderNo().equals(deccaPayOrder.getOrderId())) {
            List<Pay> payList = mOrderCase.getCurrentOrder().getPays();
            payList = payList == null ? new ArrayList<Pay>() : payList;
            payList.add(DeccaPayConverter.buildDeccaPay(deccaPayOrder.getDeccaPayAmount()));
            mOrderCase.getCurrentOrder().setPays(payList);
        }
    }
}
