/*
 * Handles the results of the second member flow at checkout. For a member detail, it first caches
 * the campaign rules for the current order. If that succeeds and the order has items, it drops
 * member campaigns that conflict with the new detail and clears the campaign store if any were
 * dropped. It then recalculates and either runs the caller's Callback2 synchronously or sends an
 * order-discount message after an async calculation. The other handlers update the member's stored
 * value, register a view callback for a scan quick-pay result, or forward errors to the view.
 */
package com.sankuai.erp.checkout.campaign.vip.callback;

import com.sankuai.erp.checkout.campaign.vip.helper.VipOrderManagerHelper;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;

/**
 * @Description: 小美会员回调处理
 */
public class VipPosCallbackHelper {
    private static final String TAG = "VipPosCallbackHelper";

    /**
     * Holds the presenter, while checkoutController holds the view.
     */
    private CheckoutContract.CheckoutPresenter checkoutView;
    private CheckoutContract.CheckoutView checkoutController;

    private VipCampaignService campaignUseCase;
    private HoldOrderService orderUseCase;
    private DishSpecService memberUseCase;
    private OrderCalculator calculator;
    private VipOrderManagerHelper vipPayHelper;
    private CampaignStore checkoutUseCase;

    public VipPosCallbackHelper(CheckoutContract.CheckoutPresenter presenter, CheckoutContract.CheckoutView controller) {
        checkoutView = presenter;
        checkoutController = controller;
        campaignUseCase = UseCaseRegistry.getUseCase(VipCampaignService.class);
        orderUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
        memberUseCase = UseCaseRegistry.getUseCase(DishSpecService.class);
        calculator = OrderCalculatorImpl.getInstance();
        vipPayHelper = VipOrderManagerHelper.getInstance();
        checkoutUseCase = UseCaseRegistry.getUseCase(CampaignStore.class);
    }

