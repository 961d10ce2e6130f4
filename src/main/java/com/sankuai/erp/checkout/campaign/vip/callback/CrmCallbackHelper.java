/*
 * Handles the results of the member-payment flow at checkout. Each response is logged, and
 * campaign reductions, payment details, the trade number and errors are passed on to the checkout
 * view. A member bill is printed after a successful checkout. applyCrmPay adds a stored-value
 * payment to the current order, recalculates the order asynchronously and only then broadcasts an
 * order-pay message. The use cases and calculator are looked up once in the constructor and shared
 * by all methods, and all of them work on the current order of HoldOrderService.
 */
package com.sankuai.erp.checkout.campaign.vip.callback;

import com.sankuai.erp.checkout.campaign.vip.bean.OrderVipTypeEnum;
import com.sankuai.erp.checkout.campaign.vip.helper.VipPrintHelper;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaignResponse;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;

/**
 * @Description: 大美会员回调处理
 */
public class CrmCallbackHelper {
    private static final String TAG = "CrmCallbackHelper";

    /**
     * Holds the presenter passed to the constructor, while checkoutController holds the view.
     * onDiscountShown goes to the presenter, and display calls such as showError or
     * showDiscountPanel go to the view.
     */
    private CheckoutContract.CheckoutPresenter checkoutView;
    private CheckoutContract.CheckoutView checkoutController;

    private PayService2 payUseCase;
    private VipCampaignService vipUseCase;
    private HoldOrderService orderUseCase;
    private OrderCalculator calculator;

    public CrmCallbackHelper(CheckoutContract.CheckoutPresenter presenter, CheckoutContract.CheckoutView controller) {
        checkoutView = presenter;
        checkoutController = controller;
        payUseCase = UseCaseRegistry.getUseCase(PayService2.class);
        vipUseCase = UseCaseRegistry.getUseCase(VipCampaignService.class);
        orderUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
        calculator = OrderCalculatorImpl.getInstance();
    }

    /**
     * @Description: 大美会员 confirmCrm 的回调
     */
    public void onConfirmCrm(CrmCampaignResponse vipInfo) {
        // A null response only logs an error, and the view is not updated.
        if (vipInfo != null) {
            SdkLog.info(TAG, MessageFormat.format("大美会员-confirmCrm()成功-response-->{0}", vipInfo.toString()));
            checkoutController.showCrmCampaigns(vipInfo.getReduce());
        } else {
            SdkLog.error(TAG, "大美会员-confirmCrm()失败");
        }
    }

    /**
     * <p>
     * 使用大美储值支付：找零与会员储值中的较小值作为实付
     */
    public void applyCrmPay() {
        checkoutView.onDiscountShown();

        // The change amount is taken as an absolute value, so a negative figure counts by its
        // size. With change -3000 and stored value 2000, actualPayed is 2000. With no member info
        // on the order, totalAsset is 0, so actualPayed is 0.
        int asset = orderUseCase.getOrderResult().getChangeOddment();
        Order order = orderUseCase.getCurrentOrder();
        int totalAsset = order.getOrderVipInfo() == null ? 0 : order.getOrderVipInfo().getAsset();
        int actualPayed = Math.min(Math.abs(asset), totalAsset);

        Pay.Info payInfo = Pay.Info.builder().
                payTypeId(PayTypeEnum.CRM_STORE_PAY.getTypeId())
                .actualPayed(actualPayed)
                .build();

        // The payment is built before the recalculation starts, so the async calculation includes
        // it.
        payUseCase.buildPay(payInfo);
        //手动触发计算，计算结束后发送支付消息
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                // This is dispatched in onDone, after the calculation finishes, so listeners see
                // totals that already include the new payment.
                PosMessageSender.dispatchPosMessage(PosMessage.create(
                        MessageAction.create(Action.Module.ORDER, Action.Order.PAY)));
            }
        });
    }

    /**
     * @Description: 大美会员 结账成功的回调处理
     */
    public void onCheckoutSuccess(VipPayResult result) {
        // With a null result nothing is shown or printed.
        if (result == null) {
            SdkLog.error(TAG, LogMessages.formatAccountP("大美会员结账异常，checkoutSuccess()"));
            return;
        }
        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("大美会员结账成功，checkoutSuccess()-->{0}", result.toString())));
        checkoutController.setTimestamp(result.getTradeNo());
        checkoutController.showDiscountPanel();
        // The first argument is true only when the order has member info whose type differs from
        // the real-card code. getCurrentOrder is called again for each check.
        VipPrintHelper.printMemberBill(
                orderUseCase.getCurrentOrder().getOrderVipInfo() != null && (orderUseCase.getCurrentOrder().getOrderVipInfo() != null && orderUseCase.getCurrentOrder().getOrderVipInfo().getType() != OrderVipTypeEnum.TYPE_REAL_CARD.code())
                , result.getBillInfo());
    }

    /**
     * @Description: 大美支付过程中，出现异常/错误提示
     */
    public void onError(int errCode, String errMsg) {
        SdkLog.error(TAG, MessageFormat.format("大美会员回调异常，errMsg: {0}", errMsg));
        checkoutController.showError(errCode, errMsg);
    }

    /**
     * 调整会员支付,恢复
     *
     * @param availableAsset 可用资产
     */
    private void updateVipPay(int availableAsset) {
        SdkLog.info(TAG, LogMessages.formatAccountP(MessageFormat.format("updateVipPay, availableAsset:{0}", availableAsset)));
        // Cancels the pay type using the given asset amount. It then recalculates and, after the
        // calculation ends, sends the same order-pay message as applyCrmPay.
        payUseCase.cancelPayType(availableAsset);
        //重算
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                PosMessageSender.dispatchPosMessage(PosMessage.create(
                        MessageAction.create(Action.Module.ORDER, Action.Order.PAY)));
            }
        });
    }

    /**
     * 展示会员支付详情信息和优惠信息
     */
    public void onVipPayDetail(ResultVipPayDetail detail) {
        // The detail is passed through unchanged, including null.
        checkoutController.showVipPayDetail(detail);
    }
}
