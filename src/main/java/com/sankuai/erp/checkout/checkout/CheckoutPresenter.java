/*
 * Drives the checkout screen for one order. It reads the current order from the hold-order service
 * and keeps pays, campaigns and member (VIP) state in step with it. Cashier actions become service
 * calls, and results go back to the screen through the view field. Most changes follow one path: a
 * service edits pays or campaigns, the order calculator recalculates asynchronously, and its
 * callback refreshes the page or broadcasts an order message. Member flows use VipPayCenter when
 * vipCase.isVipEnabled() is true and CrmPayCenter otherwise, with two callback helpers feeding
 * results back here. setButtonsEnabled must run first, since it stores orderId and sets dataReady,
 * which checkLoaded requires before most actions.
 */
package com.sankuai.erp.checkout.checkout;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.checkout.campaign.vip.callback.CrmCallbackHelper;
import com.sankuai.erp.checkout.campaign.vip.callback.VipPosCallbackHelper;
import com.sankuai.erp.checkout.campaign.vip.feature.VipCalculateComponent;
import com.sankuai.erp.checkout.campaign.vip.helper.VipConvertHelper;
import com.sankuai.erp.checkout.checkout.bean.CheckoutDebtor;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.bean.ReduceTypeEnum;
import com.sankuai.erp.checkout.checkout.bean.RequestRefundInfo;
import com.sankuai.erp.checkout.checkout.helper.AccountHelper;
import com.sankuai.erp.checkout.checkout.helper.CampaignPayHelper;
import com.sankuai.erp.checkout.checkout.helper.CashSuggestions;
import com.sankuai.erp.checkout.checkout.helper.DigitCharSplitter;
import com.sankuai.erp.checkout.checkout.helper.PayConfigFilter;
import com.sankuai.erp.checkout.tracer.CheckoutStatisManager;
import com.sankuai.erp.checkout.util.PayMonitorLogger;
import com.sankuai.erp.checkout.util.PayTypeUtils;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaignResponse;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackItem;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.component.vippay.constant.VipCardErrorCodes;
import com.sankuai.erp.component.vippay.constant.VipPayTypeEnum;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.OrderDebtorInfo;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.bean.VipLogoutMessage;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.CampaignManagerHelper;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.export.usercase.CheckoutService;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.export.usercase.StatusService;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.erp.framework.business.helper.OddmentRules;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.framework.enums.OrderStatusEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.media.util.ChineseAmountFormatter;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.component.CrmPayCenter;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.component.ResultDispatcher;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.erp.vippay.pos.dialog.VipLogoutDialogHelper;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.domain.permission.DecorateType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the view side of the contract, but every screen update goes through the field view,
 * which holds the presenter-typed screen passed to the constructor.
 */
public class CheckoutPresenter implements CheckoutContract.CheckoutView {
    private static final String LOG_TAG = "CheckoutPresenter";
    private CampaignStore campaignUseCase;
    private CheckoutService checkoutCase;
    private OrderCalculator calculator;
    private HoldOrderService orderUseCase;
    private PayService2 payCase;
    private VipCampaignService vipCase;
    private StatusService vipLoginCase;
    private DishSpecService dishCase;
    private TableService2 tableCase;
    private VipPosCallbackHelper vipDetailCallback;
    /**
     * Campaign type seen at the last page load. resetVipCampaignIfChanged compares the current
     * type with it before snapshotCampaignType overwrites it. disableCampaign sets it back to NONE
     * when a custom campaign is removed.
     */
    private CampaignTypeEnum lastCampaignType = CampaignTypeEnum.NONE;
    private CheckoutContract.CheckoutPresenter view;
    /**
     * Order being checked out, copied from the current order in setButtonsEnabled; it is null
     * until that method first runs.
     */
    private String orderId;
    /**
     * Deep copies of the pending pays, taken when the page is disabled and compared with the live
     * pending pays when it is enabled again.
     */
    private List<Pay> payBackup = new ArrayList<Pay>();

    private CrmCallbackHelper vipPayCallback;

    /**
     * Set by setButtonsEnabled once the pay and campaign lists are shown, and never cleared here;
     * checkLoaded refuses actions until it is true.
     */
    private boolean dataReady;

    /**
     * Answers the table-number dialog. The left button checks out with the table number unchanged.
     * The right button stores the entered number on the table order, then checks out; both paths
     * continue in checkoutWithChange2.
     */
    NumberInputDialog.ConfirmListener tableNoCallback = new NumberInputDialog.ConfirmListener() {
        @Override
        public boolean onLeftClick(String tableNo) {
            checkoutWithChange2();
            return true;
        }
        @Override
        public boolean onRightClick(String tableNo) {
            // Input of four or more characters keeps only the first four, so "123456" becomes
            // "1234"; shorter input is stored as typed.
            if (tableNo.length() >= 4) {
                tableNo = tableNo.substring(0, 4);
            }
            tableCase.getTableOrderInfo(orderId).setTableNo(tableNo);
            checkoutWithChange2();
            return true;
        }
    };

    /**
     * Receives the online-pay results started, queried or re-reported from this presenter. Both
     * success and error end the checkout progress on the view.
     */
    PayCallback<OnlinePayResult> onlinePayCallback = new PayCallback<OnlinePayResult>() {
        @Override
        public void onPaySuccess(OnlinePayResult result) {
            if (result != null) {
                SdkLog.info(LOG_TAG, "onStart:" + result.toString());
            }
            // The hint flag is raised only when the result has already been retried at least once,
            // so a first attempt shows the plain waiting message.
            boolean needHint = result != null && result.getHadRetryTime() > 0;
            view.onPayResultFlag("正在获取支付结果，请稍候", needHint, result);
        }

        @Override
        public void onPayRetry(OnlinePayResult result) {
            SdkLog.info(LOG_TAG, "onRetry:" + result.toString());
            // The result itself decides whether a retry opens the manual-confirmation dialog or is
            // reported as a failure.
            if (result.isNeedShowManualDialog()) {
                view.onOnlinePayResult(result);
            } else {
                view.onOnlinePayFailed(result);
            }
        }

        // Shared success path: ends the progress, shows the pay-success tip, sets the view's
        // enabled state from the pay type, then announces the amount by voice.
        public void success(OnlinePayResult rresult) {
            if (view != null) {
                view.onCheckoutDone();
                view.onSelectCode(view.getHostContext().getString(R.string.pay_success));
            }
            // WeChat, Alipay and the two back-scanner pays enable the view after success; any
            // other type disables it. A view exception is only logged, so the voice prompt below
            // still plays.
            int payTypeId = rresult.getPayTypeId();
            try {
                if (payTypeId == PayTypeEnum.WEIXIN.getTypeId()
                        || payTypeId == PayTypeEnum.ALIPAY.getTypeId()
                        || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId()
                        ||payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()) {
                    view.onEnabledChanged(true);
                } else {
                    view.onEnabledChanged(false);
                }
            } catch (Exception e) {
                Logger2.trace(LOG_TAG, "支付回调onSuccess异常");
            }
            playPayVoice(payTypeId, rresult.getPayed());
        }

        @Override
        public void onSuccess(OnlinePayResult result) {
            success(result);
        }

        @Override
        public void onError(ApiException e) {
            // View failures are caught and logged, so onCheckoutDone below still runs whenever the
            // view exists.
            try {
                view.onEnabledChanged(false);
                view.onCodeMessage(e.getErrorCode(), e.getErrorMsg());
                CheckoutStatisManager.INSTANCE.logMC("b_u61ge85b");
            } catch (Exception exc) {
                Logger2.trace(LOG_TAG, "支付回调onError异常：" + exc.getMessage());
            }

            if (view != null) {
                view.onCheckoutDone();
            }
        }
    };

    /**
     * Announces a received payment by voice with two parts: a full text line and a list of spoken
     * pieces. Both are headed by a prefix chosen from the pay type.
     */
    @MainThread
    protected void playPayVoice(int payTypeId,int payed) {
        // -1 in either argument means there is nothing to announce.
        if (payTypeId == -1 || payed == -1) {
            return;
        }

        // Plays only when code pay is supported and the shared preference switch is on; that
        // switch defaults to on when never set.
        if (ServiceLocator.getPayConfigService().isSupportCodePay()
                && ConfigCenter.getSharedPreferences().getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG", true)) {

            String payedYuan = "收款" + ChineseAmountFormatter.formatYuan(payed);
            if (payTypeId == PayTypeEnum.WEIXIN.getTypeId()) {
                payedYuan = "微信收款" + ChineseAmountFormatter.formatYuan(payed);
            }
            if (payTypeId == PayTypeEnum.ALIPAY.getTypeId()) {
                payedYuan = "支付宝收款" + ChineseAmountFormatter.formatYuan(payed);
            }

            // DigitCharSplitter turns the amount into spoken pieces, and the same pay-type prefix
            // as the text line is put in front. WeChat, Alipay and all other pays each get their
            // own opening piece.
            LinkedList<String> payedYuanChars = DigitCharSplitter.splitToChars(payed);
            if (payTypeId == PayTypeEnum.WEIXIN.getTypeId()) {
                payedYuanChars.addFirst("微信收款");
            }else if (payTypeId == PayTypeEnum.ALIPAY.getTypeId()) {
                payedYuanChars.addFirst("支付宝收款");
            }else {
                payedYuanChars.addFirst("收款");
            }
            Voice v = new Voice(false, payedYuan, payedYuanChars.toArray(new String[0]));
            VoicePlayManager.getInstance(view.getHostContext()).playVoice(v);
        }

    }

    /**
     * Services are looked up once from the registry. Both callback helpers receive this presenter,
     * so their results can call back into it.
     */
    public CheckoutPresenter(CheckoutContract.CheckoutPresenter view) {
        this.view = view;
        campaignUseCase = UseCaseRegistry.getUseCase(CampaignStore.class);
        orderUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
        payCase = UseCaseRegistry.getUseCase(PayService2.class);
        calculator = OrderCalculatorImpl.getInstance();
        checkoutCase = UseCaseRegistry.getThriftUseCase();
        vipCase = UseCaseRegistry.getUseCase(VipCampaignService.class);
        vipLoginCase = UseCaseRegistry.getUseCase(StatusService.class);
        tableCase = UseCaseRegistry.getUseCase(TableService2.class);
        vipDetailCallback = new VipPosCallbackHelper(this.view, CheckoutPresenter.this);
        vipPayCallback = new CrmCallbackHelper(this.view, CheckoutPresenter.this);
        dishCase = UseCaseRegistry.getUseCase(DishSpecService.class);
    }

    /**
     * The page is disabled while another flow runs and enabled again afterwards. On disable, the
     * pending pays are snapshotted. On enable, the pending count is refreshed if those pays
     * changed since the snapshot, and also for any anti-checkout order.
     */
    @Override
    public void setCancelable(boolean enable) {
        if (enable) {
            if (PayTypeUtils.hasPayListChanged(payBackup, payCase.getPendingPays())
                    || orderUseCase.getCurrentOrder().getOrderBaseInfo().isAntiCheckout()) {
                orderUseCase.countPending(null);
            }

            // isSnackMode orders also refresh the member status after the page returns.
            if (orderUseCase.isSnackMode()) {
                vipLoginCase.refreshStatus();
            }
        } else {
            view.onEnabledChanged(false);
            backupPays();
        }
    }