    /**
     * 处理会员信息详情
     */
    public void handleVipDetail2(ResultVipPayDetail detail, Callback2 callback) {
        // A null detail logs and returns, so the caller's callback is never run.
        if (detail == null) {
            SdkLog.error(TAG, LogMessages.formatAccountP("小美会员-handleVipDetail()失败"));
            return;
        }
        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("小美会员-handleVipDetail()成功-detail-->{0}", detail.toString())));
        // An order without member info uses vipId 0 when the rules are cached.
        long vipId = orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? 0L : orderUseCase.getCurrentOrder().getOrderVipInfo().getVipId();

        ErpCallback cacheVipCampaignRule = new ErpCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object o) {
                // With no items, nothing is recalculated and the callback is not run.
                if (memberUseCase.countItems() > 0) {
                    boolean resetState = applyMemberDiscount(detail);
                    // True means a member campaign was reset or expired, so the campaign store is
                    // cleared before the recalculation.
                    if (resetState) {
                        checkoutUseCase.clearAll();
                    }

                    // With a callback, the calculation runs synchronously so that callback.run
                    // sees the updated totals. Without one, the discount message is sent only
                    // after the async calculation finishes.
                    if (callback != null) {
                        Logger2.trace(TAG, "autoCheckout, handleVipDetail calculateCurrentOrderInfo");
                        calculator.calculateCurrentOrder();
                        callback.run();
                    } else {
                        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
                            @Override
                            public void onDone() {
                                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISCOUNT));
                            }
                        });
                    }
                }
            }

            // Caching errors are ignored: nothing is recalculated and the callback is not run.
            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException apiException) {
            }
        };

        vipPayHelper.cacheCampaignRules(orderUseCase.getCurrentOrder().getOrderId(), vipId, orderUseCase.getCurrentOrder().getCampaigns(), detail, cacheVipCampaignRule);
    }

    /**
     * Returns true only when it reset or expired a member campaign. An existing member-price
     * campaign is reset if the detail has a discount campaign. Otherwise, an existing coupon
     * campaign is expired if member price is open, or if the detail's discount campaign id differs
     * from that campaign's id. Example: with coupon campaign id 12, detail discount id 15 and
     * member price off, the campaign is expired and the result is true. With matching ids the
     * result is false.
     */
    private boolean applyMemberDiscount(ResultVipPayDetail detail) {
        boolean isVipPriceCampaign = detail.isOpenMemberPrice();
        ResultVipPayDetail.DiscountDetail discountDetail = detail.getDiscountCampaign();
        boolean isVipCouponCampaign = discountDetail != null;
        Campaign vipCamp = campaignUseCase.getVipCampaign(orderUseCase.getCurrentOrder().getOrderId());
        Campaign couponVipCamp = campaignUseCase.getVipCouponCampaign(orderUseCase.getCurrentOrder().getOrderId());

        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("处理会员折扣和会员价:使用会员价={0},使用会员折扣={1}", isVipPriceCampaign, isVipCouponCampaign)));

        // When a member-price campaign exists, the coupon campaign is not examined.
        if (vipCamp != null) {
            if (isVipCouponCampaign) {
                //取消活动
                campaignUseCase.resetVipCampaign(orderUseCase.getCurrentOrder().getOrderId());
                return true;
            }
        } else {
            if (couponVipCamp != null) {
                if (isVipPriceCampaign) {
                    //取消活动
                    campaignUseCase.expireVipCampaign(orderUseCase.getCurrentOrder().getOrderId());
                    return true;
                } else if (isVipCouponCampaign && discountDetail.getId() != couponVipCamp.getCampaignId()) {
                    //活动发生变化
                    campaignUseCase.expireVipCampaign(orderUseCase.getCurrentOrder().getOrderId());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理刷新储值
     */
    public void handleRefreshAsset2(VipAddRecharge vipAddRecharge) {
        // A null value only logs.
        if (vipAddRecharge == null) {
            SdkLog.error(TAG, LogMessages.formatAccountP("小美刷新储值,handleRefreshAsset()失败"));
            return;
        }
        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("小美刷新储值,handleRefreshAsset()成功,vipAddRecharge->{0}", vipAddRecharge)));
        if (orderUseCase.getCurrentOrder().getOrderVipInfo() != null) {
            // The asset is narrowed to int before it is stored. Without member info on the order,
            // nothing changes and the loading state is left as it is.
            orderUseCase.getCurrentOrder().getOrderVipInfo().setAsset((int) vipAddRecharge.getAsset());
            checkoutView.onReset();
            checkoutController.setLoading(false);
        }
    }


    /**
     * 处理扫码快捷结账
     *
     * @param result 结账结果
     */
    public void handleVipScanQuickPay2(VipQuickPayResult result) {
        // This runs before the null check, so the presenter is notified even when the result is
        // null.
        checkoutView.onDiscountShown();

        if (result == null) {
            SdkLog.error(TAG, LogMessages.formatAccountP("小美会员扫码快捷支付异常,handleVipScanQuickPay()"));
            return;
        }

        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("handleVipScanQuickPay()-->{0}", result.toString())));

        // A failed result only logs, and no view callback is registered.
        if (result.isSucceed()) {
            checkoutController.setCallback(new ErpCallback() {
                @Override
                public void onSuccess(@org.jetbrains.annotations.NotNull Object o) {
                    // The callback's argument is cast to Order. refreshOrder then shows the
                    // summary without reading the order.
                    refreshOrder((Order) o);
                }

                public void refreshOrder(@org.jetbrains.annotations.NotNull Order order) {
                    checkoutController.showSummary();
                }

                @Override
                public void onError(@org.jetbrains.annotations.NotNull ApiException apiException) {
                    SdkLog.error(TAG, MessageFormat.format("小美快捷支付拉取订单信息异常,{0}", apiException));
                }
            });
        }
    }


    /**
     * Logs the message and hands both the code and the message to the view.
     */
    public void onError2(int errCode, String errMsg) {
        SdkLog.error(TAG, MessageFormat.format("小美会员优惠回调失败，errMsg: {0}", errMsg));
        checkoutController.showError(errCode, errMsg);
    }

    /**
     * handleVipDetail2 runs this right after the synchronous recalculation, in place of sending
     * the discount message.
     */
    public interface Callback2 {
        void run();
    }
}
