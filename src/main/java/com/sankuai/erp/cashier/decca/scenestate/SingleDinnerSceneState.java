/*
 * Routes a single dinner face-pay order to one of several payment paths. The path depends on three
 * things: whether the pay amount plus the order's change oddment sums to zero, whether the app is
 * in dinner mode, and the code DeccaPayStateResolver returns. handleDeccaPayOrderList feeds its
 * first order into handleDeccaPayOrder, which either works on the order held by HoldOrderService
 * or loads the held order asynchronously and continues in selectDinnerSceneState. Most paths
 * attach a face-pay entry through addPay or addDeccaPay, then hand the order to PayService2, save
 * it as a held order, or post a RequestCheckoutEvent.
 */
package com.sankuai.erp.cashier.decca.scenestate;

import android.os.Handler;
import android.os.Looper;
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
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 刷脸付（单订单 正餐）场景策略枚举
 */
public enum SingleDinnerSceneState implements DeccaPayOrderHandler {

    /**
     * 枚举单例
     */
    INSTANCE;

    /**
     * Bound to the main looper, so the delayed checkout runnable in addPayAndCheckout runs on the
     * main thread whatever thread the callback came from.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "SingleDinnerSceneState";

    /**
     * Both use cases are looked up once, in the enum constructor when INSTANCE is first touched,
     * so they must already be registered in UseCaseRegistry by then.
     */
    private PayService2 mPayCase;
    private HoldOrderService mOrderCase;