    /**
     * Starts an online pay for the current order: amount in cents, the serial number as auth code,
     * and needJump as the quick-pay flag. Results arrive through onlinePayCallback.
     */
    @Override
    public void showPayResult(int payTypeId, int amount, String paySerialNo, boolean needJump) {
        view.onCheckoutStart();
        OnlinePayParam onlinePayParam = new OnlinePayParam();
        onlinePayParam.setQuickPay(needJump);
        onlinePayParam.setPayed(amount);
        onlinePayParam.setAuthCode(paySerialNo);
        onlinePayParam.setPayTypeId(payTypeId);
        payCase.startOnlinePay(orderUseCase.getCurrentOrder().getOrderId(), onlinePayParam, onlinePayCallback);
    }

    /**
     * Looks up the pay with this trade number and queries its online status through
     * onlinePayCallback; when no pay matches, nothing happens.
     */
    @Override
    public void showToast(String tradeNo) {
        Pay pay = payCase.findPayByNo(tradeNo);
        if (pay == null) {
            return;
        }
        payCase.queryOnlinePay(orderUseCase.getCurrentOrder().getOrderId(), pay.getTradeNo(), onlinePayCallback);
    }

    /**
     * A result that needs manual confirmation goes to the dialog. Otherwise, a result with a
     * target gets its retry count raised before it is reported again, so onPaySuccess can show the
     * retry hint. Without a target, nothing is done.
     */
    @Override
    public void setOnlinePayFinished(OnlinePayResult onlinePayResult) {
        if (onlinePayResult.isNeedShowManualDialog()) {
            view.onOnlinePayResult(onlinePayResult);
        }else {
            if (onlinePayResult.target != null) {
                onlinePayResult.increaseRetryTime();
                SdkLog.info(LOG_TAG, MessageFormat.format("retryOnlinePay() retry time: {0}", onlinePayResult.getHadRetryTime()));
                UseCaseRegistry.getUseCase(PayService2.class).reportOnlinePayResult(onlinePayResult, onlinePayCallback);
            }
        }
    }

    /**
     * Hands straight to hideRefundInfo, which sends the refund request.
     */
    @Override
    public void showRefundInfo(RequestRefundInfo requestRefundInfo) {
        hideRefundInfo(requestRefundInfo);
    }

    /**
     * Sends a refund for one pay after showing a progress message. A null request info or a null
     * request pair stops here with only a log.
     */
    @Override
    public void hideRefundInfo(final RequestRefundInfo refundInfo) {
        if (refundInfo == null) {
            SdkLog.info(LOG_TAG, "onlinepayRefundCallback == null || requestRefundInfo == null");
            return;
        }
        view.showMessage(view.getHostContext().getString(R.string.doing_refund_from_checkout));
        Pair<Integer, String> refundRequest = refundInfo.getRefundRequest();
        final PayService2 payService = UseCaseRegistry.getUseCase(PayService2.class);
        if (refundRequest == null) {
            SdkLog.error(LOG_TAG, "pair == null");
            return;
        }
        PayService2.RefundCallback refundCallback = new PayService2.RefundCallback() {
            @Override
            public void onApiError(ApiException e) {
                // An API error dismisses progress and broadcasts an order-pay message before
                // showing the error text.
                view.onDismiss();
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.PAY));
                view.onSelectCode(e.getErrorMsg());
            }

            @Override
            public void onRefundResult(RequestRefundResultBean bean) {
                SdkLog.info(LOG_TAG, "Doing Refund ...... 直接请求.....拿到结果");
                view.onRefundResult(bean);
                view.onDismiss();
                // A pay that the refund left in CANCELED status is deleted locally before
                // recalculating, so it no longer counts toward the paid amount.
                Pay payByDbID = PayManager.getPayManager().getPayByDbID(bean.dbID);
                if (payByDbID.getStatus() == PayStatusEnum.CANCELED.getStatus()) {
                    PayManager.getPayManager().deletePayByDbID(payByDbID.getDbId());
                }
                recalculateAndRefresh();
            }

            @Override
            public void onRefundProgress(String errMsg, int tryTime) {
                // An unfinished refund passes its message, try count and the original request info
                // back to the view, which can send it again with the same data.
                view.onDismiss();
                view.onRefundWithCode(errMsg, tryTime, refundInfo);
            }
        };

        // The pair's first value chooses the call: 1 retries a group-buy refund, anything else
        // requests a normal refund. Both pass the second value, the reason and the current retry
        // count.
        if (refundRequest.first == 1) {
            SdkLog.info(LOG_TAG, "退款团购");
            payService.retryRefund(refundRequest.second, refundInfo.getRefundReason(), refundCallback,refundInfo.currentRetryTime);
        } else {
            SdkLog.info(LOG_TAG, "退款普通支付");
            payService.requestRefund(refundRequest.second, refundInfo.getRefundReason(), refundCallback,refundInfo.currentRetryTime);
        }
    }

    @Override
    public void onCheckoutRequest(RequestCheckoutEvent eventParams) {
        SdkLog.info(LOG_TAG, MessageFormat.format("handEvent event : {0}", eventParams));
        onCheckoutFailed(eventParams);
    }

    /**
     * Counts the pays through payCase and only logs the outcome; nothing is shown to the view.
     */
    @Override
    public void printReceipt() {
        payCase.countPays(new ErpCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Logger2.debug(LOG_TAG, "cancelDeccaPay onSuccess, integer = " + integer);
            }

            @Override
            public void onError(ApiException e) {
                Logger2.trace(LOG_TAG, "cancelDeccaPay onError : " + e.getErrorMsg());
            }
        });
    }

    /**
     * Passes the request info back to the view unchanged.
     */
    @Override
    public void clearRefundInfo(RequestRefundInfo clearInfo) {
        view.onRefundRequest(clearInfo);
    }

    /**
     * Returns the hold-order service's dinner-mode flag; canAutoCheckout relies on it.
     */
    @Override
    public boolean isEditing() {
        return orderUseCase.isDinnerMode();
    }

    /**
     * Toggles the business type: dinner mode switches to SNACK and anything else switches to
     * DINNER.
     */
    @Override
    public void reset() {
        if (orderUseCase.isDinnerMode()) {
            orderUseCase.setBusinessType(BusinessTypeEnum.SNACK);
        } else {
            orderUseCase.setBusinessType(BusinessTypeEnum.DINNER);
        }
    }

    /**
     * Reloads the held order for orderId, with no callback of its own.
     */
    @Override
    public void showKeyboard() {
        SdkLog.info(LOG_TAG, "结账页重新加载订单数据");
        orderUseCase.getHoldOrder(orderId, null);
    }

    /**
     * Full page refresh, and the step order matters. orderId is read first because every later
     * step uses it. The VIP reset compares with the previous campaign type before the snapshot
     * overwrites it. dataReady is set only after the lists are shown, so actions are accepted from
     * then on. isVersionAdjust first moves a single offline pay to the new receivable.
     */
    @Override
    public void setButtonsEnabled(boolean isMayAutoCheckout, boolean isVersionAdjust) {
        SdkLog.info(LOG_TAG,"结账页刷新, isMayAutoCheckout = " + isMayAutoCheckout);
        orderId = orderUseCase.getCurrentOrder().getOrderId();
        if (isVersionAdjust) {
            updateSingleOfflinePayAmount2();
        }

        resetVipCampaignIfChanged();

        snapshotCampaignType();

        showProgress();
        refresh2();

        dataReady = true;

        // 处理会员信息
        refreshVipState(isMayAutoCheckout);
    }

    @Override
    public void setCallback(final ErpCallback holdCallback) {
        // Dinner orders (isSnackMode reads the dinner flag) and anti-checkout snack orders reload
        // the order's info; other snack orders fetch the held order back, both with what the
        // server added (a member, member pays).
        if (orderUseCase.isSnackMode() || (orderUseCase.isDinnerMode() && orderUseCase.getCurrentOrder().getOrderBaseInfo().isAntiCheckout())) {
            orderUseCase.getHoldOrder(orderUseCase.getCurrentOrder().getOrderId(), holdCallback);
        } else {
            orderUseCase.cancelHold(orderUseCase.getCurrentOrder().getOrderId(), holdCallback);
        }
    }

    /**
     * Rebuilds the pay rows from the order result, the effective campaigns and the order's pays.
     * The toggle is on only when the order has dishes and nothing is owed.
     */
    @Override
    public void showProgress() {
        List<PayInfoVO> payInfoList = AccountHelper.getInstance(view.getHostContext())
        .buildPayInfoList(orderUseCase.getOrderResult(), CampaignPayHelper.filterEffectiveCampaigns(orderUseCase.getCurrentOrder().getCampaigns()), orderUseCase.getCurrentOrder().getPays());
        view.onPayInfosLoaded(payInfoList);

        view.onToggle(hasDishesAndChange());
    }

    /**
     * Forwards to payCase, passing isRecheckout through unchanged.
     */
    @Override
    public void showOnlinePayStatus(OnlinePayResult onlinePayResult, boolean isRecheckout) {
        payCase.setOnlinePayFinished(onlinePayResult,isRecheckout);
    }

    /**
     * Shows the campaigns matching the order's options and current campaign. The member's mobile
     * is passed when a member is attached, null otherwise.
     */
    @Override
    public void refresh2() {
        Campaign campaign = campaignUseCase.getCampaign(orderId);
        List<DiscountTypeVO> campaignList = CampaignPayHelper
                .buildMatchedCampaigns(orderUseCase.getCampaignOptions(),
                        campaign,
                        orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? null : orderUseCase.getCurrentOrder().getOrderVipInfo().getMobile());
        view.onCampaignsLoaded(campaignList);
    }

    /**
     * Loads the valid pay configs from ConfigCenter and drops the excluded ones in place.
     * getPayConfigs uses a different source and filter.
     */
    @Override
    public void clearPayList() {
        List<PayConfig> payConfigs = ConfigCenter.getPayConfigService().getValidPayConfig();
        PayConfigFilter.removeExcludedPayConfigs(payConfigs);
        view.onPayConfigsLoaded(payConfigs);
    }

    /**
     * Tap on a campaign row, ignored before the page loads or for a null row. With a CRM member
     * campaign active, the row of type -1 reopens the member flow and other rows are deselected.
     * With a custom free order the row is selected. With an active reduce campaign the row is
     * removed. Otherwise removeCampaign dispatches on the row's own type.
     */
    @Override
    public void addCampaign(DiscountTypeVO discountTypeVO) {
        if (!checkLoaded() || discountTypeVO == null) {
            return;
        }
        CampaignTypeEnum currentType = campaignUseCase.getCampaignType(orderId);
        int type = discountTypeVO.getPreferenceType();
        if (currentType == CampaignTypeEnum.CRM_VIP) {
            if (type == -1){
                checkoutWithVipCheck();
            } else {
                view.onCampaignDeselected(discountTypeVO);
            }
        }else if(currentType==CampaignTypeEnum.CUSTOM_FREE){
            view.onCampaignSelected(discountTypeVO);
        } else if (hasReduceCampaign()) {
            view.onCampaignRemoved(discountTypeVO);
        } else {
            removeCampaign(discountTypeVO);
        }
    }

    /**
     * Dispatches on the tapped row's type. Member rows open the member flow, custom free and
     * custom discount rows go to their handlers, and any other campaign toggles.
     */
    @Override
    public void removeCampaign(DiscountTypeVO discountTypeVO) {
        int campaignType = discountTypeVO.getPreferenceType();
        // 根据优惠类型触发相应动作
        switch (CampaignTypeEnum.getType(campaignType)) {
            case CRM_VIP: {
                CheckoutStatisManager.INSTANCE.logMC("b_e2h0polg");
                checkoutWithVipCheck();
                break;
            }

            case CUSTOM_FREE: {
                CheckoutStatisManager.INSTANCE.logMC("b_l4hcafyc");
                selectCampaign(discountTypeVO);
                break;
            }

            case CUSTOM_DISCOUNT:{
                CheckoutStatisManager.INSTANCE.logMC("b_pvb150vg");
                unselectCampaign(discountTypeVO);
                break;
            }

            default:
                // 指定优惠
                if (campaignUseCase.getCampaignValue(orderId) == discountTypeVO.getCampaignId()) {
                    campaignUseCase.removeCampaignTag(orderId);
                } else {
                    updateCampaign(discountTypeVO);
                }
                break;
        }
        // Every tap is logged with the data-center order id, whichever branch ran.
        PayMonitorLogger.logSelectCampaignType(DataCenter.getInstance().getOrder().getOrderId(), discountTypeVO);
    }

    /**
     * Handles a tap on a pay type. It returns true only when a plain pay was added and the order
     * recalculated; every other path opens a flow or dialog, or refuses, and returns false.
     */
    @Override
    public boolean checkPayType(int payTypeId) {
        // isAllowed marks whether payCase lets this type pay against the current change. When it
        // is false, the checks below refuse the pay if there are no dishes or nothing is owed, and
        // the amount offered becomes what is still owed.
        boolean isAllowed = payCase.isPayAllowed(payTypeId, orderUseCase.getOrderResult().getChangeOddment());
        if (!checkLoaded()) {
            return false;
        }

        if (dishCase.countItems() <= 0 && !isAllowed) {
            view.onSelectCode("您还没有点菜呢");
            return false;
        }

        if (orderUseCase.getOrderResult().getChangeOddment() >= 0 && !isAllowed) {
            view.onSelectCode("支付金额够了，请点击结账");
            return false;
        }

        // Amount to prefill, in cents; calcReceivable explains how it is chosen.
        int receivable = calcReceivable(isAllowed);

        // 会员
        if (payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
            // Member stored value. A non-empty dinner-mode order is saved as a hold first, and the
            // asset page opens even when saving fails. Snack mode counts the pays first and opens
            // the page only if that succeeds. Any other order opens it straight away.
            if (orderUseCase.isDinnerMode() && !isOrderEmpty()) {
                orderUseCase.loadSnackHolds(new ErpCallback<SnackHoldResultTO>(){
                    @Override
                    public void onError(ApiException e) {
                        SdkLog.error(LOG_TAG, MessageFormat.format("存单失败-->{0}",e));
                        view.onSelectCode(e.getErrorMsg());
                        submitVipStoreValue();
                    }

                    @Override
                    public void onSuccess(SnackHoldResultTO orderResult) {
                        SdkLog.info(LOG_TAG,"存单成功");
                        submitVipStoreValue();
                    }
                });
            } else if (orderUseCase.isSnackMode()) {
                payCase.countPays(new ErpCallback<Integer>(){
                    @Override
                    public void onError(ApiException e) {
                        SdkLog.error(LOG_TAG, MessageFormat.format("更新离线支付失败-->{0}",e));
                        view.onSelectCode(e.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Integer version) {
                        SdkLog.info(LOG_TAG, MessageFormat.format("更新离线支付方式成功-->orderVersion={0}", BoxUtils.unboxOrDefault(version,0)));
                        submitVipStoreValue();
                    }
                });
            }
            else {
                submitVipStoreValue();
            }
            return false;
        }

        // Online and scan pays need a network. Group-buy or Maidan pays, scan pays and the
        // remaining online pays then each open their own view entry with the receivable.
        if (PayTypeUtils.isSupportedPay(payTypeId)) {
            // 在线支付/扫码支付网络类型、连接检查
            if (!checkNetForPay(view.getHostContext().getString(R.string.checkout_book_pay))) {
              return false;
            }

            if (PayTypeUtils.isGroupOrMaidanPay(payTypeId)) {
                // 扫码支付/团购
                view.onRangeChanged(payTypeId, receivable);
            } else {
                if (PayTypeUtils.isScanPay(payTypeId)) {
                    view.onItemChanged(payTypeId, receivable);
                } else {
                    view.onSelectChanged(payTypeId, receivable, false);
                }
            }
            return false;
        }

        // Debtor pay goes through a permission check before the debtor entry is shown with the
        // receivable.
        if (payTypeId== PayTypeEnum.DEBTOR_PAY.getTypeId()) {
            // 挂账
            requestDebtorPay(receivable);
            return false;
        }

        // When payCase reports this type as enabled, no pay is added and the tap returns false.
        if(payCase.isPayTypeEnabled(payTypeId)) {
           return false;
        }
        // The new pay carries the receivable computed above as its actual paid amount, and the
        // order is recalculated before the UI refresh.
        payCase.addPay(Pay.Info.builder().payTypeId(payTypeId).actualPayed(receivable).build());

        recalculateAndRefresh();

        return true;
    }

    /**
     * Opens the member discount page after these checks: a network, a non-empty order, and in
     * dinner mode a saved hold. Without a network, the member status line is updated only when a
     * member is logged in. A failed hold save shows the error and still opens the page.
     */
    @Override
    public void checkoutWithVipCheck() {
        if (!checkNetForCrm()) {
            if (vipLoginCase.isStatusReady()) {
                view.onStatusUpdate(false, view.getHostContext().getString(R.string.checkout_verify_crm_net_exception));
            }

            return;
        }
        if (isOrderEmpty()) {
            view.onSelectCode("您还没有点菜呢");
            return;
        }
        if (orderUseCase.isDinnerMode()) {
            orderUseCase.loadSnackHolds(new ErpCallback<SnackHoldResultTO>(){
                @Override
                public void onError(ApiException e) {
                    SdkLog.error(LOG_TAG, MessageFormat.format("存单失败,ex->{0}",e));
                    view.onSelectCode(e.getErrorMsg());
                    applyVipDiscount();
                }

                @Override
                public void onSuccess(SnackHoldResultTO orderResult) {
                    SdkLog.info(LOG_TAG,"存单成功");
                    applyVipDiscount();
                }
            });
        }else {
            applyVipDiscount();
        }
    }

    /**
     * An order counts as empty only when it has no campaigns, no dishes and no pays; any one of
     * them is enough to proceed.
     */
    private boolean isOrderEmpty() {
        return CollectionUtils.isEmpty(orderUseCase.getCurrentOrder().getCampaigns())
                && CollectionUtils.isEmpty(orderUseCase.getCurrentOrder().getDishList())
                && CollectionUtils.isEmpty(orderUseCase.getCurrentOrder().getPays());

    }

    /**
     * Applies the row's campaign id through setOrderId, which sets it with setCampaignExpiry after
     * the load check.
     */
    @Override
    public void updateCampaign(DiscountTypeVO discountTypeVO) {
        setOrderId(discountTypeVO.getCampaignId());
    }

    /**
     * When payCase.isPaid() is true, the view is asked to submit. Otherwise the view's own
     * onRetry2 runs, which is a view method, not this class's member-pay onRetry2.
     */
    @Override
    public void selectCampaign(DiscountTypeVO discountTypeVO) {
        if (payCase.isPaid()) {
            view.onSubmit();
        } else {
            view.onRetry2();
        }
    }

    /**
     * Hands the order amount and the row to the view's onCampaignChanged.
     */
    @Override
    public void unselectCampaign(DiscountTypeVO discountTypeVO) {
        view.onCampaignChanged(orderUseCase.getOrderResult().getAmount(), discountTypeVO);
    }

    /**
     * Binds the member campaigns from the CRM flow to the order, converting them to order-CRM and
     * then to campaign form. It then cancels the order's regular campaign and adds the member
     * stored-value pay for what remains.
     */
    @Override
    public void showCrmCampaigns(List<CrmCampaign> campaignList) {
        if (!checkLoaded()) {
            return;
        }
        if (!CollectionUtils.isEmpty(campaignList)) {
            for (CrmCampaign crmCampaigns : campaignList) {
                SdkLog.info(LOG_TAG, LogMessages.formatAccountP("crmCampaigns.getDesc() = " + crmCampaigns.getDesc()
                        + ",crmCampaigns.getReduce() = " + crmCampaigns.getReduce()));
            }
        }

        List<Campaign> vipCampaigns = CampaignTransfer.fromCrmCampaignList(VipConvertHelper.toOrderCrmCampaigns(campaignList));
        vipCase.bindVipCampaigns(orderId, vipCampaigns);
        campaignUseCase.cancelCampaign(orderUseCase.getCurrentOrder().getOrderId());
        insertVipPayAndCalculate();
    }

    /**
     * Removes a campaign row. Custom free and custom discount rows clear the tag, reset
     * lastCampaignType so the next load sees no member campaign change, and reopen their flow.
     * Other rows set their campaign by id.
     */
    @Override
    public void disableCampaign(DiscountTypeVO discountTypeVO) {
        // While member coupons or points are bound to the order, a tip is shown and no campaign is
        // removed.
        if (!CollectionUtils.isEmpty(CampaignManagerHelper.filterCouponAndPoint(vipCase.listVipCoupons(orderId)))) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_confirm_cancel_vip_campaign_tip));
            return;
        }

        int campaignType = discountTypeVO.getPreferenceType();
        switch (CampaignTypeEnum.getType(campaignType)) {
            case CUSTOM_FREE: {
                campaignUseCase.removeCampaignTag(orderId);
                lastCampaignType = CampaignTypeEnum.NONE;
                selectCampaign(discountTypeVO);
                break;
            }
            case CUSTOM_DISCOUNT:{
                campaignUseCase.removeCampaignTag(orderId);
                lastCampaignType = CampaignTypeEnum.NONE;
                unselectCampaign(discountTypeVO);
                break;
            }
            default:
                campaignUseCase.setCampaignExpiry(orderId, discountTypeVO.getCampaignId());
                break;
        }
    }

    /**
     * Stores the discount and reason on the order's campaign and broadcasts a discount message.
     * The reason is also saved as a reusable comment when asked.
     */
    @Override
    public void showAlert(int discount, String reason, boolean needCommentSave) {
        campaignUseCase.setCampaignNote(orderUseCase.getCurrentOrder().getOrderId(), discount, reason);
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISCOUNT));

        if (needCommentSave) {
            CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.DISCOUNT_DISH.getType(), reason);
        }
    }

    /**
     * Clears the campaign tag of orderId without recalculating.
     */
    @Override
    public void refresh() {
        campaignUseCase.removeCampaignTag(orderId);
    }

    /**
     * Sets the given campaign id on orderId through setCampaignExpiry, after the load check.
     */
    @Override
    public void setOrderId(long campaignId) {
        if (!checkLoaded()) {
            return;
        }
        campaignUseCase.setCampaignExpiry(orderId, campaignId);
    }

    /**
     * Enables a campaign row. Custom and member rows clear the current tag first: member rows then
     * reopen the member flow, and custom discount rows reopen the discount entry. Other rows set
     * their campaign by id.
     */
    @Override
    public void enableCampaign(DiscountTypeVO discountTypeVO) {
        if (!checkLoaded()) {
            return;
        }
        int campaignType = discountTypeVO.getPreferenceType();
        // 根据优惠类型触发相应动作
        switch (CampaignTypeEnum.getType(campaignType)) {
            case CRM_VIP: {
                campaignUseCase.removeCampaignTag(orderId);
                checkoutWithVipCheck();
                break;
            }
            case CUSTOM_FREE: {
                campaignUseCase.removeCampaignTag(orderId);
                break;
            }
            case CUSTOM_DISCOUNT: {
                campaignUseCase.removeCampaignTag(orderId);
                unselectCampaign(discountTypeVO);
                break;
            }
            default:
                campaignUseCase.setCampaignExpiry(orderId, discountTypeVO.getCampaignId());
                break;
        }
    }

    /**
     * Makes the order a free order named by alertText. It refreshes the campaign, clears the pays
     * and, once the recalculation ends, refreshes the UI and asks for the pay permission to check
     * out.
     */
    @Override
    public void showTipWithFlag(String alertText, boolean shouldSave) {
        if (!checkLoaded()) {
            return;
        }

        campaignUseCase.setCampaignName(orderId, alertText);
        campaignUseCase.refreshCampaign(orderId);
        payCase.clearPays2();
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                refreshCheckoutUi();
                requestPermissionAndCheckout();
            }
        });
        // The comment is saved at once, before the asynchronous recalculation above has finished.
        if (shouldSave) {
            CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.FREE_ORDER.getType(), alertText);
        }
    }

    /**
     * Records a debtor pay of payed cents. The debtor's contact, name, type, amount, id and
     * company go on the order, and a debtor pay tied to the debtor id is added. After
     * recalculation, the confirmation in hideKeyboard runs.
     */
    @Override
    public void showItem(CheckoutDebtor debtor, int payed) {

        OrderDebtorInfo t = new OrderDebtorInfo();
        t.setContact(debtor.getContact());
        t.setName(debtor.getIndividualName());
        t.setType(debtor.getType());
        t.setPayDebtorAmount(payed);
        t.setIndividualId(debtor.getDebtorId());
        t.setCompanyName(debtor.getCompanyName());
        orderUseCase.getCurrentOrder().setOrderDebtorInfo(t);
        Pay.Info payInfo = Pay.Info.builder().payTypeId(PayTypeEnum.DEBTOR_PAY.getTypeId()).actualPayed(payed).build();

        payCase.addPay(payInfo).setDebtIndividual(debtor.getDebtorId());
        Logger2.trace(LOG_TAG, LogMessages.formatAccountM("挂账 ： " + debtor.toString()));

        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                hideKeyboard();
            }
        });
    }

    /**
     * Confirms checkout. The guards run in this order, each logging its reason: a refundable pay,
     * a complete pay, an unloaded page, and an amount still owed (change below zero). Only when
     * all pass is the pay permission requested and checkout started.
     */
    @Override
    public void hideKeyboard() {
        if (payCase.isRefundable()) {
            view.onDataReady();
            PayMonitorLogger.logConfirmPay(DataCenter.getInstance().getOrder(), false, "mPayCase.isContainRefunding()");
            return;
        }

        if (payCase.isPayComplete()) {
            view.onRefresh();
            PayMonitorLogger.logConfirmPay(DataCenter.getInstance().getOrder(), false, "mPayCase.isContainPaying()");
            return;
        }

        if (!checkLoaded()) {
            PayMonitorLogger.logConfirmPay(DataCenter.getInstance().getOrder(), false, "!prepareComplete()");
            return;
        }

        if (orderUseCase.getOrderResult().getChangeOddment() < 0) {
            view.onSelectCode("支付金额不足，请继续支付");
            PayMonitorLogger.logConfirmPay(DataCenter.getInstance().getOrder(), false, "支付金额不足，请继续支付");
            return;
        }

        requestPermissionAndCheckout();
        PayMonitorLogger.logConfirmPay(DataCenter.getInstance().getOrder(), true, "");
    }

    /**
     * Routes to the snack dish menu for true and to the dinner table page for false.
     */
    @Override
    public void setEditable(boolean isMayAutoCheckout) {
        if (isMayAutoCheckout) {
            HostRouter.getInstance().dispatch("/snack/router_dish_menu");
        } else {
            HostRouter.getInstance().dispatch("/dinner/router_table");
        }
    }

    /**
     * Locks the table of the given order; the parameter shadows the orderId field. Success and
     * failure both route to the dinner table page, and a failure shows a tip first.
     */
    @Override
    public void showTipWithCode(final String orderId, int tableId) {
        tableCase.lockTable(orderId, new ErpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                SLog.debug(LOG_TAG, LogMessages.formatCashier(MessageFormat.format("clear table success, orderId:{0}", orderId)));
                setEditable(false);
            }

            @Override
            public void onError(ApiException e) {
                SdkLog.error(LOG_TAG, LogMessages.formatCashier(MessageFormat.format("clear table failed, orderId:{0}, errMsg:{1}", orderId, e.getMessage())));
                view.onSelectCode(view.getHostContext().getString(R.string.checkout_success_clear_table_failed));
                setEditable(false);
            }
        });
    }

    /**
     * Quick cash amounts for a pay row, in yuan. A null row or an unloaded page returns null.
     */
    @Override
    public List<String> getPayInfoLabels(PayInfoVO payInfoVO) {
        if(payInfoVO==null||!checkLoaded()){
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP("计算快捷金额失败"));
            return null;
        }
        // Payed minus the change, in yuan to two decimals: payed 3000 with change -500 gives
        // 35.00. A negative result returns null.
        double receivablePrice = (payInfoVO.getPayed() - orderUseCase.getOrderResult().getChangeOddment()) * 1.0 / 100.0;
        double receivablePrice2 = Double.parseDouble(String.format(Locale.CHINA, "%.2f", receivablePrice));

        if (receivablePrice2 < 0) {
            return null;
        }
        SdkLog.info(LOG_TAG, LogMessages.formatAccountP("getShortCutNumbers(), receivablePrice = " + receivablePrice2));
        return CashSuggestions.getSuggestions(receivablePrice2, "￥");
    }

    /**
     * Runs the same confirmation as the checkout button, but only when canAutoCheckout allows it.
     */
    @Override
    public void showSummary() {
        if (!canAutoCheckout()) {
            Logger2.trace(LOG_TAG, "isCanAutoCheckout return false!");
            return;
        }

        Logger2.trace(LOG_TAG, "isCanAutoCheckout return true, start to checkout!");
        hideKeyboard();
    }

    /**
     * A stored-value row already charged by the member page is undone through updatePayInfos. Any
     * other row adds a pay of that type and recalculates.
     */
    @Override
    public void addPayInfo(PayInfoVO payInfoVO) {
        if(isChargedVipStorePay(payInfoVO)){
            updatePayInfos(null,payInfoVO);
            return;
        }
        payCase.addPay(Pay.builder().payTypeId(payInfoVO.getPayTypeId()).build());
        recalculateAndRefresh();
    }

    /**
     * Reloads after a campaign change: refreshes and applies the campaign, reloads the campaign
     * and pay lists, then recalculates.
     */
    @Override
    public void hideProgress() {
        campaignUseCase.refreshCampaign(orderId);
        campaignUseCase.applyCampaign(orderId);
        refresh2();
        clearPayList();
        recalculateAndRefresh();
    }

    @Override
    public void removePayInfo(PayInfoVO itemVO) {
        // The edited amount is parsed to cents and written to the pending pay of this type.
        int payed = PriceFormatUtil.parseToCent(itemVO.getPayedStr());
        payCase.removePay(Pay.builder().payTypeId(itemVO.getPayTypeId()).payed(payed).build());
        // The calculation runs with its flag false. Then the pays are refreshed, the whole page is
        // reloaded with neither auto checkout nor pay adjustment, and two change messages are
        // broadcast.
        calculator.calculateCurrentAsync(false, new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                calculator.refreshPays();
                setButtonsEnabled(false,false);
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.CHANGE_ODDMENT));
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.CHANGE_ODDMENT_SECOND));
            }
        });

        // The edit is logged as soon as it is sent, before the calculation ends.
        PayMonitorLogger.logModifyPayAmount(DataCenter.getInstance().getOrder().getOrderId(), itemVO);
    }

    /**
     * Logs the member out and returns success when VIP is off, when showLoading is set, or when
     * the member status does not match orderId. Otherwise nothing changes and a failure with code
     * 401 and a message is returned.
     */
    @Override
    public VipLogoutMessage getVipLogoutMessage(boolean showLoading) {
        if (!vipCase.isVipEnabled()) {
            logoutVip();
            return new VipLogoutMessage(true);
        }

        if (showLoading || !vipLoginCase.isStatusMatched(orderId)) {
            logoutVip();
            return new VipLogoutMessage(true);
        }

        String errorMsg = view.getHostContext().getString(R.string.order_vip_logout_failed);
        return new VipLogoutMessage(false, 401, errorMsg);
    }

    /**
     * Fetches member info while a notice shows. VipPayCenter is used when VIP is on, CrmPayCenter
     * otherwise. A missing member sends id 0 and an empty member number.
     */
    @Override
    public void setLoading(final boolean hasChange2) {
        view.onNotice("正在获取会员信息");
        SdkLog.info(LOG_TAG, "获取会员信息...");
        long vipId = orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? 0 : orderUseCase.getCurrentOrder().getOrderVipInfo().getVipId();
        if(vipCase.isVipEnabled()){
                VipPayCenter.gatherVipInfo(view.getHostContext(), vipId, new ResultCallback<ResultVipPayDetail>() {
                    @Override
                    public void onSuccess(ResultVipPayDetail vipPayDetail) {
                        // Results arriving once the view is gone are dropped. A null detail is
                        // logged after the panel is updated, and handling stops there.
                        if (isViewGone()) { return; }
                            view.onDiscountShown();
                            if (vipPayDetail == null) {
                                SdkLog.error(LOG_TAG, LogMessages.formatAccountP("获取小美会员信息失败，result=null"));
                                return;
                            }
                            SdkLog.info(LOG_TAG,  LogMessages.formatAccountP(MessageFormat.format("获取小美会员信息成功，vipPayDetail={0}", vipPayDetail.toString())));
                            CheckoutPresenter.this.showVipPayDetail(vipPayDetail);
                            view.onReset();

                        // Only this branch can check out automatically, through showSummary once
                        // the detail is handled; the CRM branch below passes its detail to
                        // vipPayCallback.
                        if (hasChange2) {
                            vipDetailCallback.handleVipDetail2(vipPayDetail, new VipPosCallbackHelper.Callback2() {
                                @Override
                                public void run() {
                                    Logger2.trace(LOG_TAG, "小美会员获取信息成功，自动结账");
                                    CheckoutPresenter.this.showSummary();
                                }
                            });

                        }else {
                            vipDetailCallback.handleVipDetail2(vipPayDetail,null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        SdkLog.error(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("获取小美会员信息失败，errCode={0},errMsg={1}", code, message)));
                        CheckoutPresenter.this.showError(code, message);
                    }
                });
        }else{
            VipCampaignRequest vipCampaignRequest = VipCampaignRequest.builder()
                    .customerId(orderUseCase.getCurrentOrder().getOrderVipInfo() != null ? orderUseCase.getCurrentOrder().getOrderVipInfo().getVipId() : 0L)
                    .memberNo(orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? "" : orderUseCase.getCurrentOrder().getOrderVipInfo().getVipNo())
                    .orderVersion(orderUseCase.getCurrentOrder().getOrderVersion())
                    .build();
            CrmPayCenter.getDetail(view.getHostContext(), vipCampaignRequest, new ResultCallback<ResultVipPayDetail>() {
                @Override
                public void onFailure(final int code, String errorMsg) {
                    SdkLog.error(LOG_TAG, MessageFormat.format("大美-getDetail()失败  ，errorMsg->{0}", errorMsg));
                    // CRM errors go to vipPayCallback, while the VipPayCenter branch above reports
                    // errors through showError.
                    vipPayCallback.onError(code, errorMsg);
                }

                @Override
                public void onSuccess(ResultVipPayDetail detail) {
                    if (isViewGone()) {
                        return;
                    }
                    SdkLog.info(LOG_TAG, MessageFormat.format("大美-getDetail()成功，detail->{0}", detail));
                    view.onDiscountShown();
                    vipPayCallback.onVipPayDetail(detail);
                    view.onReset();
                }
            });
        }
    }

    /**
     * Member pay; it needs a loaded page and a verified member. With VIP on, the order goes
     * straight to checkout through showDiscountPanel. Otherwise a pay request with the order's
     * amounts, pays and member campaigns goes to CrmPayCenter, and the result goes to
     * vipPayCallback.
     */
    @Override
    public void onRetry2() {
        if (!checkLoaded()) {
            return;
        }
        if (!isVipVerified()) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_verify_crm_failed1));
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("requestVipPay()失败"));
            return;
        }
        if (vipCase.isVipEnabled()) {
            view.onNotice("会员支付中，请稍候");
            showDiscountPanel();
            view.onDiscountShown();
        } else {

            int deductionDish = orderUseCase.getOrderResult().getDishDiscountTotalPrice();
            int reductionCampaign = CampaignHelper.getVipReduceAmount(vipCase.listVipCampaigns(orderId));
            int crmReductionCampaign = orderUseCase.getOrderResult().getOrderDiscountTotalPrice();

            // A member reduction campaign replaces both discounts: with any reduction above zero,
            // the dish and order discounts are sent as 0.
            if(reductionCampaign>0){
                deductionDish = 0;
                crmReductionCampaign = 0;
            }
            VipPayParam vipPayParam = VipPayParam.builder()
                    .orderId(orderId)
                    .vipId(orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? 0L : orderUseCase.getCurrentOrder().getOrderVipInfo().getVipId())
                    .vipNo(orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? "" : orderUseCase.getCurrentOrder().getOrderVipInfo().getVipNo())
                    .mobile(orderUseCase.getCurrentOrder().getOrderVipInfo() == null ? "": orderUseCase.getCurrentOrder().getOrderVipInfo().getMobile())
                    .memo("")
                    .amount(orderUseCase.getOrderResult().getAmount())
                    .dishDiscountTotalPrice(deductionDish)
                    .orderDiscountTotalPrice(crmReductionCampaign)
                    .autoOddment(orderUseCase.getOrderResult().getAutoOddment())
                    .reductionPrice(orderUseCase.getOrderResult().getReductionPrice())
                    .receivable(orderUseCase.getOrderResult().getReceivable())
                    .payed(orderUseCase.getOrderResult().getPayed())
                    .storePayAmount(payCase.getPayCount2())
                    .payTypes(payCase.getPayTypes())
                    .crmCampaigns(VipConvertHelper.toCrmCampaigns(vipCase.listVipCampaigns(orderId)))
                    .build();

            CrmPayCenter.requestPay(view.getHostContext(), vipPayParam, new ResultDispatcher() {
                @Override
                public void onFailure(int code, String errorMsg) {
                    vipPayCallback.onError(code, errorMsg);
                }

                @Override
                public void onPayResult(VipPayResult vipPayResult) {
                    vipPayCallback.onCheckoutSuccess(vipPayResult);
                }
            });
        }
    }

    /**
     * Online business pay needs a network; it then hands the pay type, amount, orderId and
     * business kind to the view.
     */
    @Override
    public void showOnlineBusiness(int payTypeId, int payed, OnlineBusinessEnum onlineBusinessEnum) {
        if (!checkNetForPay(view.getHostContext().getString(R.string.checkout_book_pay))) {
            return;
        }
        view.onOnlinePayRequest(payTypeId, payed, orderId, onlineBusinessEnum);
    }

    // 扫码支付/团购
    @Override
    public void showGroupPay(OnlineGroupPayBean onlineGroupPayBean) {
        // A group-buy pay is applied only with a bean, at least one coupon and a group or Maidan
        // pay type. Each failed check is logged and the call ends.
        if (onlineGroupPayBean == null) {
            // 入参非法
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("confirmOnlineGroupPay 传入空参数 onlineGroupPayBean"));
            return;
        }

        if (CollectionUtils.isEmpty(onlineGroupPayBean.getCouponList())) {
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("团购验券错误, 未获取到券信息"));
            return;
        }

        if (!PayTypeUtils.isGroupOrMaidanPay(onlineGroupPayBean.getPayTypeId())) {
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("团购验券类型错误, payTypeId: {0}", onlineGroupPayBean.getPayTypeId())));
            return;
        }

        // Coupons are copied into pay coupons carrying code and deal value, then applied with the
        // pay money, the trade number and a false final flag.
        List<Pay.GroupCoupon> groupCoupons = toGroupCoupons(onlineGroupPayBean.getCouponList());
        payCase.applyGroupCoupon(onlineGroupPayBean.getPayTypeId(), onlineGroupPayBean.getPayMoney(), onlineGroupPayBean.getTradeNo(), groupCoupons, false);
    }


    /**
     * Sends the checkout to the server for the current order. A failure resets the pays and shows
     * a message chosen by error code. Success notifies the form component.
     */
    @Override
    public void showDiscountPanel() {
        view.onDiscountShown();
        view.showLoading("正在结账，请稍候...");
        checkoutCase.checkoutByCode(orderUseCase.getCurrentOrder().getOrderId(), new ErpCallback<CheckoutSuccessResult>() {
            @Override
            public void onError(ApiException e) {
                SdkLog.error(LOG_TAG, "正在结账异常", e);
                view.dismissLoading();
                payCase.resetPays();
                handleCheckoutFailure(e);
            }

            @Override
            public void onSuccess(CheckoutSuccessResult checkoutSuccessResult) {
                view.dismissLoading();
                view.onCheckoutStart();
                notifyDcFormPaySuccess();
                // In snack mode without automatic table cleaning, the order, table and change
                // details go to the view's onPayFailed.
                if (orderUseCase.isSnackMode() && !ConfigCenter.getBusinessConfigService().isAutoCleanTable()) {
                    view.onPayFailed(checkoutSuccessResult.getOrderId(),
                            checkoutSuccessResult.getTableId(),
                            checkoutSuccessResult.getChangeOddmentName(),
                            checkoutSuccessResult.getChangeOddment());
                }
            }
        });
    }

    /**
     * Tells the form component, by name and path, that the pay succeeded.
     */
    private void notifyDcFormPaySuccess() {
        final String componentName = "com.sankuai.erp.cashier.dcform";
        ComponentCenter.send(CcpData.builder().component(componentName).path("DCFormPath").data("DCFormPaySuccess").build());
    }

    /**
     * Checkout after the pay permission. Snack orders that need a table number get the table
     * dialog, prefilled with the current number, whose buttons continue through
     * checkoutWithChange2. Other orders go straight to showDiscountPanel.
     */
    @Override
    public void checkoutWithPermission() {
        view.onPermissionResult(Permission.Order.PAY, new PermissionCallback.PermissionGrantCallback() {
            @Override
            public void onPermissionGranted(Permission.PermissionItem permissionItem) {
                if (needTableNo()) {
                    view.onDialogResult(tableNoCallback, tableCase.getTableOrderInfo(orderId).getTableNo());
                } else {
                    showDiscountPanel();
                }
            }
        }, 2);
    }

    /**
     * Member errors, dropped once the view is gone. Card errors open the logout confirmation for
     * this order and version. Other errors show the message, or a default text when it is empty.
     */
    @Override
    public void showError(int code, String errorMsg) {
        if (isViewGone()) {
            return;
        }
        view.onDiscountShown();
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "会员信息异常";
        }

        if(!VipCardErrorCodes.isCardError(code)){
            view.onSelectCode(errorMsg);
        }else{
            VipLoginForm form = VipLoginForm.builder()
                    .orderId(orderId)
                    .orderVersion(orderUseCase.getCurrentOrder().getOrderVersion())
                    .build();
            VipLogoutDialogHelper vipLogoutDialogHelper = new VipLogoutDialogHelper();
            vipLogoutDialogHelper.showLogoutConfirm(view.getHostContext(), form,errorMsg);
        }
    }

    /**
     * A stored-value row that the member's pay page already charged, so that its 撤销 gives the money
     * back: every one under VIP_2; under VIP_1 the one that carries the pay's trade number (the member
     * pay page, which the verify page opens for a VIP_1 shop, pays at once), not the pending row that
     * applyCrmPay adds and checkout charges.
     */
    private boolean isChargedVipStorePay(PayInfoVO payInfoVO) {
        return payInfoVO.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId()
                && (vipCase.isVipEnabled() || payInfoVO.getTradeNo() > 0);
    }

    /**
     * 小美撤销优惠
     */
    @Override
    public void updatePayInfos(List<PayInfoVO> payInfoVOList, PayInfoVO payInfoVO) {
        if(!vipCase.isVipEnabled() && (payInfoVO == null || !isChargedVipStorePay(payInfoVO))) {
            SdkLog.info(LOG_TAG, "非小美会员撤销handleCancelVipCampaign()");
            return;
        }
        SdkLog.info(LOG_TAG, MessageFormat.format("撤销handleCancelVipCampaign(),参数payInfoVOList-{0}，payInfoVO-{1}", payInfoVOList, payInfoVO));

        final List<VipPayBackItem> vipPayBackItemList = new ArrayList<>();
        if (payInfoVO != null) {
            AccountHelper accountHelper = AccountHelper.getInstance(view.getHostContext());
            if (accountHelper.isPointCampaign(payInfoVO)) {
                // 撤销积分时，撤销列表中所有积分抵扣
                for (PayInfoVO item : payInfoVOList) {
                    if (item.getPreferenceType() == CampaignTypeEnum.POINT.getType()) {
                        vipPayBackItemList.add(VipPayBackItem.builder()
                                .dbId(item.getDbID())
                                .tradeNo(item.getTradeNo())
                                .payType(VipPayTypeEnum.POINT.getType())
                                .build());
                    }
                }
            }
            else {
                boolean payIsCoupon = payInfoVO.getPreferenceType() == CampaignTypeEnum.COUPON.getType();
                int vipPayBackItemType = payIsCoupon ? VipPayTypeEnum.COUPON.getType() : VipPayTypeEnum.ASSERT.getType();
                vipPayBackItemList.add(VipPayBackItem.builder()
                        .payType(vipPayBackItemType)
                        .dbId(payInfoVO.getDbID())
                        .tradeNo(payInfoVO.getTradeNo())
                        .build());
            }

            if (accountHelper.isPointCampaign(payInfoVO)) {
                CheckoutStatisManager.INSTANCE.logMC("b_02b8ajhe");
            }
            else if (accountHelper.isCouponCampaign(payInfoVO)) {
                CheckoutStatisManager.INSTANCE.logMC("b_wejg0900");
            }
            else {
                CheckoutStatisManager.INSTANCE.logMC("b_mqf05j27");
            }
        }

        // With no row given, or no points rows found, there is nothing to undo.
        if (CollectionUtils.isEmpty(vipPayBackItemList)) {
            SdkLog.info(LOG_TAG, MessageFormat.format("无需调用小美撤销handleCancelVipCampaign() vipPayBackItemList-{0}", vipPayBackItemList));
            return;
        }

        final VipPayBackForm vipPayBackForm = VipPayBackForm.builder()
                .orderId(orderId)
                .orderVersion(orderUseCase.getCurrentOrder().getOrderVersion())
                .items(vipPayBackItemList)
                .build();

        SdkLog.info(LOG_TAG, MessageFormat.format("小美撤销handleCancelVipCampaign()-{0}", vipPayBackForm));

        // A non-empty dinner order is saved as a hold first, and the cancel uses the order version
        // that the save returns. A failed save shows the error and sends no cancel.
        if (orderUseCase.isDinnerMode() && !isOrderEmpty()) {
            orderUseCase.loadSnackHolds(new ErpCallback<SnackHoldResultTO>() {
                @Override
                public void onError(ApiException e) {
                    SdkLog.error(LOG_TAG, MessageFormat.format("存单失败-->{0}",e));
                    view.onSelectCode(e.getErrorMsg());
                }

                @Override
                public void onSuccess(SnackHoldResultTO orderResult) {
                    SdkLog.info(LOG_TAG,"存单成功");
                    // 撤销前将订单结果中订单版本赋给上传参数中的订单版本
                    vipPayBackForm.setOrderVersion(orderResult.getOrderVersion());
                    VipPayCenter.cancelPay(view.getHostContext(),vipPayBackForm);
                }
            });
        } else {
            VipPayCenter.cancelPay(view.getHostContext(),vipPayBackForm);
        }
    }

    /**
     * Valid pay configs from ServiceLocator, with unsupported ones removed in place.
     */
    @Override
    public List<PayConfig> getPayConfigs() {
        List<PayConfig> payConfigs = ServiceLocator.getPayConfigService().getValidPayConfig();
        PayConfigFilter.removeUnsupportedPayConfigs(payConfigs);
        return payConfigs;
    }

    /**
     * Checks out with change taken from one pay. A negative change shows the insufficient-fund
     * tip. Otherwise, after the pay permission, that pay is lowered by the change (change 200
     * adjusts it by -200) and checkout continues.
     */
    @Override
    public void onSelectionChanged(final int payTypeId, final int changeOddment) {
        if (changeOddment < 0) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_insufficient_fund_tip));
            return;
        }
        view.onPermissionResult(Permission.Order.PAY, new PermissionCallback.PermissionGrantCallback() {
            @Override
            public void onPermissionGranted(Permission.PermissionItem permissionItem) {
                payCase.adjustPay(payTypeId, changeOddment * -1);
                checkoutWithVipCheckInternal();
            }
        }, 2);
    }

    /**
     * Checks out ignoring change: the pays are reset and the change set to 0 before checkout.
     */
    @Override
    public void checkoutWithoutChange() {
        payCase.resetPays();
        orderUseCase.getOrderResult().setChangeOddment(0);
        checkoutWithVipCheckInternal();
    }

    /**
     * Rounding off: the reduction is the base price's remainder at the chosen unit. Base 1234
     * cents gives 4 for fen, 34 for jiao and 234 for yuan; other types keep the passed price. The
     * amount is checked against the neglect-payments permission in yuan, so 234 becomes "2.34".
     */
    @Override
    public void showReduce(ReduceTypeEnum reduceType, int reductionPrice) {
        switch (reduceType) {
            case REDUCE_FEN:
                reductionPrice = orderUseCase.getOrderResult().getReductionBasePrice() % 10;
                break;
            case REDUCE_JIAO:
                reductionPrice = orderUseCase.getOrderResult().getReductionBasePrice() % 100;
                break;
            case REDUCE_YUAN:
                reductionPrice = orderUseCase.getOrderResult().getReductionBasePrice() % 1000;
                break;
            default:
                break;
        }
        SdkLog.info(LOG_TAG, MessageFormat.format("start updateOddmentPrice,reductionPrice = {0}", reductionPrice));
        final int finalReductionPrice = reductionPrice;
        // 抹零金额需要不超过权限允许的额度
        view.onPermissionRequest(Permission.Order.NEGLECT_PAYMENTS, DecorateType.LESS_THAN_EQUAL, String.valueOf(reductionPrice / 100.0F), new PermissionCallback.PermissionGrantCallback() {
            @Override
            public void onPermissionGranted(Permission.PermissionItem permissionItem) {
                campaignUseCase.updateOddmentPrice(orderUseCase.getCurrentOrder().getOrderId(), finalReductionPrice);
            }
        }, 1);
    }

    /**
     * Price after rounding: base 1234 with reduction 34 formats 1200.
     */
    @Override
    public String getMessageByCode(int reductionPrice) {
        return MoneyUtils.formatPrice(orderUseCase.getOrderResult().getReductionBasePrice() - reductionPrice);
    }

    /**
     * False only when the order's campaign type is custom free.
     */
    @Override
    public boolean isEnabled() {
        return campaignUseCase.getCampaignType(orderId) != CampaignTypeEnum.CUSTOM_FREE;
    }

    /**
     * Stores the member trade number on the order's member info, the VIP campaign service and the
     * pay service. This happens only in the CRM flow and only with a member attached.
     */
    @Override
    public void setTimestamp(long tradeNo) {
        if (vipCase.isVipEnabled()) {
            SdkLog.error(LOG_TAG, LogMessages.formatCashier("小美会员不需要更新会员tradeNo数据"));
            return;
        }
        if (orderUseCase.getCurrentOrder().getOrderVipInfo() == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatCashier("会员登录信息异常..."));
            return;
        }
        orderUseCase.getCurrentOrder().getOrderVipInfo().setTradeNo(String.valueOf(tradeNo));
        vipCase.bindVipTradeNo(orderId, tradeNo);
        payCase.setVipTradeNo(tradeNo);
    }

    /**
     * Marks the member verified and copies level, asset, points and coupon count from the detail,
     * then broadcasts an order update.
     */
    @Override
    public void showVipPayDetail(ResultVipPayDetail resultVipPayDetail) {
        OrderVipInfo orderVipInfo = orderUseCase.getCurrentOrder().getOrderVipInfo();
        if (orderVipInfo == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("refreshVipVerifyInfo failed, orderVipInfo == null"));
            return;
        }
        SdkLog.info(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("refreshVipVerifyInfo()成功-->resultVipPayDetail-{0}", resultVipPayDetail)));
        orderVipInfo.setVerified(true);
        orderVipInfo.setLevelName(resultVipPayDetail.getLevelName());
        // Asset and points are cast to int, so any fraction is dropped.
        orderVipInfo.setAsset((int) resultVipPayDetail.getAsset());
        orderVipInfo.setPoint((int) resultVipPayDetail.getPoint());
        orderVipInfo.setCoupons(resultVipPayDetail.getCoupons() != null ? resultVipPayDetail.getCoupons().size() : 0);
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
    }

    /**
     * Cancels an online pay. On success, each pay id the server deleted is passed to removePayType
     * and the view leaves the pay. On failure, the error is shown and the result view comes back.
     */
    @Override
    public void cancelOnlinePay(final OnlinePayResult onlinePayResult) {
        view.onPayResultFlag("正在撤消支付，请稍候", false, onlinePayResult);
        PayMonitorLogger.logOnlinePayCancelStart(onlinePayResult.orderId, onlinePayResult);
        payCase.cancelOnlinePay(onlinePayResult, new ErpCallback<OnlinePayResponse>() {
            @Override
            public void onSuccess(OnlinePayResponse response) {
                view.onCheckoutDone();
                for (Long payId : response.getDeletedPayIds()) {
                    payCase.removePayType(payId.intValue());
                }
                view.onEnabledChanged(false);
                view.onCheckoutCancel();
                PayMonitorLogger.logOnlinePayCancelResult(onlinePayResult.orderId, response, true, null);
            }

            @Override
            public void onError(ApiException e) {
                view.onCheckoutDone();
                view.onSelectCode(e.getErrorMsg());
                if (onlinePayResult != null) {
                    view.onOnlinePayResult(onlinePayResult);
                }
                PayMonitorLogger.logOnlinePayCancelResult(onlinePayResult.orderId, (OnlinePayResponse) null, false, (Exception) e);
            }
        });
    }

    /**
     * Saves a pay received from a checkout request event. The pay is added in memory first, then
     * stored in the background.
     */
    @Override
    public void onCheckoutFailed(final RequestCheckoutEvent event) {
        final Pay pay = payCase.addPay(Pay.Info.builder().payTypeId(event.getPayTypeId()).actualPayed(event.getPayAmount())
                .tradeNo(event.getTradeNo()).build());
        pay.setOrderId(event.getOrderId());
        SdkLog.info(LOG_TAG, "saveOnlinePayRecord, start");
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return payCase.savePay(pay);
            }
        }, new ErpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean saved) {
                // Success recalculates with the added pay before refreshing the UI and running the
                // checkout confirmation.
                calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
                    @Override
                    public void onDone() {
                        refreshCheckoutUi();
                        hideKeyboard();
                    }
                });
                PayMonitorLogger.logSaveOnlinePayRecord(orderId, event, true, null);
            }

            @Override
            public void onError(ApiException e) {
                // The in-memory pay is removed by trade number so a failed save leaves no unsaved
                // pay in the total; the cashier is told to pick another pay.
                payCase.removePayByTradeNo(event.getTradeNo());
                refreshCheckoutUi();
                hideKeyboard();
                view.onSelectCode("支付记录保存失败，请手动选择其它支付方式并结账");
                PayMonitorLogger.logSaveOnlinePayRecord(orderId, event, false, e);
            }
        });
    }

    /**
     * True only when member info is on the order and marked verified.
     */
    private boolean isVipVerified() {
        return orderUseCase.getCurrentOrder().getOrderVipInfo() != null && orderUseCase.getCurrentOrder().getOrderVipInfo().isVerified();
    }


    /**
     * Logs the member out of this order, if logged in. Member info, VIP campaigns and stored-value
     * pays are removed, the pays reset and the campaign cancelled. After recalculation, the
     * pending count is refreshed and an update is broadcast.
     */
    private void logoutVip() {
        if (!vipLoginCase.isStatusReady()) {
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP("会员未登录，无需退出"));
            return;
        }

        SdkLog.info(LOG_TAG, LogMessages.formatAccountP("会员账号退出成功"));

        orderUseCase.getCurrentOrder().setOrderVipInfo(null);
        vipCase.clearVipCampaigns(orderId);
        payCase.removePayType(PayTypeEnum.CRM_STORE_PAY.getTypeId());
        payCase.resetPays();
        campaignUseCase.cancelCampaign(orderId);
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                orderUseCase.countPending(null);
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
            }
        });
    }

    private void verifyOrderThenCheckout() {
        // Only dinner (isSnackMode reads the dinner flag) or anti-checkout orders are checked with
        // syncHolds, against the server's version. A true result means the order changed, and
        // payment is not requested.
        if (!orderUseCase.isSnackMode() && !orderUseCase.getCurrentOrder().getOrderBaseInfo().isAntiCheckout()) {
            onRetry2();
        }else {
            orderUseCase.syncHolds(new ErpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        view.onCodeFlag("订单信息已变更，请刷新重试", true, 1);
                    } else {
                        onRetry2();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failed check also asks for a refresh, and payment is not requested.
                    view.onCodeFlag("订单校验失败，请刷新重试", true, 1);
                }
            });
        }
    }

    /**
     * 会员已登录时先走会员支付，否则直接结账
     */
    private void checkoutWithVipCheckInternal() {
        if (vipLoginCase.isStatusReady()) {
            verifyOrderThenCheckout();
        } else {
            showDiscountPanel();
        }
    }

    /**
     * 构建 VipCampaignRequest 参数对象
     */
    private VipCampaignRequest buildVipCampaignRequest() {
        // Request for the member pages. remainPrice is the absolute change, so an order owing 500
        // sends 500. couponPayed is true when a member coupon rule is on the order. Member fields
        // are added only when member info exists.
        List<Campaign> campaigns = CampaignManagerHelper.getVipCampaigns(orderUseCase.getCurrentOrder().getCampaigns());

        VipCampaignRequest.VipCampaignRequestBuilder builder = VipCampaignRequest.builder()
                .orderId(orderUseCase.getCurrentOrder().getOrderId())
                .amount((long) orderUseCase.getOrderResult().getAmount())
                .memberAmount(orderUseCase.getOrderResult().getMemberAmount())
                .remainPrice(Math.abs(orderUseCase.getOrderResult().getChangeOddment()))
                .crmCampaigns(VipConvertHelper.toCrmCampaigns(campaigns))
                .couponPayed(!TextUtils.isEmpty(CampaignHelper.getVipCouponReduceRule(orderUseCase.getCurrentOrder().getCampaigns())))
                .orderVersion(orderUseCase.getCurrentOrder().getOrderVersion());

        if (orderUseCase.getCurrentOrder().getOrderVipInfo() != null) {
            builder.showSwitchButton(orderUseCase.getCurrentOrder().getOrderVipInfo().isCanSwitch())
                    .memberNo(orderUseCase.getCurrentOrder().getOrderVipInfo().getVipNo())
                    .asset((long) orderUseCase.getCurrentOrder().getOrderVipInfo().getAsset())
                    .customerId(orderUseCase.getCurrentOrder().getOrderVipInfo().getVipId());
        }

        return builder.build();
    }

    /*
     * 订单修改时调整离线支付金额
     * 单一且不为会员储值时自动将消费金额修改为新的应收金额
     */
    private void updateSingleOfflinePayAmount2() {
        if (payCase.isPaid()) {
            SdkLog.warn(LOG_TAG, LogMessages.formatCashier("updateSingleOfflinePayAmount(), hasOnlinePay, return"));
            return;
        }

        // Only exactly one pending pay is adjusted, and a decca pay keeps its amount.
        List<Pay> pendingPayList = payCase.getPendingPays();
        if (pendingPayList == null || pendingPayList.size() != 1) {
            return;
        }

        Pay pendingPay = pendingPayList.get(0);
        if (pendingPay.getPayTypeId() == PayTypeEnum.DECCA_PAY.getTypeId()) {
            SdkLog.warn(LOG_TAG, LogMessages.formatCashier("台卡支付不自动修改金额, return"));
            return;
        }

        // A CRM stored-value pay is capped by the member's asset: receivable 8800 with asset 5000
        // sets 5000.
        int newPayed = orderUseCase.getOrderResult().getReceivable();
        if (pendingPay.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
            if (vipCase.isVipEnabled()) {
                SdkLog.error(LOG_TAG, LogMessages.formatCashier("小美会员不自动更新储值, return"));
                return;
            }

            if (orderUseCase.getCurrentOrder().getOrderVipInfo() != null) {
                newPayed = Math.min(newPayed, orderUseCase.getCurrentOrder().getOrderVipInfo().getAsset());
            }
        }

        // removePay with the new amount rewrites the pending pay of this type, as in
        // removePayInfo. The pays are then refreshed without a full recalculation.
        Pay oldPay = Pay.builder().payTypeId(pendingPay.getPayTypeId()).payed(newPayed).build();
        payCase.removePay(oldPay);
        calculator.refreshPays();
    }

    /**
     * Only broadcasts an order update message.
     */
    private void refreshCheckoutUi() {
        SdkLog.info(LOG_TAG, "刷新结账页UI");
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
    }

    private void resetVipCampaignIfChanged() {
        // 堂食取单进入，不考虑清理会员优惠信息
        if (orderUseCase.isSnackMode() && orderUseCase.getCurrentOrder().getOrderBaseInfo().isHoldOrder()) {
            return;
        }
        // Without a member there is nothing to reset. With one, moving off a CRM member campaign
        // since the last load hides the member discount panel.
        if (orderUseCase.getCurrentOrder().getOrderVipInfo() == null){
            return;
        }
        CampaignTypeEnum currentType = campaignUseCase.getCampaignType(orderId);

        if (lastCampaignType == CampaignTypeEnum.CRM_VIP && currentType != CampaignTypeEnum.CRM_VIP) {
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP("重置crm会员优惠"));

            // 重置VIP优惠信息
            view.onDiscountHidden();
        }
    }

    /**
     * Records the current type for the next page load to compare against.
     */
    private void snapshotCampaignType() {
        lastCampaignType = campaignUseCase.getCampaignType(orderId);
    }
    /**
     * Member part of a page load, skipped once the view is gone. Without a logged-in member, auto
     * checkout runs at once if allowed. With one, the mobile is shown. An unverified member is
     * fetched first with the auto flag passed along; a verified one checks out at once if allowed.
     */
    private void refreshVipState(boolean isMayAutoCheckout) {
        if (isViewGone()) {
            return;
        }
        view.onReset();
        if (!vipLoginCase.isStatusReady()) {
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP("会员未登录，未获取到会员信息"));
            if (isMayAutoCheckout) {
                showSummary();
            }
        } else {

            view.onErrorMessage(orderUseCase.getCurrentOrder().getOrderVipInfo().getMobile());

            if (!isVipVerified()) {
                setLoading(isMayAutoCheckout);
            }else {
                if (isMayAutoCheckout) {
                    showSummary();
                }
            }
        }
    }

    /**
     * Replaces the snapshot with deep copies of the pending pays; a null or empty list leaves it
     * empty.
     */
    private void backupPays() {
        payBackup.clear();
        List<Pay> payList = payCase.getPendingPays();
        if (!CollectionUtils.isEmpty(payList)) {
            for (Pay info: payList) {
                payBackup.add(copyPay(info));
            }
        }
    }

    /**
     * True when the order has at least one dish and the change is not below zero.
     */
    private boolean hasDishesAndChange() {
        return orderUseCase.getCurrentOrder().getDishes().size() > 0
                && orderUseCase.getOrderResult().getChangeOddment() >= 0;
    }

    /**
     * Shows a loading tip and returns false until the page has loaded once.
     */
    private boolean checkLoaded() {
        if (!dataReady) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_data_loading));
            return false;
        }
        return true;
    }

    /**
     * Amount to prefill. With isAllowed it is the receivable; otherwise it is what is still owed,
     * so change -1500 gives 1500.
     */
    private int calcReceivable(boolean isAllowed) {
        int receivable;

        if (isAllowed) {
            receivable = orderUseCase.getOrderResult().getReceivable();
            // Under a cash-only rounding rule, an order whose only pay is cash gets its receivable
            // recalculated with rounding. Any failure is logged and the plain receivable is kept.
            try {
                int type = ServiceLocator.getBusinessConfigService().getOddmentType().getType();
                if (OddmentRules.isCashOnlyOddment(type)) {
                    List<Pay> pays = orderUseCase.getCurrentOrder().getPays();
                    if(pays!=null&&pays.size()==1&&pays.get(0).getPayTypeId()==PayTypeEnum.CASHIER.getTypeId()){
                        // 仅有现金支付时按抹零规则重新计算应收
                        receivable = calculator.calculateOrder(orderUseCase.getCurrentOrder(), true).getReceivable();
                    }
                }
            } catch (Exception e) {
                Logger2.error(LOG_TAG, e.getMessage(), e);
            }

        } else {
            receivable = Math.abs(orderUseCase.getOrderResult().getChangeOddment());
        }
        return receivable;
    }

    /**
     * True when the order's campaign exists, reduces by more than zero and is not cancelled.
     */
    private boolean hasReduceCampaign() {
        Campaign campaign = campaignUseCase.findCampaign(orderId);
        return campaign != null && campaign.getReduceAmount() > 0 && !campaign.isCanceled();
    }

    /**
     * 挂账权限检查，有权限时展示挂账
     *
     * @param payed 支付金额
     */
    private void requestDebtorPay(final int payed) {
        view.onPermissionResult(Permission.Order.DEBTOR_PAY, new PermissionCallback.PermissionGrantCallback() {

            @Override
            public void onPermissionGranted(Permission.PermissionItem codeFailed) {
                view.onCountChanged(payed);
            }
        }, 1);
    }

    /**
     * Without a network, shows the network error followed by the given pay name and returns false.
     */
    private boolean checkNetForPay(String pay) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            view.onSelectCode(MessageFormat.format("{0}{1}", view.getHostContext().getString(R.string.checkout_net_error), pay));
            return false;
        }
        return true;
    }

    private boolean checkNetForCrm() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // 会员账号验证/结账
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_can_not_use_crm_vip));
            return false;
        }

        return true;
    }

    private void insertVipPayAndCalculate() {
        // The current member pay, if any, is removed first, so the recalculation gives what is
        // still owed and the stored-value pay created below replaces it.
        Pay vipPay = payCase.getCurrentPay();
        if (vipPay != null) {
            payCase.addPay(vipPay);
        }

        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                OrderVipInfo orderVipInfo = orderUseCase.getCurrentOrder().getOrderVipInfo();
                if (orderVipInfo == null) {
                    SdkLog.error(LOG_TAG, LogMessages.formatAccountP("insertOrReplaceVipPayAndCalculate 中 mCashierDesk.getCrmVipInfo() 为 null"));
                    return;
                }

                int availableAsset = orderVipInfo.getAsset();
                SdkLog.info(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("confirmVipPosDiscount, availableAsset = {0}", availableAsset)));
                if (availableAsset > 0) {
                    int changeOddment = orderUseCase.getOrderResult().getChangeOddment();
                    // The stored value pays the smaller of the asset and the amount owed. Asset
                    // 5000 with change -3200 gives 3200, and asset 2000 gives 2000. With nothing
                    // owed it is 0 and no pay is created.
                    int nonPayed = changeOddment < 0 ? Math.min(availableAsset, Math.abs(changeOddment)) : 0;
                    int receivable = orderUseCase.getOrderResult().getReceivable();
                    SdkLog.info(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("confirmVipPosDiscount, receivable = {0}, nonPayed = {1}", receivable, nonPayed)));
                    if (nonPayed > 0 && receivable > 0) {
                        payCase.createPay(nonPayed, "", PayStatusEnum.PAYED.getStatus());
                        calculator.refreshPays();
                    }
                }

                refreshCheckoutUi();
            }
        });
    }

    /**
     * Same as checkoutWithPermission, except the table dialog comes from onDialogCancel and the
     * no-dialog path goes to checkoutWithChange2.
     */
    private void requestPermissionAndCheckout() {
        view.onPermissionResult(Permission.Order.PAY, new PermissionCallback.PermissionGrantCallback() {
            @Override
            public void onPermissionGranted(Permission.PermissionItem codeFailed) {
                if (needTableNo()) {
                    view.onDialogCancel(tableNoCallback,tableCase.getTableOrderInfo(orderId).getTableNo());
                } else {
                    checkoutWithChange2();
                }
            }
        }, 2);
    }

    /**
     * With a member logged in, the stored-value checks must pass first. The change then decides
     * the path: owing shows a tip, exactly paid resets pays and checks out, and overpaid goes to
     * handleChangeOddment.
     */
    private void checkoutWithChange2() {
        if (vipLoginCase.isStatusReady() && !checkVipPayable()) {
            return;
        }
        int changeOddment = orderUseCase.getOrderResult().getChangeOddment();
        if (changeOddment < 0) {
            // 已支付金额不足数额
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_insufficient_fund_tip));
        } else {
            if (changeOddment == 0) {
                // 所有金额已支付
                payCase.resetPays();
                checkoutWithVipCheckInternal();
            } else {
                // 找零
                handleChangeOddment(changeOddment);
            }
        }
    }

    /**
     * Zero change repeats the paid-in-full path.
     */
    private void handleChangeOddment(int changeOddment) {
        if (changeOddment == 0) {
            // 所有金额已支付
            payCase.resetPays();
            checkoutWithVipCheckInternal();
        } else {
            // When payCase.hasOnlinePay2() is true, the change is taken off the cash pay (change
            // 300 adjusts cash by -300) and checkout continues. Otherwise the view asks how to
            // give change, receiving the last pay's type, or -1 when there is no pay.
            boolean isOnlyCash = payCase.hasOnlinePay2();
            if (isOnlyCash) {
                SdkLog.info(LOG_TAG, "仅现金支付方式时的自动找零");
                // 仅现金支付方式时的自动找零
                payCase.adjustPay(PayTypeEnum.CASHIER.getTypeId(), changeOddment * -1);
                checkoutWithVipCheckInternal();
            } else {
                SdkLog.info(LOG_TAG, "展示组合支付找零提示对话框");
                // 展示组合支付找零提示对话框
                Pay lastPay = payCase.getLastPay();
                int exchangePayTypeId = -1;
                if(lastPay!=null){
                    exchangePayTypeId = lastPay.getPayTypeId();
                }
                view.onSizeChanged(changeOddment, exchangePayTypeId);
            }
        }
    }

    /**
     * 检查是否可以使用会员储值支付
     *
     * @return 返回可使用储值支付的条件是否满足
     */
    private boolean checkVipPayable() {
        // Checks in order: a network, a verified member, no member-specific free coupon, stored
        // value not above the receivable, and, for CRM, stored value not above the member's asset.
        // For example, 6000 of stored value on a 5000 receivable fails the fourth check.
        if (!checkNetForCrm()) {
            view.onStatusUpdate(false, view.getHostContext().getString(R.string.checkout_verify_crm_net_exception));
            return false;
        }

        if (!isVipVerified()) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_verify_crm_failed1));
            return false;
        }

        if (CampaignHelper.hasVipSpecificFreeCampaign(vipCase.listVipCoupons(orderId))) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_verify_crm_failed2));
            CheckoutStatisManager.INSTANCE.logMC("b_bvh8ftqz");
            return false;
        }

        int payCount = payCase.getPayCount2();
        if (payCount > orderUseCase.getOrderResult().getReceivable()) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_verify_crm_failed3));
            return false;
        }

        if (!vipCase.isVipEnabled() && payCount > orderUseCase.getCurrentOrder().getOrderVipInfo().getAsset()) {
            view.onSelectCode(view.getHostContext().getString(R.string.checkout_verify_crm_failed4));
            return false;
        }

        return true;
    }


    /**
     * 结账时是否需要输入台号
     *
     * @return 是否需要输入台号
     */
    private boolean needTableNo() {
        // Needed only for snack orders, when the shop config asks for it and the order is not in
        // anti-checkout status.
        return orderUseCase.getCurrentOrder().getOrderBaseInfo().isSnack()
                && ServiceLocator.getBusinessConfigService().isNeedTableNo()
                && orderUseCase.getCurrentOrder().getOrderBaseInfo().getStatus() != OrderStatusEnum.ANTI_CHECKOUT.getStatus();
    }

    /**
     * Copies each coupon's code and deal value into a new pay coupon, keeping the list order.
     */
    @NonNull
    private List<Pay.GroupCoupon> toGroupCoupons(ArrayList<OnlineGroupPayBean.SimpleCouponBean> groupCoupons) {
        List<Pay.GroupCoupon> groupCouponList = new ArrayList<>();
        for (OnlineGroupPayBean.SimpleCouponBean coupon : groupCoupons) {
            Pay.GroupCoupon groupCoupon = new Pay.GroupCoupon();
            groupCoupon.setCode(coupon.getCode());
            groupCoupon.setDealValue(coupon.getDealValue());
            groupCouponList.add(groupCoupon);
        }
        return groupCouponList;
    }

    /**
     * Maps the server error code. Version and payment errors show the message with one flag pair,
     * and already-checked-out orders use another. A config mismatch shows nothing. Any other error
     * shows a plain message with a member logged in, or the flagged message otherwise.
     */
    private void handleCheckoutFailure(ApiException e) {
        final String message = e.getErrorMsg();
        final BusinessExceptionType type = BusinessExceptionType.fromCode(e.getErrorCode());
        Logger2.debug(LOG_TAG, "requestCheckoutFailed message = " + message +" , type = " + type);
        switch (type) {
            case ORDER_VERSION_EXPIRE:
            case ORDER_VERSION_ILLEGAL:
            case CHECKOUT_ORDER_MODIFY_PAYED_NOT_ENOUGH:
                view.onCodeFlag(message, true, 1);
                break;
            case ORDER_CHECKOUT_ALREADY:
            case ORDER_CHECKOUT_ALREADY_CHARGE_BACK:
            case ORDER_CHECKOUT_ALREADY_CANCELED:
                view.onCodeFlag(message, false, 3);
                break;
            case CONFIG_NOT_MATCHING:
                break;
            default:
                if (vipLoginCase.isStatusReady()) {
                    view.onSelectCode(message);
                }else {
                    view.onCodeFlag(message, true, 1);
                }
                break;
        }
    }

    /**
     * Recalculates the current order, then broadcasts an update.
     */
    private void recalculateAndRefresh() {
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                refreshCheckoutUi();
            }
        });
    }

    /**
     * 会员储值
     */
    private void submitVipStoreValue() {
        // Opens the member stored-value page; the order must have dishes. With VIP on,
        // VipPayCenter reports failure, detail, recharge and quick pay to vipDetailCallback.
        // Otherwise CrmPayCenter's success calls applyCrmPay.
        if (CollectionUtils.isEmpty(orderUseCase.getCurrentOrder().getDishList())) {
            view.onSelectCode("您还没有点菜呢");
            return;
        }
        final VipCampaignRequest vipCampaignRequest = buildVipCampaignRequest();
        boolean isVipEnable = vipCase.isVipEnabled();
        SdkLog.info(LOG_TAG, MessageFormat.format("会员点击储值-参数VipCampaignRequest-->{0}", vipCampaignRequest));
        if(isVipEnable) {
            VipPayCenter.showVipAsset(view.getHostContext(), vipCampaignRequest,new ResultDispatcher(){
                @Override
                public void onFailure(int i, String s) {
                    vipDetailCallback.onError2(i,s);
                }

                @Override
                public void onPayDetail(ResultVipPayDetail resultVipPayDetail) {
                    Logger2.debug(LOG_TAG, "handleVipDetail");
                    vipDetailCallback.handleVipDetail2(resultVipPayDetail,null);
                }

                @Override
                public void onRecharge(VipAddRecharge vipAddRecharge) {
                    Logger2.debug(LOG_TAG, "assertInfo");
                    vipDetailCallback.handleRefreshAsset2(vipAddRecharge);
                }

                @Override
                public void onQuickPayResult(VipQuickPayResult vipQuickPayResult) {
                    Logger2.debug(LOG_TAG, "payByCodeSuccess");
                    vipDetailCallback.handleVipScanQuickPay2(vipQuickPayResult);
                }
            },new VipCalculateComponent());
        }else{
            CrmPayCenter.showVipAsset(view.getHostContext(), vipCampaignRequest, new ResultCallback<Object>() {
                @Override
                public void onFailure(int code, String errorMsg) {
                    vipPayCallback.onError(code, errorMsg);
                }

                @Override
                public void onSuccess(Object ob) {
                    vipPayCallback.applyCrmPay();
                }
            });
        }
    }

    /**
     * 会员优惠
     */
    private void applyVipDiscount() {

        // Opens the member discount page; it needs a host context and dishes. VipPayCenter results
        // go to vipDetailCallback, and CrmPayCenter campaign responses go to
        // vipPayCallback.onConfirmCrm.
        if (view.getHostContext() == null) {
            Logger2.debug(LOG_TAG, "context is null，return");
            return;
        }
        if (CollectionUtils.isEmpty(orderUseCase.getCurrentOrder().getDishList())){
            view.onSelectCode("您还没有点菜呢");
            return;
        }
        final VipCampaignRequest vipCampaignRequest = buildVipCampaignRequest();
        boolean isVipEnable = vipCase.isVipEnabled();
        SdkLog.info(LOG_TAG, MessageFormat.format("会员点击优惠-参数VipCampaignRequest-->{0}", vipCampaignRequest));
        if(isVipEnable) {
            VipPayCenter.showVipCampaign(view.getHostContext(),vipCampaignRequest,new ResultDispatcher() {
                @Override
                public void onFailure(int i, String s) {
                    vipDetailCallback.onError2(i,s);
                }
                @Override
                public void onPayDetail(ResultVipPayDetail vipPayDetail) {
                    vipDetailCallback.handleVipDetail2(vipPayDetail,null);
                }
            },new VipCalculateComponent());
        } else{
                CrmPayCenter.showVipCampaign(view.getHostContext(), vipCampaignRequest, new ResultDispatcher() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        vipPayCallback.onError(code, errorMsg);

                    }
                    @Override
                    public void onCampaignResponse(CrmCampaignResponse crmCampaignResponse) {
                            vipPayCallback.onConfirmCrm(crmCampaignResponse);
                    }
                });
        }
    }
    /**
     * True when there is no view or view.isCheckoutEnabled() is true; the asynchronous member
     * callbacks stop in that case.
     */
    private boolean isViewGone() {
        return view == null || view.isCheckoutEnabled();
    }

    /**
     * Auto checkout needs dinner mode through isEditing, nothing owed, and the shop's
     * auto-checkout-after-pay switch.
     */
    private boolean canAutoCheckout() {
        int changeOddment = orderUseCase.getOrderResult().getChangeOddment();
        boolean isCanAutoCheckout = ServiceLocator.getBusinessConfigService().isAutoCheckoutAfterPay();
        Logger2.trace(LOG_TAG, "changeOddment = " + changeOddment
                + " , isSnack = " + isEditing()
                + " , switch = " + isCanAutoCheckout);
        return isEditing() && changeOddment >= 0 && isCanAutoCheckout;
    }


    /**
     * A deep copy of the pay (Pay is Serializable), so later changes to the pending pays do not
     * reach the snapshot. Falls back to the same instance if the copy fails.
     */
    private static Pay copyPay(Pay pay) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(pay);
            out.close();
            java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()));
            Pay copy = (Pay) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            return pay;
        }
    }
}