    /**
     * 初始化
     */
    SingleDinnerSceneState() {
        mPayCase = UseCaseRegistry.getUseCase(PayService2.class);
        mOrderCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    @Override
    public void handleDeccaPayOrderList(DeccaPayOrderList list) {
        // Only the first order of the list is handled, and the list must hold at least one, since
        // get(0) throws on an empty list.
        DeccaPayOrder deccaPayOrder = list.getList().get(0);
        // 获取到当前可支付的订单
        handleDeccaPayOrder(deccaPayOrder);
    }

    @Override
    public void handleDeccaPayOrder(DeccaPayOrder deccaPayOrder) {
        // A null order or an empty order id ends the call with only a trace log, so nothing is
        // paid or posted.
        if (deccaPayOrder == null) {
            Logger2.trace(TAG, "handleDeccaPayOrder：deccaPayOrder == null");
            return;
        }
        if (TextUtils.isEmpty(deccaPayOrder.getOrderId())) {
            Logger2.trace(TAG, "handleDeccaPayOrder：deccaPayOrder.getOrderId == null");
            return;
        }
        // The zero test below adds the face-pay amount to this change oddment; for example, a pay
        // amount of 3000 with a change oddment of -3000 gives 0 and counts as equal.
        Order currentOrder = mOrderCase.getCurrentOrder();
        // 收银页面找零
        int changeOddment = currentOrder.getOrderResult().getChangeOddment();
        // 当前订单不是刷脸订单
        if (!TextUtils.isEmpty(mOrderCase.getOrderNo()) && !mOrderCase.getOrderNo().equals(deccaPayOrder.getOrderId())
                && DeccaPayStateResolver.isDinnerMode()
                && (deccaPayOrder.getDeccaPayAmount() + changeOddment) == 0) {
            // Reached when the cashier shows a different order (a non-empty order number that
            // differs from the face-pay order id), the app is in dinner mode and the sum is zero;
            // the face-pay order is then loaded and paid off on its own, leaving the shown order
            // alone.
            Logger2.trace(TAG, "handleDeccaPayOrder：equalsInCheckoutOtherOrder");
            // 获取刷脸订单的正餐数据，进行结账
            equalsInCheckoutOtherOrder(deccaPayOrder);
            return;
        }

        // In dinner mode the current order is used directly: its VIP info sets hasVipPay, resolver
        // code 200 posts a checkout, 201 attaches the face pay to this order, and any other code
        // does nothing.
        if (DeccaPayStateResolver.isDinnerMode()) {
            // 收银页面
            changeOddment = currentOrder.getOrderResult().getChangeOddment();
            deccaPayOrder.setHasVipPay(currentOrder.getOrderVipInfo() != null);
            switch (DeccaPayStateResolver.resolvePayResult(false, deccaPayOrder.getDeccaPayAmount() + changeOddment == 0)) {
                case 200:
                    Logger2.trace(TAG, "handleDeccaPayOrder：equalsInCheckout");
                    equalsInCheckout(deccaPayOrder);
                    break;
                case 201:
                    Logger2.trace(TAG, "handleDeccaPayOrder：unequalsInCheckout");
                    unequalsInCheckout(deccaPayOrder, currentOrder);
                    break;
                default:
                    break;
            }
        } else {
            // 其他页面
            mOrderCase.getHoldOrder(deccaPayOrder.getOrderId(), new ErpCallback<Order>() {
                /**
                 * 异步获取正餐数据
                 * @param order
                 */
                @Override
                public void onSuccess(@NotNull Order order) {
                    // Outside dinner mode the path is chosen only after the held order arrives, so
                    // nothing happens to the order until this callback runs.
                    Logger2.trace(TAG, "handleDeccaPayOrder 获取正餐数据成功");
                    selectDinnerSceneState(deccaPayOrder, order);
                }

                @Override
                public void onError(@NotNull ApiException ex) {
                    // 查询正餐订单数据失败
                    Logger2.trace(TAG, "handleDeccaPayOrder 获取正餐数据失败：", ex);
                    // On a failed load the toast fills the table number into the failure string,
                    // falling back to a fixed label when the order has none, and no payment is
                    // added.
                    ToastUtils.show(
                            MessageFormat.format(
                                    DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                                    DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
                }
            });
        }
    }

    /**
     * 选择不同的结账流程
     *
     * @param deccaPayOrder
     * @param order
     */
    private void selectDinnerSceneState(DeccaPayOrder deccaPayOrder, Order order) {
        // Here the change oddment comes from the loaded order rather than the current one; four
        // codes are handled, 200 and 201 by the checkout-page routes and 202 and 203 by the
        // other-page routes, and unknown codes are ignored.
        int changeOddment = order.getOrderResult().getChangeOddment();
        int state = DeccaPayStateResolver.resolvePayResult(false, deccaPayOrder.getDeccaPayAmount() + changeOddment == 0);
        Logger2.trace(TAG, "selectDinnerSceneState ：changeOddment = " + changeOddment + " ， state = " + state);
        switch (state) {
            case 200:
                // 收银页
                equalsInCheckout(deccaPayOrder);
                break;
            case 201:
                // 收银页
                unequalsInCheckout(deccaPayOrder, order);
                break;
            case 202:
                equalsInOther(deccaPayOrder, order);
                break;
            case 203:
                unequalsInOther(deccaPayOrder, order);
                break;
            default:
                break;
        }
    }

    /**
     * 在结账场景，正餐刷脸结账 - 刷脸金额 + 找零 = 0 - 直接进行结账
     *
     * @param deccaPayOrder
     */
    private void equalsInCheckout(DeccaPayOrder deccaPayOrder) {
        //直接发送结账事件
        EventBusHelper.getBus().post(
                RequestCheckoutEvent
                        .builder()
                        .businessType(BusinessTypeEnum.DINNER.getType())
                        .payTypeId(PayTypeEnum.DECCA_PAY.getTypeId())
                        .payTypeName(PayTypeEnum.DECCA_PAY.getPayName())
                        .payAmount(deccaPayOrder.getDeccaPayAmount())
                        .orderId(deccaPayOrder.getOrderId())
                        .build());
    }

    /**
     * 在结账场景，正餐刷脸结账 - 刷脸金额 + 找零 ！= 0
     *
     * @param deccaPayOrder
     */
    private void unequalsInCheckout(DeccaPayOrder deccaPayOrder, Order order) {
        //自动添加刷脸结账信息
        addDeccaPay(deccaPayOrder, order);
        //把订单交给PayService2
        mPayCase.attachOrder(order);
    }

    /**
     * 在其它场景，正餐刷脸结账 - 刷脸金额 + 找零 = 0
     * 情况1: 订单使用了会员必须手动处理，存储订单并提示收银员
     * 情况2: 订单未使用会员 - 直接添加刷脸支付付款方式，并进行结账
     *
     * @param deccaPayOrder
     */
    private void equalsInOther(DeccaPayOrder deccaPayOrder, Order order) {
        // hasVipPay is not set on this path, so it holds whatever the incoming DeccaPayOrder
        // carried; a VIP order is only saved with the face pay through unequalsInOther and the
        // cashier is warned, while others are paid and checked out.
        if (deccaPayOrder.isHasVipPay()) {
            // 订单使用会员并带有刷脸结账，必须手工处理
            unequalsInOther(deccaPayOrder, order);
            ToastUtils.show(
                    MessageFormat.format(
                            DeccaPayManager.getAppContext().getString(R.string.decca_pay_with_vip_lead_to_checkout_failure),
                            DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            Logger2.trace(TAG, "equalsInCheckout 订单使用了会员必须手动处理：" + deccaPayOrder);
            return;
        }
        addPayAndCheckout(deccaPayOrder, order);
    }

    /**
     * 收银页面展示的不是刷脸订单, 正餐刷脸结账 - 刷脸金额 + 找零 = 0
     * 获取刷脸订单数据后添加付款方式并进行结账
     */
    private void equalsInCheckoutOtherOrder(DeccaPayOrder deccaPayOrder) {
        // Loads the face-pay order by id because the shown order is a different one; on success it
        // runs the same add-pay-and-checkout path, and on failure only an error log and a toast
        // follow.
        mOrderCase.getHoldOrder(deccaPayOrder.getOrderId(), new ErpCallback<Order>() {
            @Override
            public void onSuccess(@NotNull Order order) {
                Logger2.trace(TAG, "handleDeccaPayOrder 获取正餐数据成功");
                addPayAndCheckout(deccaPayOrder, order);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                // 查询正餐订单数据失败
                Logger2.error(TAG, "handleDeccaPayOrder 获取正餐数据失败：", ex);
                ToastUtils.show(
                        MessageFormat.format(
                                DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                                DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            }
        });
    }

    /**
     * 在其它场景, 正餐刷脸结账 - 刷脸金额 + 找零 ！= 0
     * 添加刷脸支付付款方式，存储订单
     *
     * @param deccaPayOrder
     * @param order
     */
    private void unequalsInOther(DeccaPayOrder deccaPayOrder, Order order) {
        // addPay runs before the save so the stored held order already carries the face-pay entry.
        addPay(deccaPayOrder, order);
        mOrderCase.saveHoldOrder(order, new ErpCallback<Integer>() {
            @Override
            public void onSuccess(@NotNull Integer result) {
                // The payment notice is posted whether the save succeeds or fails; only failure
                // adds the error log and the toast.
                DeccaEventNotifier.postPayment(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.error(TAG, "unequalsInOther 正餐自动添加结账信息失败：", ex);
                DeccaEventNotifier.postPayment(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
                ToastUtils.show(
                        MessageFormat.format(
                                DeccaPayManager.getAppContext().getString(R.string.decca_pay_dinner_decca_pay_checkout_failure),
                                DeccaPayConverter.firstNonEmpty(deccaPayOrder.getTableNo(), "桌台")));
            }
        });

    }

    /**
     * 添加付款方式,并且进行一次结账
     *
     * @param deccaPayOrder
     */
    private void addPayAndCheckout(DeccaPayOrder deccaPayOrder, Order order) {
        //刷新收银台状态(结账to: 刷脸付款方式)
        addPay(deccaPayOrder, order);
        // The payment notice goes out first, and the RequestCheckoutEvent follows on the main
        // thread no sooner than 500 ms later, carrying the face-pay amount, the order id and the
        // dinner business type.
        DeccaEventNotifier.postPayment(deccaPayOrder.getOrderId(), deccaPayOrder.isAntiCheckout());
        //延迟发起结账请求
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.getBus().post(
                        RequestCheckoutEvent
                                .builder()
                                .businessType(BusinessTypeEnum.DINNER.getType())
                                .payTypeId(PayTypeEnum.DECCA_PAY.getTypeId())
                                .payTypeName(PayTypeEnum.DECCA_PAY.getPayName())
                                .payAmount(deccaPayOrder.getDeccaPayAmount())
                                .orderId(deccaPayOrder.getOrderId())
                                .build());
            }
        }, 500);
    }

    /**
     * 重置付款方式, 添加刷脸付款并重新计算
     *
     * @param deccaPayOrder
     */
    private void addPay(DeccaPayOrder deccaPayOrder, Order order) {
        //刷新收银台状态(结账to: 刷脸付款方式)
        mPayCase.resetPays();
        // The order of calls matters: PayService2 pays are reset first, then the face-pay entry is
        // appended to the order, then OrderCalculatorImpl refreshes the pays.
        addDeccaPay(deccaPayOrder, order);
        OrderCalculatorImpl.getInstance().refreshPays();
    }

    /**
     * 给订单添加刷脸付款方式
     *
     * @param deccaPayOrder
     * @param order
     */
    private void addDeccaPay(DeccaPayOrder deccaPayOrder, Order order) {
        List<Pay> pays = order.getPays();
        // A null pay list is replaced by a new one; otherwise the entry is appended to the order's
        // existing list, so each call adds one more face-pay entry.
        if (pays == null) {
            pays = new ArrayList<>();
        }
        pays.add(DeccaPayConverter.buildDeccaPay(deccaPayOrder.getDeccaPayAmount()));
        // Needed for the new-list case; for an existing list it stores the same list back.
        order.setPays(pays);
    }
}
