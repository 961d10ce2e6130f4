/*
 * Runs the checkout screen. It shows a campaign grid, a pay-type grid, a list of pay rows with a
 * numeric keyboard that slides in, and the confirmation, refund, online-pay and guide dialogs
 * around them. User actions go out through the presenter field, a CheckoutPresenter built with
 * this fragment. That object calls back into the overridden methods here to fill the lists, open
 * dialogs and report results. POS messages for the CONFIG, ORDER and LS_ORDER modules and EventBus
 * events also arrive here, and button enabling is sent through FragmentHandler so it runs on the
 * main thread. Discount, pay-type, confirm and free-order clicks share one ClickGuard key, and
 * keyboard input is also blocked for 600 ms after each confirm click.
 */
package com.sankuai.erp.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.android.util.SafeDialogUtils;
import com.sankuai.erp.checkout.campaign.DiscountTypeAdapter;
import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.checkout.campaign.widget.CustomOrderDiscountDialog;
import com.sankuai.erp.checkout.campaign.widget.OrderFreeDialog;
import com.sankuai.erp.checkout.checkout.AccountAdapter;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.checkout.checkout.CheckoutPresenter;
import com.sankuai.erp.checkout.checkout.DiscountAdapter;
import com.sankuai.erp.checkout.checkout.animator.FlyAnimator;
import com.sankuai.erp.checkout.checkout.base.BaseCheckoutFragment;
import com.sankuai.erp.checkout.checkout.bean.CheckoutDebtor;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.bean.RequestRefundInfo;
import com.sankuai.erp.checkout.checkout.oddchange.OddChangeDialog;
import com.sankuai.erp.checkout.checkout.widget.CheckoutChangeDialog;
import com.sankuai.erp.checkout.checkout.widget.CheckoutCommonDialog;
import com.sankuai.erp.checkout.checkout.widget.CheckoutKeyBoardWithSlideOutButton;
import com.sankuai.erp.checkout.checkout.widget.CheckoutKeyboard;
import com.sankuai.erp.checkout.checkout.widget.CheckoutLoadingDialog;
import com.sankuai.erp.checkout.checkout.widget.CheckoutQuickScanDialog;
import com.sankuai.erp.checkout.checkout.widget.DividerDecoration;
import com.sankuai.erp.checkout.pay.PayTypeAdapter;
import com.sankuai.erp.checkout.pay.helper.DebtorManager;
import com.sankuai.erp.checkout.pay.widget.CouponListWindow;
import com.sankuai.erp.checkout.pay.widget.dialog.DebtorDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.ManualConfirmDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.OnLineRefundManualConfirmationDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.OnlinePayTypeManualConfirmationDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.OnlineRefundDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.RefundResultDialog;
import com.sankuai.erp.checkout.pay.widget.dialog.VerifyTicketDialog;
import com.sankuai.erp.checkout.tracer.CheckoutStatisManager;
import com.sankuai.erp.checkout.util.CheckoutComponentLauncher;
import com.sankuai.erp.checkout.util.PayMonitorLogger;
import com.sankuai.erp.checkout.util.PayTypeUtils;
import com.sankuai.erp.checkout.util.ResultCodeUtils;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogTextFormatter;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.FragmentUtils;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.OnlinePayEvent;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.domain.permission.DecorateType;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This fragment is the callback target of the CheckoutPresenter it creates in onCreate. Requests
 * go out through the presenter field, and the many interface methods overridden below are what
 * that object calls to update the screen.
 */
public class CheckoutFragment extends BaseCheckoutFragment implements com.sankuai.erp.checkout.checkout.CheckoutContract.CheckoutPresenter {
    public static final String LOG_TAG = "CheckoutFragment";
    /**
     * This field is static, so every instance shares it. onConfirmClick sets it from
     * elapsedRealtime, and isClickIntervalPassed reads it to ignore keyboard keys for
     * CLICK_INTERVAL_MS after a confirm.
     */
    public static long lastConfirmClickTime;
    /**
     * These are the priorities passed to onCodeFlag. A refresh dialog already on screen is
     * replaced only by a strictly higher value, as decided in canShowRefreshDialog.
     */
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;
    private static final String REFUND_LOG_TAG = "CheckoutPresenter_Refund";
    private static final String CANCEL_LOG_TAG = "CheckoutPresenter_CANCEL";
    /**
     * Discount, pay-type, confirm and free-order clicks all use this one throttle key. A click on
     * any of them therefore also blocks the others for CLICK_INTERVAL_MS.
     */
    private static final String CHECKOUT_CLICK_KEY = "checkout_click";
    /**
     * This value is both the ClickGuard interval and the length of the keyboard lockout that
     * follows a confirm click.
     */
    private static final int CLICK_INTERVAL_MS = 600;
    private static final String ORDER_MODIFIED_DIALOG_TAG = "dialog_checkout_order_modified";
    private static final String CUSTOM_DISCOUNT_DIALOG_TAG = "dialog_custom_order_discount";
    /**
     * Receives POS messages for the three modules registered in registerMessageListener. The
     * CONFIG check runs before the switch, so a CONFIG message only hides the progress indicator
     * and never reaches the switch.
     */
    MessageHandler posMessageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage posMessage) {
            try {
                if (posMessage != null) {
                    SdkLog.debug(LOG_TAG, "MessageHandler received " + posMessage.getAction().toString());
                } else {
                    SdkLog.debug(LOG_TAG, "MessageHandler received null message");
                }
            } catch (Exception e) {
                // logging must not break message handling
            }
            // Messages that arrive after the fragment is over are dropped here, and so are null
            // messages, which were only logged above.
            if (isFragmentOver() || posMessage == null) {
                SdkLog.debug(LOG_TAG, "message returned");
                return;
            }
            SdkLog.info(LOG_TAG, posMessage.toString());
            // Module and action are read once here. The LS_ORDER callback captures actionEnum and
            // reads it later, when the presenter reports success.
            Action.Module module = posMessage.getAction().getModule();
            Enum actionEnum = posMessage.getAction().getAction();
            if (posMessage.getAction().getModule() == Action.Module.CONFIG) {
                CheckoutFragment.this.presenter.hideProgress();
                return;
            }
            switch (module) {
                case ORDER:
                    // These five order actions disable checkout through onEnabledChanged(false),
                    // which posts MSG_REFRESH_PAY_INFO to FragmentHandler. Any other ORDER action
                    // is ignored.
                    if (actionEnum == Action.Order.CHECK_OUT || actionEnum == Action.Order.DISCOUNT || actionEnum == Action.Order.UPDATE
                            || actionEnum == Action.Order.MERGE || actionEnum == Action.Order.PAY) {
                        onEnabledChanged(false);
                    }
                    break;
                case LS_ORDER:
                    // This replaces whatever callback the presenter held before. On success it
                    // broadcasts an ORDER/VIP message, and it re-enables the buttons only when the
                    // message that started it was VIP_PAY. On error it only logs.
                    presenter.setCallback(new ErpCallback<Object>() {
                        @Override
                        public void onSuccess(@org.jetbrains.annotations.NotNull Object o) {
                            PosMessageSender.dispatchPosMessage(PosMessage.create(MessageAction.create(Action.Module.ORDER, Action.Order.VIP)));
                            if (actionEnum == Action.Order.VIP_PAY) {
                                onEnabledChanged(true);
                            }
                        }

                        @Override
                        public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                            SdkLog.error(LOG_TAG, "refreshVipCheckoutInfo, " + e.getErrorMsg());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the quick-scan dialog shared by showSecondaryCommonDialog and onItemChanged. Each of
     * them dismisses the previous instance before building a new one, and onCheckoutStart and
     * onCheckoutDone also close it.
     */
    private CheckoutQuickScanDialog secondaryCommonDialog;
    /**
     * Created by the first showMessage call, reused after that, and closed by onDismiss.
     */
    private LoadingDialog2 progressDialog;
    /**
     * Kept so that onDestroy can unregister the same group that registerMessageListener
     * registered.
     */
    private ActionRegistry posMessageGroup;
    /**
     * Created in onCreate; onEnabledChanged posts its messages here.
     */
    private CheckoutFragment.FragmentHandler messageHandler;
    /**
     * The refresh dialog that canShowRefreshDialog inspects. Its priority is kept in
     * dialogPriority.
     */
    private MessageDialog refreshDialog;
    /**
     * Snapshot of ConfigCenter.getModifyTime. refreshConfigIfChanged compares against it on each
     * show.
     */
    private long lastConfigModifyTime;
    @BindView(R2.id.list_discount)
    RecyclerView mDiscountRecyclerView;
    @BindView(R2.id.list_pay_type)
    RecyclerView mPayTypeRecyclerView;
    @BindView(R2.id.my_list_account)
    RecyclerView mAccountRecyclerView;
    @BindView(R2.id.confirm)
    TextView mConfirm;
    @BindView(R2.id.quick_cash)
    TextView mQuickCash;
    @BindView(R2.id.quick_scan_code_pay)
    TextView mQuickScanCodePay;
    @BindView(R2.id.quick_scan_code_layout)
    View mQuickScanCodeLayout;
    @BindView(R2.id.keyboard)
    CheckoutKeyboard mKeyBoard;
    @BindView(R2.id.discount_info)
    LinearLayout mDiscountInfo;
    @BindView(R2.id.set_up_discount)
    View mSetupDiscount;
    @BindView(R2.id.set_up_pay_type)
    View mSetupPayType;
    /**
     * The field is typed as CheckoutContract.CheckoutView, but onCreate assigns it a
     * CheckoutPresenter built with this fragment. Every user action in this file is forwarded
     * through it.
     */
    private CheckoutContract.CheckoutView presenter;
    // 新手引导相关变量
    private GuideController guideController;
    /**
     * Becomes true when the scan-code guide target is clicked. After that tryShowScanCodeGuide
     * stops offering that guide, and showConfirmGuideIfNeeded is allowed to run.
     */
    private boolean isScanCodeGuideShown;
    private DividerDecoration itemDecoration;

    private PayTypeAdapter payTypeAdapter;
    private DiscountTypeAdapter discountTypeAdapter;
    private AccountAdapter accountAdapter;

    private CustomOrderDiscountDialog customOrderDiscountDialog;
    /**
     * onPayResultFlag and onNotice share this dialog. Whichever of them creates it first decides
     * its context and initial settings. onDiscountShown, onCheckoutDone and onFragmentHidden close
     * it.
     */
    private CheckoutLoadingDialog checkoutLoadingDialog;
    /**
     * Kept so that onCheckoutDone can close the cancel confirmation if the pay finishes while it
     * is still open.
     */
    private MessageDialog cancelPayDialog;
    /**
     * The pending 25-second timer from delayShowCancelPayButton. It is replaced on each start and
     * unsubscribed in onCheckoutDone.
     */
    private Subscription cancelDelaySubscription;
    /**
     * Runs the two 100 ms follow-up steps of handlePayTypeClick.
     */
    private Handler uiHandler;
    /**
     * The scan dialog opened by onSelectChanged. A new one replaces the old on each call, and
     * onCheckoutStart closes it.
     */
    private CheckoutCommonDialog commonDialog;
    /**
     * Stays empty until getPageInfoKey generates a key, which is then kept for the fragment's
     * lifetime.
     */
    private String pageInfoKey = "";
    /**
     * Set on the first show. Page-hide statistics are sent only after it is set, so a hide without
     * any earlier show is never reported.
     */
    private boolean hasShownBefore = false;
    /**
     * Priority of the refresh dialog most recently opened by onCodeFlag. It starts at
     * PRIORITY_LOW.
     */
    private int dialogPriority = PRIORITY_LOW;

    public static CheckoutFragment newInstance() {
        return new CheckoutFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.checkout_fragment_checkout;
    }

    /**
     * On every show, this re-checks config, makes the presenter non-cancelable and scrolls both
     * grids back to the top. It also closes the keyboard, clears any row selection, and reports a
     * page view under the current cid.
     */
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();

        refreshConfigIfChanged();
        presenter.setCancelable(false);

        mPayTypeRecyclerView.smoothScrollToPosition(0);
        mDiscountRecyclerView.smoothScrollToPosition(0);
        // hideKeyboard returns at once when the keyboard is already GONE, and in that case it does
        // not clear the row selection.
        hideKeyboard();
        // This covers the case where hideKeyboard returned early, so a selection never survives a
        // re-show.
        if (accountAdapter != null) {
            accountAdapter.clearSelection();
        }
        if (!hasShownBefore) {
            Logger2.debug(LOG_TAG, "onFragmentShow first show");
            hasShownBefore = true;
        }
        Logger2.debug(LOG_TAG, "onFragmentShow");
        // getPageInfoKey creates the key lazily, so this call also generates it and registers it
        // with CheckoutStatisManager on the first show.
        if (!TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtil.onPageShow(getPageInfoKey(), resolveStatisticsCid());
        }
    }

    /**
     * Mirrors onFragmentShow. The presenter becomes cancelable again, the order-modified dialog
     * and the shared loading dialog are closed, and a page hide is reported.
     */
    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();

        presenter.setCancelable(true);
        FragmentUtils.dismissDialog(getChildFragmentManager(), ORDER_MODIFIED_DIALOG_TAG);
        if (null != checkoutLoadingDialog) {
            checkoutLoadingDialog.dismiss();
        }
        Logger2.debug(LOG_TAG, "onFragmentHidden");
        // Only reported after at least one show. This keeps page-show and page-hide events paired.
        if (hasShownBefore && !TextUtils.isEmpty(getPageInfoKey())) {
            Logger2.debug(LOG_TAG, "onFragmentHidden is ever show");
            StatisticsUtil.onPageHide(getPageInfoKey(), resolveStatisticsCid());
        }
    }

    /**
     * Compares the stored config timestamp with ConfigCenter's current one. If they are equal
     * nothing happens. If they differ, for example 1000 stored and 1500 now, it stores 1500 and
     * hides the progress indicator.
     */
    private void refreshConfigIfChanged() {
        if (lastConfigModifyTime - ConfigCenter.getModifyTime() == 0) {
            return;
        }
        SdkLog.debug(LOG_TAG, "结账页面检测到配置变更，刷新页面配置数据");
        lastConfigModifyTime = ConfigCenter.getModifyTime();

        presenter.hideProgress();
    }

    /**
     * Creates everything the view callbacks depend on: message and EventBus registration, the
     * presenter, a 1 dp divider style, the UI handler, the config timestamp baseline and
     * FragmentHandler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed only in onDestroy, so messages can arrive while the fragment
        // is hidden. The listener checks isFragmentOver itself.
        registerMessageListener();
        VipPayCenter.resetPermission();
        EventBusHelper.registerIfAbsent(this);

        // The presenter receives this fragment and reports back through the overridden callbacks
        // below.
        presenter = new CheckoutPresenter(this);
        itemDecoration = new DividerDecoration();
        // The divider is one density-independent pixel wide and uses the widget divider colour.
        DividerDecoration.DividerStyle style = new DividerDecoration.DividerStyle().setWidth(DensityUtil.dp2px(getContext(), 1f)).setColor(getResources().getColor(R.color.widgetDivideLineColor));
        itemDecoration.setDivider(style);
        uiHandler = new Handler();
        // Because the baseline is taken here, the first onFragmentShow reacts only to config
        // changes made after this fragment was created.
        lastConfigModifyTime = ConfigCenter.getModifyTime();

        // The handler binds to the looper of the thread running onCreate, which is the main
        // thread. onEnabledChanged can therefore be called from any thread and still update the
        // buttons there.
        messageHandler = new FragmentHandler(this);
    }

    /**
     * The cash quick button always counts as configured, so it never opens
     * NotSupportCodePayActivity.
     */
    @OnClick(R2.id.quick_cash)
    public void onQuickClick() {
        handlePayTypeClick(mQuickCash, PayTypeEnum.CASHIER.getTypeId(), true);
    }

    /**
     * The scan quick button counts as configured only when the pay config service supports code
     * pay. Otherwise handlePayTypeClick opens NotSupportCodePayActivity.
     */
    @OnClick(R2.id.quick_scan_code_pay)
    public void onQuickScanCodeClick() {
        handlePayTypeClick(mQuickScanCodePay, PayTypeEnum.SCAN.getTypeId(), ServiceLocator.getPayConfigService().isSupportCodePay());
    }

    /**
     * Does the same as the scan button above, for taps on the surrounding layout. This layout is
     * also the anchor of the scan-code guide.
     */
    @OnClick(R2.id.quick_scan_code_layout)
    public void onQuickScanCodeClick2() {
        handlePayTypeClick(mQuickScanCodeLayout, PayTypeEnum.SCAN.getTypeId(), ServiceLocator.getPayConfigService().isSupportCodePay());
    }

    /**
     * Registers one entry per module with a null action. posMessageListener then decides by module
     * and action what each message does.
     */
    private void registerMessageListener() {
        posMessageGroup = new ActionRegistry();
        posMessageGroup.register(MessageAction.create(Action.Module.CONFIG, null));
        posMessageGroup.register(MessageAction.create(Action.Module.ORDER, null));
        posMessageGroup.register(MessageAction.create(Action.Module.LS_ORDER, null));
        PosMessageSender.registerHandler(posMessageGroup, posMessageListener);
    }

    /**
     * Undoes the registrations made in onCreate and clears the page key held by
     * CheckoutStatisManager. The local pageInfoKey field keeps its value.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterMessageListener();
        EventBusHelper.getBus().unregister(this);
        CheckoutStatisManager.INSTANCE.setPageInfoKey("");
    }

    private void unregisterMessageListener() {
        PosMessageSender.unregisterHandler(posMessageGroup);
    }

    /**
     * Binds the views, then starts the presenter's first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first, because the load callbacks such as onCampaignsLoaded and
        // onPayConfigsLoaded use the adapters it creates without null checks.
        initViews();

        if (null != presenter) {
            // Starts loading and clears the pay list, showing a progress indicator. In this file
            // the indicator is hidden again on a CONFIG message or when refreshConfigIfChanged
            // sees a new timestamp.
            presenter.refresh2();
            presenter.clearPayList();
            presenter.showProgress();
        }
    }

    /**
     * Lists the group-buy coupons of a pay row in a popup anchored at the tapped view, titled with
     * the coupon count. Nothing opens when the row has no coupons. Cancelling any coupon first
     * requires the online refund permission.
     */
    private void showGroupCouponDialog(View view, final PayInfoVO payInfoVO, final RequestRefundInfo refundBean) {
        List<PayInfoVO.PayConponVO> conponnVOCouponVOList = payInfoVO.getListPayConponVo();
        if (CollectionUtils.isEmpty(conponnVOCouponVOList)) {
            return;
        }

        CouponListWindow.builder().setTitle(MessageFormat.format("共{0}张团购券", conponnVOCouponVOList.size())).setCoupons(conponnVOCouponVOList).setListener(new CouponListWindow.CouponActionListener() {
            @Override
            public void onCouponCancel(final String code, final String title, long actualAmount, boolean reenterReason) {
                // When reenterReason is set, the flow asks for a refund reason again through
                // showRetryRefundDialog. Otherwise clearRefundInfo runs as soon as permission is
                // granted.
                if (reenterReason) {
                    new PermissionManager.PermissionRequestBuilder().setPermission(Permission.Order.ONLINE_PAYMENT_REFUND).setOptions(1)
                            .setRequestCode((int) UserInfoManager.getInstance().getUserId()).setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The coupon code and title are written into the shared refund bean
                            // before either path uses it, so the bean identifies the coupon being
                            // cancelled.
                            refundBean.updateGroupCodeInfo(code, title);
                            showRetryRefundDialog(refundBean);
                        }
                    }).check(new PosPermissionHandler(getFragmentManager()));
                } else {
                    new PermissionManager.PermissionRequestBuilder().setPermission(Permission.Order.ONLINE_PAYMENT_REFUND).setOptions(1)
                            .setRequestCode((int) UserInfoManager.getInstance().getUserId()).setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            refundBean.updateGroupCodeInfo(code, title);
                            presenter.clearRefundInfo(refundBean);
                        }
                    }).check(new PosPermissionHandler(getFragmentManager()));
                }
            }
        }).build(view.getContext()).showAt(view, R.dimen.xn373);
    }

    /**
     * Binds the three lists and the keyboard. Discounts and pay types go in three-column grids,
     * pay rows in a vertical list, and the keyboard starts hidden. It also wires the settings
     * shortcuts.
     */
    private void initViews() {
        // Stays hidden until onCampaignsLoaded receives a non-empty list.
        mDiscountInfo.setVisibility(View.GONE);

        mDiscountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mDiscountRecyclerView.setHasFixedSize(true);
        discountTypeAdapter = new DiscountTypeAdapter();
        discountTypeAdapter.attachViews(mDiscountRecyclerView, null);
        mDiscountRecyclerView.setAdapter(discountTypeAdapter);
        discountTypeAdapter.setHolderClickListener(new DiscountTypeAdapter.OnHolderClickListener() {
            @Override
            public void onHolderClick(RecyclerView.ViewHolder holder) {
                // -1 is RecyclerView.NO_POSITION, which a holder reports when it is not bound to a
                // position. Indexing the campaign list with it would throw, so such taps are
                // ignored.
                if (CollectionUtils.isEmpty(discountTypeAdapter.getCampaigns()) || holder.getAdapterPosition() == -1) {
                    return;
                }

                // Uses the same guard key as pay-type and confirm clicks, so a rapid mix of taps
                // is throttled as one stream.
                if (!ClickGuard.isClickAllowed(CHECKOUT_CLICK_KEY, CLICK_INTERVAL_MS)) {
                    return;
                }

                // The adapter's list holds DiscountTypeVO entries, and the tapped one goes to
                // addCampaign.
                DiscountTypeVO currentCampaign = (DiscountTypeVO) discountTypeAdapter.getCampaigns().get(holder.getAdapterPosition());
                presenter.addCampaign(currentCampaign);
            }
        });

        mPayTypeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayTypeRecyclerView.setHasFixedSize(true);
        payTypeAdapter = new PayTypeAdapter();
        mPayTypeRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setListener(new PayTypeAdapter.OnPayTypeClickListener() {
            @Override
            public void onPayTypeClick(View view, int payType, int position, boolean isConfig) {
                // Taps from a holder without an adapter position are ignored, as in the discount
                // grid.
                if (position == -1) {
                    return;
                }

                handlePayTypeClick(view, payType, isConfig);
            }
        });

        mAccountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the frequent notifyDataSetChanged calls made while typing redraw
        // rows without change animations.
        mAccountRecyclerView.setItemAnimator(null);
        mAccountRecyclerView.setHasFixedSize(true);
        accountAdapter = new AccountAdapter(getContext(), mAccountRecyclerView);
        // Row interactivity follows DataCenter.isDinner2().
        accountAdapter.setInteractive(DataCenter.getInstance().isDinner2());
        // The presenter also listens to row actions directly, in addition to the listeners set
        // below.
        accountAdapter.setCheckoutListener(presenter);
        mAccountRecyclerView.setAdapter(accountAdapter);
        accountAdapter.setEditableActionListener(new AccountAdapter.OnEditableActionListener() {
            // Handles the revoke action of a pay row. A row still paying only shows its trade
            // number. Group pay opens the coupon popup, other online pays go to refund, and
            // offline pays are handed back to the presenter.
            @Override
            public void onCancel(AccountAdapter.EditableHolder holder) {// 撤销
                PayInfoVO infoVO = holder.payInfo;
                if (null != infoVO) {
                    Logger2.trace(LOG_TAG, LogTextFormatter.formatAccountV("主动点了撤销：" + infoVO.toString()));
                }
                // A row still in payment cannot be revoked; its trade number is shown and a click
                // event is logged instead.
                if (infoVO != null && infoVO.isPaying()) {
                    presenter.showToast(String.valueOf(infoVO.getTradeNo()));
                    CheckoutStatisManager.INSTANCE.logMC("b_aryci85l");
                    return;
                }
                final RequestRefundInfo refundBean = buildRefundInfo(infoVO);//获取退款bean
                // Group pay stops here, and the coupon popup carries out the refund one coupon at
                // a time.
                if (PayTypeUtils.isGroupPay(infoVO.getPayTypeId())) {
                    showGroupCouponDialog(holder.mCancelText, infoVO, refundBean);
                    return;
                } else if (PayTypeUtils.isMaidanPay(infoVO.getPayTypeId())) {
                    List<PayInfoVO.PayConponVO> couponVOList = infoVO.getListPayConponVo();
                    if (CollectionUtils.isEmpty(couponVOList)) {
                        return;
                    }
                    PayInfoVO.PayConponVO couponVO = couponVOList.get(0);
                    refundBean.markRefundBeanForMaidanFromPayVO(couponVO);
                }

                SdkLog.info(REFUND_LOG_TAG, "payInfoVO.payStatus = " + infoVO.payStatus);
                // payStatus 1 only decides which click event is logged; the refund flow below is
                // the same either way.
                if (infoVO.payStatus == 1) {
                    if (PayTypeUtils.isDirectPay(infoVO.getPayTypeId())) {
                        CheckoutStatisManager.INSTANCE.logMC("b_kug65892");
                    } else {
                        CheckoutStatisManager.INSTANCE.logMC("b_uwevotci");
                    }
                }
                //线上支付的退款
                if (PayTypeUtils.isOnlinePay(infoVO.getPayTypeId())) {
                    // A refund already under way is queried again through showRefundInfo, with no
                    // new permission check.
                    if (infoVO.isRefunding()) {
                        SdkLog.info(REFUND_LOG_TAG, "Doing Refund ...... 直接请求");
                        presenter.showRefundInfo(refundBean);
                        CheckoutStatisManager.INSTANCE.logMC("b_e7w955xg");
                    } else {
                        //点击退款的时候需要校验权限
                        new PermissionManager.PermissionRequestBuilder().setPermission(Permission.Order.ONLINE_PAYMENT_REFUND).setOptions(1)
                                .setRequestCode((int) UserInfoManager.getInstance().getUserId()).setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted() {//表示权限校验通过之后才可以继续进行操作
                                onRefundRequest(refundBean);
                            }
                        }).check(new PosPermissionHandler(getFragmentManager()));
                    }
                } else {
                    // Offline pays go to addPayInfo and the keyboard is closed. For isDeccaPay
                    // types a receipt is printed as well.
                    presenter.addPayInfo(infoVO);
                    hideKeyboard();
                    if (PayTypeUtils.isDeccaPay(infoVO.getPayTypeId())) {
                        Logger2.debug(LOG_TAG, "点击撤销 台卡支付");
                        presenter.printReceipt();
                    }
                }
            }

            // Group-buy rows get an empty bean with no trade number. Every other row gets its
            // trade number as a string, so trade number 123 becomes "123".
            @NonNull
            private RequestRefundInfo buildRefundInfo(PayInfoVO infoVO) {
                PayService2 payService2 = UseCaseRegistry.getUseCase(PayService2.class);
                boolean isGroup = PayTypeUtils.isGroupBuyPay(infoVO.getPayTypeId());
                RequestRefundInfo refundBean = new RequestRefundInfo();
                if (isGroup) {
                    return refundBean;
                }
                refundBean.tradeNo = String.valueOf(infoVO.getTradeNo());
                return refundBean;
            }

            // When a row enters edit mode, the keyboard slides in and its quick-amount buttons are
            // filled from the presenter's labels for that row.
            @Override
            public void onActivate(AccountAdapter.EditableHolder holder) {
                showKeyboard();
                mKeyBoard.setQuickNumber(presenter.getPayInfoLabels(holder.payInfo));
            }
        });
        // A discount row's cancel passes both the full list and the tapped item to updatePayInfos.
        accountAdapter.setDiscountListener(new DiscountAdapter.CancelClickListener() {
            @Override
            public void onCancelClick(List<PayInfoVO> data, PayInfoVO currentItem) {
                presenter.updatePayInfos(data, currentItem);
            }
        });

        // Forces the hidden state unless the layout already has the keyboard GONE, in which case
        // hideKeyboard returns at once.
        hideKeyboard();

        // The three key handlers below first check isClickIntervalPassed, so keys within 600 ms of
        // a confirm click are ignored. They then act only on the row returned by getEditableHolder
        // and do nothing when there is none.
        mKeyBoard.setOnClickListener(new CheckoutKeyBoardWithSlideOutButton.SlideOutListener() {
            @Override
            public void onSlideOutClick() {
                hideKeyboard();
            }

            @Override
            public void onKeyInput(CharSequence content) {
                // Keys pressed right after a confirm click are dropped, so a cashier who keeps
                // typing cannot change the amount that was just confirmed.
                if (!isClickIntervalPassed()) {
                    return;
                }
                //应用输入数字事件到当前AccountHolder
                AccountAdapter.EditableHolder editableHolder = accountAdapter.getEditableHolder();

                if (editableHolder == null) {
                    return;
                }

                // An activated amount holds a pre-filled value. The first key replaces it with a
                // bare currency sign, so the digit starts a new amount instead of being appended.
                if (editableHolder.mAmount.isActivated()) {
                    editableHolder.mAmount.setActivated(false);
                    editableHolder.mAmount.setText("￥");
                    accountAdapter.clearActivated();
                }
                editableHolder.mAmount.setSelected(false);

                //增加数字
                EditTextUtil.appendAmountInput(editableHolder.mAmount, content);
                // After the currency sign is stripped, a partial decimal waits for more keys. With
                // 12. or 12.0 in the field the row is not updated, while 12.05 is.
                String text = editableHolder.mAmount.getText().toString().replace("￥", "");

                //限制输入金额
                if (text.length() >= 2 && TextUtils.equals(".0", text.substring(text.length() - 2))) {
                    return;
                }
                if (text.endsWith(".")) {
                    return;
                }

                // Every accepted key ends in updatePayedAmount, so the row's pay info follows the
                // field text.
                updatePayedAmount(editableHolder);
                CheckoutStatisManager.INSTANCE.logMC("b_qs197py4");
            }

            // Resets the field to the bare currency sign, ends any activated state and pushes the
            // now empty amount to the row.
            @Override
            public void onClear() {
                if (!isClickIntervalPassed()) {
                    return;
                }
                AccountAdapter.EditableHolder editableHolder = accountAdapter.getEditableHolder();

                if (editableHolder == null) {
                    return;
                }

                if (editableHolder.mAmount.isActivated()) {
                    editableHolder.mAmount.setActivated(false);
                    accountAdapter.clearActivated();
                }
                editableHolder.mAmount.setText("￥");

                updatePayedAmount(editableHolder);
            }

            // Removes the last character from the text as it was before any reset. ￥12.5 becomes
            // ￥12. and is pushed to the row, while ￥12.05 becomes ￥12.0 and waits without
            // updating.
            @Override
            public void onBackspace() {
                if (!isClickIntervalPassed()) {
                    return;
                }
                AccountAdapter.EditableHolder editableHolder = accountAdapter.getEditableHolder();

                if (editableHolder == null) {
                    return;
                }

                // Read before the activated reset below, so the character is removed from the
                // value that was on screen.
                String text = editableHolder.mAmount.getText().toString();

                if (editableHolder.mAmount.isActivated()) {
                    editableHolder.mAmount.setActivated(false);
                    editableHolder.mAmount.setText("￥");
                    accountAdapter.clearActivated();
                }

                // A field showing ￥0 is left alone.
                if (text.equals("￥0")) {
                    return;
                }

                // A bare currency sign has nothing to delete, so the current amount is only sent
                // again.
                if (text.equals("￥")) {
                    updatePayedAmount(editableHolder);
                    return;
                }

                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // The shortened text is written back before it is checked, so the field always
                // shows the deletion even when no update follows.
                editableHolder.mAmount.setText(text.substring(0, text.length() - 1));
                String newText = editableHolder.mAmount.getText().toString().replace("￥", "");

                //限制输入金额
                if (newText.length() >= 2 && TextUtils.equals(".0", newText.substring(newText.length() - 2))) {
                    return;
                }

                updatePayedAmount(editableHolder);
            }
        });

        mKeyBoard.setOnQuickNumberClickListener(new CheckoutKeyboard.QuickNumberListener() {
            // A quick-amount tap replaces the whole field with the chosen label and applies it at
            // once. It skips the confirm-click lockout used by the typed keys.
            @Override
            public void onQuickNumberClick(CharSequence content) {
                AccountAdapter.EditableHolder holder = accountAdapter.getEditableHolder();
                if (holder == null) {
                    return;
                }
                holder.mAmount.setText(content);
                updatePayedAmount(holder);

                CheckoutStatisManager.INSTANCE.logMC("b_mwz0xds5");
            }
        });

        // Starting a settings screen by class name throws if the app declares no such activity.
        // The exception is logged, so the checkout page stays up; the pay-type shortcut below
        // works the same way.
        mSetupDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.sankuai.erp.component.bosshd.discount.PreferentialManageActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, e.getMessage(), e);
                }
            }
        });

        mSetupPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.sankuai.erp.component.bosshd.pay.PayTypeActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * tryTime is the attempt count supplied by the caller. At 3 the flow moves on to manual
     * confirmation. Below that, the error is shown with a retry that re-queries using the same
     * count stored on the bean.
     */
    @Override
    public void onRefundWithCode(String errorMsg, final int tryTime, final RequestRefundInfo refundBean) {
        if (tryTime == 3) {
            onRefundCancelled(refundBean);
        } else {
            // Recorded on the bean before the dialog opens, so the count travels with the next
            // query.
            refundBean.currentRetryTime = tryTime;
            MessageDialog.builder()
                    .setTitle(errorMsg)
                    .setLeftText("取消")
                    .setRightText("重试")
                    .setShowLeftButton(true)
                    .setShowRightButton(true)
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            refundBean.currentRetryTime = tryTime;
                            presenter.showRefundInfo(refundBean);
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    /**
     * Closes the waiting dialogs first, then asks the cashier to confirm the result by hand.
     * Marking it failed pushes a NOT_PAY status through showOnlinePayStatus; choosing to wait only
     * shows the trade number.
     */
    @Override
    public void onOnlinePayResult(final OnlinePayResult result) {//当结果等待的时候弹出交易结果确认框
        if (isParentFragmentOver()) {
            return;
        }
        onCheckoutDone();

        CheckoutStatisManager.INSTANCE.logMV("b_c4ugljnk");
        ManualConfirmDialog.builder().setListener(new ManualConfirmDialog.ConfirmListener() {
            @Override
            public void onRepay(ManualConfirmDialog dialog) {//手动确认失败
                Logger2.trace(LOG_TAG, "人工确认支付结果 - 人工确认支付失败。 " + String.valueOf(result));
                // The status is overwritten before showOnlinePayStatus, so the result passed on
                // reads as not paid.
                result.setStatus(PayStatusEnum.NOT_PAY.getStatus());
                presenter.showOnlinePayStatus(result, true);
                dialog.dismiss();
            }

            @Override
            public void onWait(ManualConfirmDialog dialog) {//人工确认时，进行查询
                Logger2.trace(LOG_TAG, "人工确认支付结果 - 继续等待，查询结果。 " + String.valueOf(result));
                presenter.showToast(result.getTradeNo());
                dialog.dismiss();
            }
        }).build(getContext()).show();
    }

    /**
     * 距上次确认结账是否超过点击间隔
     */
    private boolean isClickIntervalPassed() {
        // For example, a confirm at elapsed time 10,000 ms and a key at 10,400 ms differ by 400,
        // which is not above 600, so the key is ignored; a key at 10,700 ms passes. Because
        // elapsedRealtime counts from boot, wall-clock changes do not affect this check.
        return SystemClock.elapsedRealtime() - lastConfirmClickTime > CLICK_INTERVAL_MS;
    }

    /**
     * Shared path for pay-type taps from the grid and the quick buttons. Unconfigured types open
     * NotSupportCodePayActivity, and a type that already has a row is selected or focused in
     * place. Otherwise the presenter adds the type, and once the new row appears it is selected
     * and a fly animation runs to it.
     */
    private void handlePayTypeClick(final View view, final int payType, boolean isConfig) {
        if (!ClickGuard.isClickAllowed(CHECKOUT_CLICK_KEY, CLICK_INTERVAL_MS)) {
            return;
        }

        PayMonitorLogger.logSelectPayType(DataCenter.getInstance().getOrder().getOrderId(), payType, isConfig);
        Logger2.trace(LOG_TAG, LogTextFormatter.formatAccountV("点击了支付方式 ： " + payType));

        // isConfig false means the type cannot be used here. The scan quick button logs an extra
        // view event before the explanation screen opens.
        if (!isConfig) {
            if (view == mQuickScanCodePay) {
                CheckoutStatisManager.INSTANCE.logMV("b_hqfeo6v6");
            }

            startActivity(new Intent(getContext(), NotSupportCodePayActivity.class));
            return;
        }

        // Position of an existing row for this type, or -1 when there is none. Direct-pay types
        // always go through checkPayType even if a row exists, and so does any type without a row.
        final int editablePosition = accountAdapter.findPayTypePosition(payType);
        //判断是否是立即支付
        if (PayTypeUtils.isDirectPay(payType) || editablePosition == -1) {
            // When checkPayType returns false, the screen is left unchanged.
            if (presenter.checkPayType(payType)) {
                // Cash opens the keyboard first. showKeyboard sets VISIBLE at once, so the delayed
                // step below finds it visible and selects the row instead of only focusing it.
                if (payType == PayTypeEnum.CASHIER.getTypeId()) {
                    showKeyboard();
                }
                // 等新增的支付项刷新到列表后再处理
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFragmentOver()) {
                            return;
                        }
                        // The position is looked up again, because the new row did not exist when
                        // the tap was handled. If it is still missing after 100 ms, nothing more
                        // happens.
                        final int editablePosition = accountAdapter.findPayTypePosition(payType);
                        if (editablePosition != -1) {
                            // With the keyboard up, the row is selected and the quick amounts are
                            // filled; without it, the row only gets focus.
                            if (isKeyboardVisible()) {
                                accountAdapter.selectPayType(payType);
                                PayInfoVO payInfoVO = (PayInfoVO) accountAdapter.getPayInfoList().get(editablePosition);
                                mKeyBoard.setQuickNumber(presenter.getPayInfoLabels(payInfoVO));
                            } else {
                                accountAdapter.focusPayType(payType);
                            }
                            accountAdapter.notifyDataSetChanged();
                            // A second 100 ms delay lets the list lay out after
                            // notifyDataSetChanged before the row's holder is looked up. The
                            // holder can be null if the row is off screen, and then no animation
                            // runs.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFragmentOver()) {
                                        return;
                                    }
                                    mAccountRecyclerView.smoothScrollToPosition(accountAdapter.getItemCount());
                                    RecyclerView.ViewHolder holder = mAccountRecyclerView.findViewHolderForAdapterPosition(editablePosition);
                                    if (holder != null) {
                                        animateViewTo(view, holder.itemView);
                                    }
                                }
                            }, 100);
                        }
                    }
                }, 100);

            }
        } else {
            // For an existing row, cash still opens the keyboard. The row is then selected with
            // quick amounts or just focused, all rows are refreshed and the list scrolls to it.
            if (payType == PayTypeEnum.CASHIER.getTypeId()) {
                showKeyboard();
            }
            if (isKeyboardVisible()) {
                accountAdapter.selectPayType(payType);
                PayInfoVO payInfoVO = (PayInfoVO) accountAdapter.getPayInfoList().get(editablePosition);
                mKeyBoard.setQuickNumber(presenter.getPayInfoLabels(payInfoVO));
            } else {
                accountAdapter.focusPayType(payType);
            }
            // Refreshing every row clears the selected look from rows that lost it.
            accountAdapter.notifyItemRangeChanged(0, accountAdapter.getItemCount());
            mAccountRecyclerView.smoothScrollToPosition(editablePosition);
        }
    }

    /**
     * @return 键盘是否可见
     */
    private boolean isKeyboardVisible() {
        // During the slide-out, visibility stays VISIBLE, so this keeps returning true until the
        // hide animation ends.
        return mKeyBoard.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears row selection and focus. After a 100 ms delay it slides the keyboard down by its
     * measured height over 400 ms, sets it GONE only when the animation ends, and logs a slide-out
     * with the order id.
     */
    private void hideKeyboard() {
        if (mKeyBoard.getVisibility() == View.GONE) {
            return;
        }

        accountAdapter.clearSelection();

        // 需要隐藏键盘，选中项的焦点要消除
        mAccountRecyclerView.clearFocus();
        // Redraws every row so none keeps its selected look once the keyboard is gone.
        accountAdapter.notifyItemRangeChanged(0, accountAdapter.getItemCount());

        mKeyBoard.getRootLayout().animate().setStartDelay(100).translationY(mKeyBoard.getMeasuredHeight()).setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isFragmentOver()) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // Only set once the slide ends; isKeyboardVisible relies on this.
                        mKeyBoard.setVisibility(View.GONE);
                    }
                });
        PayMonitorLogger.logSlideOutKeyboard(DataCenter.getInstance().getOrder().getOrderId());
    }

    /**
     * Makes the keyboard VISIBLE at once and slides it up to translation 0. When the slide ends,
     * the list scrolls to the editable row if there is one.
     */
    private void showKeyboard() {
        if (isFragmentOver()) {
            return;
        }
        // This also returns while a slide-out is still running, because visibility turns GONE only
        // at the end of that animation.
        if (isKeyboardVisible()) {
            return;
        }

        // Set before the animation starts, so callers that check isKeyboardVisible right
        // afterwards already see it as shown.
        mKeyBoard.setVisibility(View.VISIBLE);
        mKeyBoard.getRootLayout().animate().setStartDelay(100).translationY(0).setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isFragmentOver()) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // The editable row is looked up after the slide, so the scroll accounts
                        // for the space the keyboard now covers.
                        final int editablePosition = accountAdapter.findEditablePosition();
                        if (editablePosition != -1) {
                            if (isFragmentOver()) {
                                return;
                            }
                            mAccountRecyclerView.smoothScrollToPosition(editablePosition);
                        }
                    }
                });
        PayMonitorLogger.logSlideInKeyboard(DataCenter.getInstance().getOrder().getOrderId());
    }

    /**
     * Throttles the click, stamps the click time, calls presenter.hideKeyboard and logs the click
     * with the order. No other checkout step is started directly here.
     */
    @OnClick(R2.id.confirm)
    public void onConfirmClick() {
        if (!ClickGuard.isClickAllowed(CHECKOUT_CLICK_KEY, CLICK_INTERVAL_MS)) {
            return;
        }

        Logger2.trace(LOG_TAG, LogTextFormatter.formatAccountM("点击了确认结账"));

        // isClickIntervalPassed reads this value to lock keyboard input for CLICK_INTERVAL_MS.
        lastConfirmClickTime = SystemClock.elapsedRealtime();

        presenter.hideKeyboard();
        CheckoutStatisManager.INSTANCE.logMC("b_2nf1dq4c");
        PayMonitorLogger.logClickConfirmPay(DataCenter.getInstance().getOrder());
    }

    /**
     * Writes the field text, currency sign included, into the row's pay info through setPayedStr,
     * then passes that pay info to presenter.removePayInfo. Every keyboard path that changes an
     * amount ends here.
     */
    private void updatePayedAmount(AccountAdapter.EditableHolder holder) {
        String text = holder.mAmount.getText().toString();
        holder.payInfo.setPayedStr(text);
        presenter.removePayInfo(holder.payInfo);
    }

    /**
     * Flies a copy from the tapped pay button to its row over 600 ms.
     */
    private void animateViewTo(View from, View to) {
        FlyAnimator.with(getActivity()).setFromView(from).setToView(to).setDuration(600).build().start();
    }

    /**
     * Shows a non-cancelable refund exception notice with one acknowledge button. It is built with
     * getHostContext, which returns getContext().
     */
    @Override
    public void onRetry() {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setCancelable(false)
                .setTitle(getString(R.string.exception_tip))
                .setContent(getString(R.string.refund_exception_message_text))
                .setShowLeftButton(true)
                .setLeftText(getString(R.string.i_know_for_refund))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getHostContext())
                .show();
    }

    /**
     * Shows a non-cancelable paying exception notice with one acknowledge button, after logging a
     * click event.
     */
    @Override
    public void onRefresh() {
        if (isFragmentOver()) {
            return;
        }
        CheckoutStatisManager.INSTANCE.logMC("b_224kp421");
        MessageDialog.builder()
                .setCancelable(false)
                .setTitle(getString(R.string.exception_tip_for_paying))
                .setContent(getString(R.string.paying_exception_message_text))
                .setShowLeftButton(true)
                .setLeftText(getString(R.string.i_know_for_refund))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Shows the refund result for the pay found by bean.dbID: amount, pay type name, status and
     * refund description. When no pay is found, nothing is shown.
     */
    @Override
    public void onRefundResult(RequestRefundResultBean bean) {
        PayService2 payService = UseCaseRegistry.getUseCase(PayService2.class);
        Pay pay = payService.getPayById(bean.dbID);
        SdkLog.info(REFUND_LOG_TAG, " Pay is null" + (pay == null));
        if (pay == null) {
            return;
        }
        SdkLog.info(REFUND_LOG_TAG, "展示退款结果弹窗。。。。。。。Pay:" + pay.toString());
        // The amount goes through PriceFormatUtil.format, and the pay type name comes from
        // PayTypeEnum for the stored type id.
        Dialog refundResultDialog = (Dialog) RefundResultDialog.newBuilder().setPayAmount(PriceFormatUtil.format(Integer.valueOf(pay.getPayed()))).setPayType(PayTypeEnum.getPayType(pay.getPayTypeId()).getPayName())
                .setStatus(bean.status)
                .setDescription(bean.mRefundPayBean.getRefundDescription())
                .setLeftText(getString(R.string.i_know_for_refund))
                .setShowLeftButton(true)
                .setTitle(getString(R.string.refund_title_on_dialog_tile))
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(getContext());
        refundResultDialog.show();
    }

    /**
     * Asks for confirmation and a reason before an online refund. The bean's refund request pair
     * chooses the lookup: a first element of 2 looks up by tradeNo, any other value by coupCode. A
     * null pair opens no dialog.
     */
    @Override
    public void onRefundRequest(final RequestRefundInfo refundBean) {
        if (isFragmentOver()) {
            return;
        }
        final PayService2 payService = UseCaseRegistry.getUseCase(PayService2.class);
        Pair<Integer, String> queryInfo = refundBean.getRefundRequest();
        if (queryInfo == null) {
            return;
        }
        final Pay pay;
        if (queryInfo.first == 2) {
            pay = payService.findPayByNo(refundBean.tradeNo);
        } else {
            pay = payService.getPayByNo(refundBean.coupCode);
        }

        Dialog refundDialog = (Dialog) OnlineRefundDialog.newBuilder().setPayAmount(PriceFormatUtil.format(Integer.valueOf(pay.getPayed()))).setPayType(PayTypeEnum.getPayType(pay.getPayTypeId()).getPayName()).setTitle(getString(R.string.refund_title_on_dialog_tile))
                .setLeftText(getString(R.string.refund_cancel_text))
                .setRightText(getString(R.string.confirm_runder_str))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The reason typed into the dialog is stored on the bean before the
                        // presenter continues with hideRefundInfo.
                        String reason = ((OnlineRefundDialog) dialog).getRefundReason();
                        refundBean.setRefundReason(reason);
                        presenter.hideRefundInfo(refundBean);
                    }
                })
                .create(getContext());
        refundDialog.show();
    }

    /**
     * Shows the same confirmation as onRefundRequest, but always looks up by coupon code. The
     * coupon popup uses it when a group coupon refund needs a new reason.
     */
    private void showRetryRefundDialog(final RequestRefundInfo refundBean) {
        if (isFragmentOver()) {
            return;
        }
        Logger2.trace(LOG_TAG, "团购验券撤销过程异常，导致未拿到撤销结果，再次点撤销时重新输入撤销原因");
        PayService2 payService = UseCaseRegistry.getUseCase(PayService2.class);
        Pay payByNo = payService.getPayByNo(refundBean.coupCode);

        Dialog refundDialog = (Dialog) OnlineRefundDialog.newBuilder().setPayAmount(PriceFormatUtil.format(Integer.valueOf(payByNo.getPayed()))).setPayType(PayTypeEnum.getPayType(payByNo.getPayTypeId()).getPayName()).setTitle(getString(R.string.refund_title_on_dialog_tile))
                .setLeftText(getString(R.string.refund_cancel_text))
                .setRightText(getString(R.string.confirm_runder_str))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        String reason = ((OnlineRefundDialog) dialog).getRefundReason();
                        refundBean.setRefundReason(reason);
                        // As in onRefundRequest, the entered reason travels on the bean into
                        // hideRefundInfo.
                        presenter.hideRefundInfo(refundBean);
                    }
                })
                .create(getContext());
        refundDialog.show();
    }

    /**
     * Settles a refund by hand once retries have run out. Confirm reads the chosen option, where
     * index 0 means confirmed, marks the bean as handled manually and updates the pay through the
     * service. Either outcome closes the dialog, and an error also shows a toast.
     */
    @Override
    public void onRefundCancelled(final RequestRefundInfo refundBean) {
        if (isFragmentOver()) {
            return;
        }
        Dialog mRefundCancelledDialog = (Dialog) OnLineRefundManualConfirmationDialog.builder()
                .setTitle(getString(R.string.manual_refund))
                .setHasLeftButton(true)
                .setLeftButtonText(getString(R.string.confirm_commit_refund))
                .setHasRightButton(true)
                .setRightButtonText(getString(R.string.not_to_deal_with_temporarily_refund))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        boolean isConfirmed;
                        if (((OnLineRefundManualConfirmationDialog) dialog).getCheckedIndex() == 0) {
                            isConfirmed = true;
                        } else {
                            isConfirmed = false;
                        }
                        // The bean is marked before its request pair is read, so the pair reflects
                        // manual handling.
                        refundBean.markHandleByManual();
                        final PayService2 payService = UseCaseRegistry.getUseCase(PayService2.class);
                        Pair<Integer, String> queryPair = refundBean.getRefundRequest();
                        ErpCallback<Integer> callback = new ErpCallback<Integer>() {
                            @Override
                            public void onSuccess(@org.jetbrains.annotations.NotNull Integer status) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                                ToastUtils.show(CheckoutFragment.this, e.getErrorMsg());
                                dialog.dismiss();
                            }
                        };
                        // Uses the same pair rule as onRefundRequest. A first element of 2 goes to
                        // updatePayStatus and anything else to setPayPending, both keyed by the
                        // second element.
                        if (queryPair.first == 2) {
                            payService.updatePayStatus(queryPair.second, isConfirmed, callback);
                        } else {
                            payService.setPayPending(queryPair.second, isConfirmed, callback);
                        }
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Putting the refund off keeps checkout disabled, by posting
                        // MSG_REFRESH_PAY_INFO.
                        onEnabledChanged(false);
                    }
                })
                .create(getContext());
        mRefundCancelledDialog.show();
    }

    /**
     * Opens a fresh scan dialog for the pay type and amount, after dismissing any previous one.
     * Touch is enabled only when isConfig is false. A confirmed code goes to showPayResult with
     * the same isConfig flag.
     */
    @Override
    public void onSelectChanged(final int payType, final int actualPayed, final boolean isConfig) {
        if (isParentFragmentOver()) {
            return;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }

        commonDialog = new CheckoutCommonDialog(getContext());
        commonDialog.setPayInfo(payType, actualPayed);
        commonDialog.setTouchEnabled(!isConfig);
        commonDialog.switchMode(0);
        commonDialog.setResultListener(new CheckoutCommonDialog.ResultListener() {
            @Override
            public void onAmountConfirmed(int amount) {
                // Confirming the amount only returns the dialog to mode 0; the pay continues only
                // when a code is confirmed.
                commonDialog.switchMode(0);
            }

            @Override
            public void onCodeConfirmed(String code, int amount) {
                presenter.showPayResult(payType, amount, code, isConfig);
            }
        });
        commonDialog.show();
    }

    /**
     * Quick-scan version of onSelectChanged, opened from OnlinePayEvent. It uses the
     * secondaryCommonDialog field, so it replaces any dialog that onItemChanged opened, and the
     * reverse also holds.
     */
    public void showSecondaryCommonDialog(final int payType, final int actualPayed, final boolean isConfig) {
        if (isParentFragmentOver()) {
            return;
        }
        if (secondaryCommonDialog != null) {
            secondaryCommonDialog.dismiss();
        }

        secondaryCommonDialog = new CheckoutQuickScanDialog(getContext());
        secondaryCommonDialog.setPayInfo(payType, actualPayed);
        secondaryCommonDialog.setTouchEnabled(!isConfig);
        secondaryCommonDialog.switchMode(0);
        secondaryCommonDialog.setResultListener(new CheckoutCommonDialog.ResultListener() {
            @Override
            public void onAmountConfirmed(int amount) {
                secondaryCommonDialog.switchMode(0);
            }

            @Override
            public void onCodeConfirmed(String code, int amount) {
                presenter.showPayResult(payType, amount, code, isConfig);
            }
        });
        secondaryCommonDialog.show();
    }

    /**
     * Works like showSecondaryCommonDialog, but the dialog is always touch-enabled and always
     * reports isConfig false. It also logs the dialog opening with the order id and amount.
     */
    @Override
    public void onItemChanged(final int payType, final int actualPayed) {
        if (isParentFragmentOver()) {
            return;
        }
        if (secondaryCommonDialog != null) {
            secondaryCommonDialog.dismiss();
        }

        secondaryCommonDialog = new CheckoutQuickScanDialog(getContext());
        secondaryCommonDialog.setPayInfo(payType, actualPayed);
        secondaryCommonDialog.setTouchEnabled(true);
        secondaryCommonDialog.switchMode(0);
        secondaryCommonDialog.setResultListener(new CheckoutCommonDialog.ResultListener() {
            @Override
            public void onAmountConfirmed(int amount) {
                secondaryCommonDialog.switchMode(0);
            }

            @Override
            public void onCodeConfirmed(String code, int amount) {
                presenter.showPayResult(payType, amount, code, false);
            }
        });
        secondaryCommonDialog.show();

        PayMonitorLogger.logOpenOnlinePayDialog(DataCenter.getInstance().getOrder().getOrderId(), payType, actualPayed);
    }

    /**
     * Closes the waiting dialogs even when result is null. With a result, it shows the fail
     * reason, or a default text when that is empty. Retry passes the result to
     * setOnlinePayFinished; cancel only closes the dialog.
     */
    @Override
    public void onOnlinePayFailed(final OnlinePayResult result) {
        if (isParentFragmentOver()) {
            return;
        }
        onCheckoutDone();

        if (result == null) {
            return;
        }
        String failReason = result.getFailReason();
        String defaultReason = getString(R.string.pay_please_retry);
        failReason = TextUtils.isEmpty(failReason) ? defaultReason : failReason;
        MessageDialog.builder()
                .setTitle(failReason)
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftText(getString(R.string.paying_cancel))
                .setRightText(getString(R.string.paying_retry))
                .setCancelable(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.setOnlinePayFinished(result);
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Lets the cashier pick the actual pay type by hand. Options 0 to 3 map to WEIXIN, ALIPAY,
     * CASH_BACK_SCANNER and CREDIT_BACK_SCANNER; any other index keeps the result's type. The
     * result then goes to showOnlinePayStatus.
     */
    @Override
    public void onOnlinePayCancelled(final OnlinePayResult result) {
        if (isParentFragmentOver()) {
            return;
        }
        Dialog mOnlinePayCancelledDialog = (Dialog) OnlinePayTypeManualConfirmationDialog.builder()
                .setListener(
                        new OnlinePayTypeManualConfirmationDialog.PayTypeListener() {
                            @Override
                            public void onPayTypeSelected(OnlinePayTypeManualConfirmationDialog dialog, int checkedIndex) {
                                String type = "";
                                if (checkedIndex == 0) {
                                    type = "微信";
                                    result.setPayTypeId(PayTypeEnum.WEIXIN.getTypeId());
                                } else if (checkedIndex == 1) {
                                    type = "支付宝";
                                    result.setPayTypeId(PayTypeEnum.ALIPAY.getTypeId());
                                } else if (checkedIndex == 2) {
                                    type = "银联扫码枪（储蓄卡）";
                                    result.setPayTypeId(PayTypeEnum.CASH_BACK_SCANNER.getTypeId());
                                } else if (checkedIndex == 3) {
                                    type = "银联扫码枪（信用卡）";
                                    result.setPayTypeId(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId());
                                }

                                SdkLog.info(LOG_TAG, "onLeftConfirmManualClickPAYTYPE人工确认" + type);
                                // The second argument is true here, as in the manual confirmation
                                // of onOnlinePayResult.
                                presenter.showOnlinePayStatus(result, true);
                                dialog.dismiss();
                            }
                        }
                )
                .setLeftButtonText(getString(R.string.confirm_commit_refund))
                .setTitle("人工确认支付方式")
                .setHasLeftButton(true)
                .setHasRightButton(true)
                .setRightButtonText(getString(R.string.not_to_deal_with_temporarily_refund))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(getContext());
        mOnlinePayCancelledDialog.show();
    }

    /**
     * Prompts for a table card number, pre-filled with tableNo. Unlike onDialogCancel, it leaves
     * cancelable and the toggle at the builder's defaults.
     */
    @Deprecated
    @Override
    public void onDialogResult(NumberInputDialog.ConfirmListener listener, String tableNo) {
        if (isFragmentOver()) {
            return;
        }
        new NumberInputDialog.NumberInputBuilder()
                .setHintText("请输入餐牌号")
                .setLeftText("跳过并结账")
                .setRightText("确认结账")
                .setDefaultValue(tableNo)
                .setContext(getContext())
                .setConfirmListener(listener)
                .build()
                .show();
    }

    /**
     * Decides whether a new refresh dialog may open. With none showing, the answer is yes. With
     * one showing at MEDIUM (2), a HIGH (3) request dismisses it and returns true, while another
     * MEDIUM or a LOW request returns false.
     */
    private boolean canShowRefreshDialog(int newPriority) {
        SdkLog.info(LOG_TAG, "mPriority = " + dialogPriority + " , newPriority = " + newPriority);
        if (null != refreshDialog && refreshDialog.isShowing()) {
            if (newPriority > dialogPriority) {
                refreshDialog.dismiss();
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Opens the refresh dialog when the priority allows it and records the new priority. The left
     * button resets the presenter and sets editable to the current editing mode. The right button,
     * shown only when isNeedRefresh, calls presenter.showKeyboard.
     */
    @Override
    public void onCodeFlag(String message, boolean isNeedRefresh, int priority) {
        SdkLog.info(LOG_TAG, "showRefreshDialog , isNeedRefresh = " + isNeedRefresh + " , priority = " + priority);
        if (isFragmentOver() || !canShowRefreshDialog(priority)) {
            return;
        }
        SdkLog.info(LOG_TAG, "showRefreshDialog show");

        // The left button label depends on whether the presenter is in editing mode.
        String cancelText = presenter.isEditing() ? "返回点菜页" : "返回桌台";
        // Recorded only when a dialog actually opens, so a rejected lower request leaves the
        // priority of the shown dialog in place.
        dialogPriority = priority;
        refreshDialog = MessageDialog.builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(message)
                .setLeftText(cancelText)
                .setRightText("刷新数据")
                .setShowLeftButton(true)
                .setShowRightButton(isNeedRefresh)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // reset runs before setEditable, and isEditing is read after the reset.
                        presenter.reset();
                        presenter.setEditable(presenter.isEditing());
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.showKeyboard();
                    }
                })
                .build(getContext());
        refreshDialog.show();
    }

    /**
     * 餐牌号弹窗，不可取消
     */
    @Override
    public void onDialogCancel(NumberInputDialog.ConfirmListener listener, String tableNo) {
        // Uses the parent-level check, like the other dialog callbacks that can fire during a pay.
        if (isParentFragmentOver()) {
            return;
        }
        NumberInputDialog mCancelWindow = new NumberInputDialog.NumberInputBuilder()
                .setHintText("请输入餐牌号")
                .setLeftText("跳过并结账")
                .setRightText("确认结账")
                .setDefaultValue(tableNo)
                .setShowToggle(false)
                .setContext(getContext())
                .setConfirmListener(listener)
                .build();
        // Cancelable is turned off after building, so only the two buttons close this prompt.
        mCancelWindow.setCancelable(false);
        mCancelWindow.show();
    }

    @Override
    public void onDataReady() {
        if (isParentFragmentOver()) {
            return;
        }
    }

    /**
     * Reuses one non-cancelable progress dialog. It is created on first use and otherwise given
     * the new message; if it is already visible it is dismissed and shown again.
     */
    @Override
    public void showMessage(String message) {
        if (isParentFragmentOver()) {
            return;
        }
        if (null == progressDialog) {
            progressDialog = new LoadingDialog2(getContext(), message);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage(message);
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Reached on every call, so a message sent while hidden brings the dialog back.
        progressDialog.show();
    }

    @Override
    public void onDismiss() {
        if (progressDialog != null) {
            // Any exception from dismiss is logged rather than thrown.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Special codes open the payment authorization dialog instead. For other codes, the message is
     * shown only when ResultCodeUtils marks the code and the message is not empty; otherwise the
     * generic failure text is shown.
     */
    @Override
    public void onCodeMessage(int code, String message) {
        if (isParentFragmentOver()) {
            return;
        }
        if (ResultCodeUtils.isSpecialCode(code)) {
            showWechatPayAuthDialog();
            return;
        }
        if (!ResultCodeUtils.isMarkedCode(code) || TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.payed_fail_message_text);
        }
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.payed_fail_message_text);
        }

        MessageDialog.builder()
                .setCancelable(false)
                .setTitle(getString(R.string.important_tip))
                .setContent(message)
                .setShowLeftButton(true)
                .setLeftText(getString(R.string.i_know_for_refund))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * The left button closes this dialog and opens WechatAuthDialog through SafeDialogUtils. The
     * right button only closes it, so another pay type can be chosen.
     */
    private void showWechatPayAuthDialog() {
        MessageDialog.builder()
                .setCancelable(false)
                .setTitle("暂无法使用微信收款，完成微信支付认证后，才可继续使用。您可以先更换支付方式，完成结账。")
                .setContent("若顾客已支付，将在3个工作日内自动退款。")
                .setShowLeftButton(true)
                .setLeftText("微信支付认证")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        SafeDialogUtils.showDialog(new WechatAuthDialog(getContext()));
                    }
                })
                .setShowRightButton(true)
                .setRightText("更换支付方式")
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 关闭扫码支付对话框
     */
    @Override
    public void onCheckoutStart() {
        // Uses the parent-level check; both scan dialogs may be open, and each is dismissed
        // separately.
        if (isParentFragmentOver()) {
            return;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        if (secondaryCommonDialog != null) {
            secondaryCommonDialog.dismiss();
        }
    }

    /**
     * Shows the shared loading dialog while an online pay result is awaited. Each call updates the
     * title, the left button's visibility and its listener. When the left button starts hidden,
     * delayShowCancelPayButton reveals it after 25 seconds.
     */
    @Override
    public void onPayResultFlag(String hint, boolean isNeedRefresh, final OnlinePayResult result) {
        if (isParentFragmentOver()) {
            return;
        }

        // Left-button text and non-cancelable state are set only when this method creates the
        // dialog. Later calls change just the title, visibility and listener.
        if (checkoutLoadingDialog == null) {
            checkoutLoadingDialog = new CheckoutLoadingDialog(getContext());
            checkoutLoadingDialog.setTitle(hint);
            checkoutLoadingDialog.setLeftButtonVisible(isNeedRefresh);
            checkoutLoadingDialog.setCancelable(false);
            checkoutLoadingDialog.setLeftButtonText(getString(R.string.cancel_pay));
        }

        checkoutLoadingDialog.setTitle(hint)
                .setLeftButtonVisible(isNeedRefresh)
                .setOnLeftClickListener(new CheckoutLoadingDialog.LeftClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        SdkLog.info(CANCEL_LOG_TAG, "点击了取消");
                        // Without a result there is nothing to cancel, so the button does nothing.
                        if (result != null) {
                            cancelOnlinePay(result);
                        }
                    }
                })
                .show();

        // With the button already visible no timer is needed; otherwise the cancel option appears
        // only after the wait.
        if (!isNeedRefresh) {
            delayShowCancelPayButton();
        }
        checkoutLoadingDialog.show();
    }

    /**
     * 取消线上交易结果查询
     */
    private void cancelOnlinePay(final OnlinePayResult result) {
        if (isFragmentOver()) {
            return;
        }
        // Stored so that onCheckoutDone can close it if the result arrives while the cashier is
        // deciding.
        cancelPayDialog = MessageDialog.builder()
                .setTitle(getString(R.string.confirm_cancel_pay_message))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftText("确认取消")
                .setRightText("稍候再说")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PayMonitorLogger.logOnlinePayClickCancel(DataCenter.getInstance().getOrder().getOrderId());
                        dialog.dismiss();
                        // onCheckoutDone runs before presenter.cancelOnlinePay, so the loading
                        // dialog and the timer are gone before the cancel request starts.
                        onCheckoutDone();
                        presenter.cancelOnlinePay(result);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext());
        cancelPayDialog.show();
    }

    /**
     * Non-cancelable notice, with one button, that the cancel succeeded.
     */
    @Override
    public void onCheckoutCancel() {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(getString(R.string.confirm_cancel_pay_message_success))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowLeftButton(true)
                .setShowRightButton(false)
                .setLeftText("我知道了")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Starts a single 25-second timer, dropping any earlier one, that shows the cancel button on
     * the main thread. Errors from the timer are only logged.
     */
    private void delayShowCancelPayButton() {
        if (null != cancelDelaySubscription) {
            cancelDelaySubscription.unsubscribe();
        }
        cancelDelaySubscription = rx.Observable.timer(25L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isFragmentOver()) {
                            return;
                        }
                        SdkLog.info(LOG_TAG, "delayShowCancelBtn show cancel pay btn");
                        // onPayResultFlag has already created checkoutLoadingDialog before it
                        // starts this timer.
                        checkoutLoadingDialog.setLeftButtonVisible(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkLog.error(LOG_TAG, "delayShowCancelBtn, ", throwable);
                    }
                });
    }

    /**
     * Closes everything tied to a running pay: the loading dialog, the quick-scan dialog and the
     * cancel confirmation. It also stops the cancel-button timer. commonDialog is left for
     * onCheckoutStart to close.
     */
    @Override
    public void onCheckoutDone() {
        if (isParentFragmentOver()) {
            return;
        }
        if (checkoutLoadingDialog != null && checkoutLoadingDialog.isShowing()) {
            checkoutLoadingDialog.dismiss();
        }
        if (null != secondaryCommonDialog && secondaryCommonDialog.isShowing()) {
            secondaryCommonDialog.dismiss();
        }
        if (null != cancelPayDialog && cancelPayDialog.isShowing()) {
            cancelPayDialog.dismiss();
        }
        // Unsubscribing stops the pending timer from showing a cancel button on a dialog that was
        // just closed.
        if (null != cancelDelaySubscription) {
            cancelDelaySubscription.unsubscribe();
        }
    }

    // 申请免单权限
    @Override
    public void onRetry2() {
        // Requests the FREE_ORDER permission through onPermissionResult with option 1, and opens
        // the free-order dialog through onClear once it is granted. onSubmit's confirm button
        // starts this chain.
        onPermissionResult(Permission.Order.FREE_ORDER,
                new com.sankuai.erp.checkout.checkout.PermissionCallback.PermissionGrantCallback() {
                    @Override
                    public void onPermissionGranted(Permission.PermissionItem item) {
                        CheckoutFragment.this.onClear();
                    }
                }, 1);
    }

    /**
     * Free-order dialog that offers the saved FREE_ORDER comments, with at most five selectable.
     * Confirm is throttled, fills in a placeholder reason and turns saving off when none was
     * entered, then passes the reason and save flag to showTipWithFlag.
     */
    @SuppressLint("CommitTransaction")
    @Override
    public void onClear() {
        if (isFragmentOver()) {
            return;
        }
        Dialog mFreeOrderDialog = (OrderFreeDialog) OrderFreeDialog.createBuilder()
                .setTags(ServiceLocator.getBusinessConfigService().getCommentMap(CommentTypeEnum.FREE_ORDER))
                .setSelectLimit(5)
                .setTitle("免单")
                .setRightButtonText("确定并结账")
                .setLeftButtonText("取消")
                .setHasTitle(true)
                .setHasLeftButton(true)
                .setHasRightButton(true)
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (!ClickGuard.isClickAllowed(CHECKOUT_CLICK_KEY, CLICK_INTERVAL_MS)) {
                            return;
                        }
                        OrderFreeDialog orderFreeDialog = (OrderFreeDialog) dialog;
                        String freeOrderReason = orderFreeDialog.getComment();

                        boolean isSave = orderFreeDialog.isSaveChecked();
                        // A missing reason is never saved as a reusable comment, because isSave is
                        // forced false together with the placeholder.
                        if (TextUtils.isEmpty(freeOrderReason)) {
                            freeOrderReason = "未输入免单原因";
                            isSave = false;
                        }

                        dialog.dismiss();
                        if (isSave) {
                            CheckoutStatisManager.INSTANCE.logMC("b_eco_hyp5oh5j_mc");
                        }
                        // The dialog is dismissed first, and the save click is logged only when
                        // the reason will actually be saved.
                        presenter.showTipWithFlag(freeOrderReason, isSave);
                    }
                })
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(getContext());
        mFreeOrderDialog.show();
        CheckoutStatisManager.INSTANCE.logMV("b_eco_hyp5oh5j_mv");
    }

    /**
     * An empty list hides the whole discount section. Otherwise the section is shown and the grid
     * reloads with the new campaigns.
     */
    @Override
    public void onCampaignsLoaded(List<DiscountTypeVO> campaigns) {
        if (CollectionUtils.isEmpty(campaigns)) {
            mDiscountInfo.setVisibility(View.GONE);
            return;
        }

        mDiscountInfo.setVisibility(View.VISIBLE);
        discountTypeAdapter.setCampaigns(campaigns);
        discountTypeAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list hides the pay-type grid. Otherwise the grid is shown and reloads with the new
     * configs.
     */
    @Override
    public void onPayConfigsLoaded(List<PayConfig> payConfigs) {
        if (CollectionUtils.isEmpty(payConfigs)) {
            mPayTypeRecyclerView.setVisibility(View.GONE);
            return;
        }

        mPayTypeRecyclerView.setVisibility(View.VISIBLE);
        payTypeAdapter.setPayConfigs(payConfigs);
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list returns without touching the adapter, so the rows already shown stay on
     * screen.
     */
    @Override
    public void onPayInfosLoaded(List<PayInfoVO> payInfos) {
        if (CollectionUtils.isEmpty(payInfos)) {
            return;
        }
        accountAdapter.setPayInfoList(payInfos);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * 控制结账可点击性
     */
    @Override
    public void onToggle(boolean isEnabled) {
        // Guarded, since mConfirm is a bound view.
        if (null != mConfirm) {
            mConfirm.setEnabled(isEnabled);
        }
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        this.discountTypeAdapter.notifyItemChanged(1);
    }

    @Override
    public void onReset() {
        // Both adapters are created in initViews, so each call is guarded against running before
        // that.
        if (null != payTypeAdapter) {
            payTypeAdapter.refreshSelected();
        }

        // Each refresh (one per typed key) drops only the pre-filled state, so the row being typed
        // in stays selected and the next key appends.
        if (null != accountAdapter) {
            accountAdapter.clearActivated();
        }
    }

    /**
     * Passes the odd-change pay type id to the account rows.
     */
    @Override
    public void onPayTypeChanged(int id) {
        if (accountAdapter != null) {
            accountAdapter.updateChangeOddment(id);
        }
    }

    /**
     * Shows a title-only notice on the shared loading dialog with both buttons cleared.
     * onDiscountShown closes it again.
     */
    @Override
    public void onNotice(String message) {
        if (isFragmentOver()) {
            return;
        }
        // If this method creates the shared dialog, it uses the activity as context and sets only
        // non-cancelable.
        if (null == checkoutLoadingDialog) {
            checkoutLoadingDialog = new CheckoutLoadingDialog(getActivity());
            checkoutLoadingDialog.setCancelable(false);
        }
        checkoutLoadingDialog.setTitle(message).setLeftButton(null).setRightButton(null).show();
    }

    @Override
    public void onDiscountShown() {
        if (isFragmentOver()) {
            return;
        }
        if (null != checkoutLoadingDialog) {
            checkoutLoadingDialog.dismiss();
        }
    }

    /**
     * Confirmation before disabling a campaign; only the right button calls disableCampaign.
     */
    @Override
    public void onCampaignSelected(final DiscountTypeVO campaign) {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(getString(R.string.checkout_confirm_cancel_free_discount))
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.disableCampaign(campaign);
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Mirror of onCampaignSelected, with a different title; it calls enableCampaign on confirm.
     */
    @Override
    public void onCampaignDeselected(final DiscountTypeVO campaign) {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(getString(R.string.checkout_confirm_cancel_crm_discount))
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.enableCampaign(campaign);
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Builds a new dialog that is not shared and that shows itself then closes after 2000 ms.
     */
    @Override
    public void onDiscountHidden() {
        if (isFragmentOver()) {
            return;
        }
        CheckoutLoadingDialog dialog = new CheckoutLoadingDialog(getContext());
        dialog.setTitle("会员优惠已重置，请重新选择");
        dialog.showThenDismiss(2000);
    }

    /**
     * Lets the cashier verify the ticket amount, then starts the online business. Confirmed
     * amounts above 10,000,000 fall back to totalPayAmount, so entering 20,000,000 against a total
     * of 5,000 sends 5,000.
     */
    @Override
    public void onRangeChanged(final int payType, final int totalPayAmount) {
        if (isFragmentOver()) {
            return;
        }
        final VerifyTicketDialog ticketDialog = new VerifyTicketDialog(getContext());
        ticketDialog.showTicket(payType, totalPayAmount);
        ticketDialog.setListener(new VerifyTicketDialog.AmountConfirmListener() {
            @Override
            public void onConfirm(int actualAmount) {
                Logger2.trace(LOG_TAG, "VerifyTicketDialog onConfirm " + actualAmount);
                int actualPayed;
                if (actualAmount > 10000000) {
                    actualPayed = totalPayAmount;
                    Logger2.trace(LOG_TAG, "actualPayed is to large, update to " + totalPayAmount);
                } else {
                    actualPayed = actualAmount;
                }
                ticketDialog.dismiss();
                OnlineBusinessEnum onlineBusinessEnum = OnlineBusinessEnum.COUPON;
                // MT_MAIDAN switches to PIGEON when the business config supports it; every other
                // case stays COUPON.
                if (PayTypeEnum.MT_MAIDAN.getTypeId() == payType) {
                    boolean isSupportMTPrivilegeBill = ConfigCenter.getBusinessConfigService().isSupportMTPrivilegeBill();
                    if (isSupportMTPrivilegeBill) {
                        onlineBusinessEnum = OnlineBusinessEnum.PIGEON;
                    }
                }
                presenter.showOnlineBusiness(payType, actualPayed, onlineBusinessEnum);
            }
        });
        ticketDialog.show();
    }

    /**
     * Packs the type, amount and local order id into PayBeanArgs. It launches the discount
     * component for PIGEON and the coupon component otherwise. Either success value is cast to
     * OnlineGroupPayBean for showGroupPay.
     */
    @Override
    public void onOnlinePayRequest(int payType, int actualAmount, String orderId, OnlineBusinessEnum businessType) {
        PayBeanArgs args = new PayBeanArgs();
        args.setPayTypeId(payType);
        args.setActualPayed(actualAmount);
        args.setLocalOrderId(orderId);

        if (businessType == OnlineBusinessEnum.PIGEON) {
            CheckoutComponentLauncher.getInstance().launchDiscountComponent(getContext(), args, new ResultCallback() {
                @Override
                public void onSuccess(Object value) {
                    presenter.showGroupPay((OnlineGroupPayBean) value);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }
            });
        } else {
            CheckoutComponentLauncher.getInstance().launchCouponComponent(getContext(), args, new ResultCallback() {
                @Override
                public void onSuccess(Object value) {
                    presenter.showGroupPay((OnlineGroupPayBean) value);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }
            });
        }
    }

    /**
     * EventBus delivers this on the main thread. The event's quick-pay flag becomes isConfig for
     * the scan dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOnlineScanPayCheckDialog(OnlinePayEvent onlinePayEvent) {
        if (onlinePayEvent == null) {
            SdkLog.warn(LOG_TAG, "onShowOnlineScanPayCheckDialog failed, onlinePayEvent is null");
            return;
        }
        showSecondaryCommonDialog(onlinePayEvent.getPayTypeId(), onlinePayEvent.getPayed(), onlinePayEvent.isQuickPay());
    }

    /**
     * Snack orders paid by DECCA_PAY are not checked out here; instead an ORDER/UPDATE message is
     * sent and presenter.hideKeyboard is called. Every other event goes to onCheckoutRequest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(final RequestCheckoutEvent event) {
        if (isFragmentOver()) {
            return;
        }
        SdkLog.info(LOG_TAG, MessageFormat.format("handEvent event : {0}", event));
        if (event.getBusinessType() == BusinessTypeEnum.SNACK.getType() && PayTypeEnum.DECCA_PAY.getTypeId() == event.getPayTypeId()) {
            SLog.info(LOG_TAG, "更新优惠");

            PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
            presenter.hideKeyboard();
        } else {
            presenter.onCheckoutRequest(event);
        }
    }

    /**
     * Confirm passes isNeedLogout to getVipLogoutMessage; cancel only closes the dialog.
     */
    @Override
    public void onStatusUpdate(final boolean isNeedLogout, String message) {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(message)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm_and_logout))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.getVipLogoutMessage(isNeedLogout);
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Shows the change amount with its pay-type name. The left button calls setEditable(false) and
     * the right one calls showTipWithCode with the order id and table id; each logs its own click
     * first.
     */
    @Override
    public void onPayFailed(final String orderId, final int tableId, String changeOddmentName, int changeOddment) {
        if (isFragmentOver()) {
            return;
        }

        CheckoutStatisManager.INSTANCE.logMV("b_h4wpzklw");

        CheckoutChangeDialog dialog = (CheckoutChangeDialog) CheckoutChangeDialog.newBuilder()
                .setAmount(changeOddment)
                .setPrefix(changeOddmentName)
                .setCancelable(false)
                .setHasTitle(false)
                .setHasLeftButton(true)
                .setHasRightButton(true)
                .setLeftButtonText(getString(R.string.checkout_success_clear_table_not))
                .setRightButtonText(getString(R.string.checkout_success_clear_table_now))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        CheckoutStatisManager.INSTANCE.logMC("b_kb9vtyvy");

                        dialog.dismiss();
                        presenter.setEditable(false);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        CheckoutStatisManager.INSTANCE.logMC("b_4hxmi0lv");

                        dialog.dismiss();
                        presenter.showTipWithCode(orderId, tableId);
                    }
                })
                .create(getContext());
        dialog.show();
    }

    /**
     * 赊账
     */
    @Override
    public void onCountChanged(final int payed) {
        if (isFragmentOver()) {
            return;
        }
        // The debtor list is reloaded each time before the dialog opens. A submitted debtor goes
        // to showItem with the same amount.
        DebtorManager.getInstance().loadDebtors();
        DebtorDialog dialog = new DebtorDialog(getContext(), payed);
        dialog.setListener(new DebtorDialog.DebtorDialogListener() {
            @Override
            public void onSubmit(CheckoutDebtor debtor) {
                presenter.showItem(debtor, payed);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Asks whether to give change for oddChangeAmount. The left button opens the change pay-type
     * picker; the right one only closes the dialog so the amount can be edited.
     */
    @Override
    public void onSizeChanged(final int oddChangeAmount, final int exchangePayTypeId) {
        if (isFragmentOver()) {
            return;
        }
        CheckoutStatisManager.INSTANCE.logMV("b_mydi70z7");

        String msg = getString(R.string.checkout_confirm_odd_change_tip, PriceFormatUtil.format(oddChangeAmount));
        MessageDialog.builder()
                .setTitle(msg)
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftText(getString(R.string.on_change))
                .setRightText(getString(R.string.change_money))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        CheckoutStatisManager.INSTANCE.logMC("b_nue9kglx");

                        dialog.dismiss();
                        showOddChangeDialog(exchangePayTypeId, oddChangeAmount);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        SdkLog.info(LOG_TAG, "返回修改金额，不找零");
                        CheckoutStatisManager.INSTANCE.logMC("b_h8hav5k5");

                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build(getContext())
                .show();
    }

    /**
     * Highlights the amount inside the title resource, from index 4 up to the amount length plus
     * 5. A five-character amount gives the span 4 to 10. The offsets only line up if the resource
     * places the amount at index 4.
     */
    private String buildOddChangeTitle(int amount) {
        String actualOddChange = PriceFormatUtil.format(amount);
        return GsonUtils.highlight(getContext().getString(R.string.odd_change_pay_title, actualOddChange),
                getContext().getResources().getColor(R.color.widgetBrandColor),
                4,
                actualOddChange.length() + 4 + 1).toString();
    }

    /**
     * Picking a pay type sends it, together with the amount, to onSelectionChanged. The left
     * button checks out without change through checkoutWithoutChange.
     */
    private void showOddChangeDialog(int exchangePayTypeId, final int oddChangeAmount) {
        if (isFragmentOver()) {
            return;
        }
        SdkLog.info(LOG_TAG, "显示选择找零支付方式对话框");
        OddChangeDialog mSelectOddChangeDialog = (OddChangeDialog) OddChangeDialog.builder()
                .setAmount(oddChangeAmount)
                .setPayConfigs(presenter.getPayConfigs())
                .setListener(new OddChangeDialog.OnPayTypeSelectedListener() {
                    @Override
                    public void onPayTypeSelected(Dialog dialog, int activateId) {
                        SdkLog.info(LOG_TAG, "选择找零方式 " + activateId);
                        CheckoutStatisManager.INSTANCE.logMC("b_kaqo5ncu");

                        dialog.dismiss();
                        presenter.onSelectionChanged(activateId, oddChangeAmount);
                    }
                })
                .setTitle(buildOddChangeTitle(oddChangeAmount))
                .setHasLeftButton(true)
                .setLeftButtonText(getString(R.string.checkout_counter_free_charge))
                .setHasRightButton(true)
                .setRightButtonText(getString(R.string.checkout_counter_commit_pay))
                .setLeftClickListener(new LeftClickListener() { //免找零
                    @Override
                    public void onClick(Dialog dialog) {
                        SdkLog.info(LOG_TAG, "点击了免找零按钮");
                        CheckoutStatisManager.INSTANCE.logMC("b_x4guwa0v");
                        dialog.dismiss();
                        presenter.checkoutWithoutChange();
                    }
                })
                .create(getContext());
        mSelectOddChangeDialog.show();
    }

    /**
     * Opens the custom discount dialog, which is created once and reused. Apply and update both
     * require DEFINED_DISCOUNT and end in confirmCustomDiscount; remove refreshes the presenter
     * and closes the dialog.
     */
    @Override
    public void onCampaignChanged(final int payType, final DiscountTypeVO campaign) {
        if (isFragmentOver()) {
            return;
        }
        // If the previous show is still attached, it is removed first, because showing a
        // DialogFragment that is already added throws. commitAllowingStateLoss lets the removal go
        // through after state has been saved.
        if (null != customOrderDiscountDialog && customOrderDiscountDialog.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(customOrderDiscountDialog).commitAllowingStateLoss();
        }
        // The listener is attached only when the dialog is first created, and the same instance
        // serves later calls.
        if (customOrderDiscountDialog == null) {
            customOrderDiscountDialog = CustomOrderDiscountDialog.newInstance();
            customOrderDiscountDialog.setListener(new CustomOrderDiscountDialog.OnDiscountActionListener() {
                // The permission tag carries the discount divided by ten, so 85 becomes 8.5 before
                // formatDecimal runs. onUpdate below builds the same tag.
                @Override
                public void onApply(final int discountValue) {// 应用自定义优惠，单独检查自定义折扣权限
                    new PermissionManager.PermissionRequestBuilder()
                            .setPermission(Permission.Order.DEFINED_DISCOUNT)
                            .setOptions(1)
                            .setRequestCode((int) UserInfoManager.getInstance().getUserId())
                            .setTag(String.valueOf(PriceFormatUtil.formatDecimal(Float.valueOf(discountValue / 10f), 0f)))
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    confirmCustomDiscount();
                                }
                            })
                            .check(new PosPermissionHandler(getFragmentManager()));
                }

                @Override
                public void onUpdate(int discountValue) {// 更新自定义优惠，单独检查自定义折扣权限
                    new PermissionManager.PermissionRequestBuilder()
                            .setPermission(Permission.Order.DEFINED_DISCOUNT)
                            .setRequestCode((int) UserInfoManager.getInstance().getUserId())
                            .setOptions(1)
                            .setTag(String.valueOf(PriceFormatUtil.formatDecimal(Float.valueOf(discountValue / 10f), 0f)))
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    confirmCustomDiscount();
                                }
                            })
                            .check(new PosPermissionHandler(getFragmentManager()));
                }

                // Refreshes the presenter before closing, so the removal is reflected on the page.
                @Override
                public void onRemove() {// 移除自定义优惠
                    presenter.refresh();
                    customOrderDiscountDialog.dismiss();
                }
            });
        }
        customOrderDiscountDialog.setAmount(payType);
        customOrderDiscountDialog.setCampaign(campaign);
        customOrderDiscountDialog.show(getChildFragmentManager(), CUSTOM_DISCOUNT_DIALOG_TAG);
        CheckoutStatisManager.INSTANCE.logMV("b_eco_z8yk8kzx_mv");
    }

    /**
     * 自定义折扣权限通过后确认自定义折扣
     */
    private void confirmCustomDiscount() {
        // Reads the edited campaign and the save box from the dialog, which must still be the
        // instance held in customOrderDiscountDialog.
        DiscountTypeVO campaignItem = customOrderDiscountDialog.collectCampaign();
        String customDiscountReason = campaignItem.getCustomDiscountReason();
        boolean isChecked = customOrderDiscountDialog.isSaveChecked();

        // Without a reason, a placeholder is sent and saving is turned off.
        if (TextUtils.isEmpty(customDiscountReason)) {
            customDiscountReason = "未输入自定义折扣原因";
            isChecked = false;
        }

        // An empty custom discount string counts as 0. The value and 100 go to GsonUtils.multiply,
        // and the result, the reason and the save flag go to showAlert.
        presenter.showAlert(GsonUtils.multiply(TextUtils.isEmpty(campaignItem.getCustomDiscount()) ? 0d : Double.parseDouble(campaignItem.getCustomDiscount()), 100), customDiscountReason, isChecked);

        if (isChecked) {
            CheckoutStatisManager.INSTANCE.logMC("b_eco_z8yk8kzx_mc");
        }

        customOrderDiscountDialog.dismiss();
    }

    /**
     * Asks for confirmation before removeCampaign runs, with the campaign title filling all three
     * placeholders of the message.
     */
    @Override
    public void onCampaignRemoved(final DiscountTypeVO discountType) {
        MessageDialog.builder()
                .setLeftText("取消")
                .setRightText("确定")
                .setCancelable(false)
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.removeCampaign(discountType);
                    }
                })
                .setContent(MessageFormat.format(
                        "{0}与满减优惠不共享，选择{0}后将清空满减优惠。确认要使用{0}吗？",
                        discountType.getTitle()))
                .build(getContext())
                .show();
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public boolean isCheckoutEnabled() {
        return isFragmentOver();
    }

    /**
     * Free-consume confirmation. Its left button starts onRetry2, which checks the FREE_ORDER
     * permission and then opens the dialog in onClear.
     */
    @Override
    public void onSubmit() {
        if (isFragmentOver()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(getString(R.string.free_consume_tip))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftText(getString(R.string.confirm_free_consume_text))
                .setRightText(getString(R.string.goto_cancel_text))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        onRetry2();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * Runs a permission check for the given item and tag. requestCode is passed as the builder's
     * options, while the builder's request code is the user id.
     */
    @Override
    public void onPermissionRequest(final Permission.PermissionItem permission, final DecorateType decorateType, String permissionTag,
                                    final com.sankuai.erp.checkout.checkout.PermissionCallback.PermissionGrantCallback callback, int requestCode) {
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(permission)
                .setRequestCode((int) UserInfoManager.getInstance().getUserId())
                .setOptions(requestCode)
                .setTag(permissionTag)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // On grant, the callback runs only if the fragment is still alive and a
                        // callback was given.
                        if (isFragmentOver()) {
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        callback.onPermissionGranted(permission);
                    }
                })
                .check(new PosPermissionHandler(getFragmentManager()));
    }

    @Override
    public void onSelectCode(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * 解析统计cid
     */
    private String resolveStatisticsCid() {
        String cid;
        // Editing and non-editing modes report under different cids, and the chosen one is also
        // pushed to CheckoutStatisManager.
        if (presenter.isEditing()) {
            cid = "c_lzos77o5";
        } else {
            cid = "c_byn30jy5";
        }
        CheckoutStatisManager.INSTANCE.setCid(cid);
        return cid;
    }

    @Override
    public String getPageInfoKey() {
        // The key is generated once from this fragment and registered with CheckoutStatisManager.
        // onDestroy clears only the manager's copy.
        if (TextUtils.isEmpty(pageInfoKey)) {
            pageInfoKey = PageCidUtil.generatePageInfoKey(this);
            CheckoutStatisManager.INSTANCE.setPageInfoKey(pageInfoKey);
        }
        return pageInfoKey;
    }

    @Override
    public void onEnabledChanged(final boolean isEnabled) {
        //切到主线程操作UI
        Message msg = new Message();
        // true posts MSG_REFRESH_ALL and false posts MSG_REFRESH_PAY_INFO. FragmentHandler turns
        // these into setButtonsEnabled(true, true) and setButtonsEnabled(false, true).
        msg.what = isEnabled ? FragmentHandler.MSG_REFRESH_ALL : FragmentHandler.MSG_REFRESH_PAY_INFO;

        messageHandler.sendMessage(msg);
    }

    /**
     * Offers the scan-code guide once per fragment, while guide state 16 is active. The work is
     * posted to the anchor so it runs after layout. Any guide on screen is dismissed and the
     * controller cleared, because showScanCodeGuide does nothing while a controller is set.
     */
    public synchronized void tryShowScanCodeGuide(final View view) {
        // 如果已经显示过或者没有达到显示的状态就返回
        if (isScanCodeGuideShown || !GuideInstance.INSTANCE.getGuideState(16).isActive()) {
            return;
        }

        final View anchorView = view.findViewById(R.id.quick_scan_code_layout);
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                if (guideController != null && guideController.isShowing()) {
                    guideController.dismiss();
                }
                guideController = null;
                showScanCodeGuide(anchorView);
            }
        });
    }

    /**
     * Non-skippable guide on the scan button. Clicking the target marks the guide as shown,
     * dismisses it and performs a real click on the button, so the scan pay still starts.
     */
    public void showScanCodeGuide(final View view) {
        if (guideController != null) {
            return;
        }

        guideController = startGuide(GuideUtil.findGuideContainer(this), "ScanCodePay",
                GuideBuilder.create()
                        .setVoice(GuideVoiceEnum.VOICE_8)
                        .setSkippable(false)
                        .addTarget(view, new GuideConfigBuilder.Builder().setOnTargetClickListener(new GuideConfigBuilder.OnTargetClickListener() {
                            @Override
                            public void onTargetClick(GuideController controller, GuideBuilder guideBuilder) {
                                isScanCodeGuideShown = true;
                                guideController.dismiss();
                                // The real click goes through onQuickScanCodeClick2, which runs
                                // handlePayTypeClick as a normal tap would.
                                view.performClick();
                            }
                        }).setFloatPrompt(new FloatPromptGuide(48, getString(R.string.guide_float_scan_code_pay)))
                                .setDotPrompt(new DotPromptGuide(
                                        new DotPromptGuideOptions
                                                .Builder(getResources().getColor(R.color.brandBrandColor))
                                                .setGravity(8388629)
                                                .setOffsetY(getResources().getDimensionPixelSize(R.dimen.yn48))
                                                .setOffsetX(getResources().getDimensionPixelSize(R.dimen.xn5))
                                                .build()))
                                .build())
                        .setBottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setContent(getString(R.string.guide_bottom_scan_code_pay))
                                .build()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the scan guide has been clicked, the next resume moves on to the confirm-button
        // guide.
        showConfirmGuideIfNeeded();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the scan guide is offered again;
        // tryShowScanCodeGuide returns at once after the guide was shown or when state 16 is
        // inactive.
        if (!hidden) {
            tryShowScanCodeGuide(getView());
        }
    }

    /**
     * Runs only after the scan guide was clicked and while state 16 is still active. It posts to
     * the confirm button, replaces any guide on screen and shows the confirm guide.
     */
    public void showConfirmGuideIfNeeded() {
        if (!isScanCodeGuideShown || !GuideInstance.INSTANCE.getGuideState(16).isActive()) {
            return;
        }

        mConfirm.post(new Runnable() {
            @Override
            public void run() {
                if (guideController != null && guideController.isShowing()) {
                    guideController.dismiss();
                }
                guideController = null;
                showClickConfirmGuide(mConfirm);
            }
        });
    }

    /**
     * Ends the running guide. When state 16 is active but 32 is not, it sends GuidePaySuccess
     * through ComponentCenter to the cashier guide component. Nothing happens when there is no
     * controller or no view.
     */
    @Override
    public void onRelease() {
        if (guideController == null || getView() == null) {
            return;
        }
        guideController.dismiss();
        if (GuideInstance.INSTANCE.getGuideState(16).isActive() && !GuideInstance.INSTANCE.getGuideState(32).isActive()) {
            ComponentCenter.send(CcpData.builder().setComponentName("com.sankuai.erp.cashier.guide").setActionName("GuidePath").setParams("GuidePaySuccess").build());
        }
        GuideInstance.INSTANCE.getGuideState(16).isComplete();
    }

    /**
     * Clicks the cash quick button first, which goes through handlePayTypeClick and adds or
     * selects a cash row. It then highlights both that button and the confirm button. Tapping the
     * confirm target sends the guide's free-order reason, with saving on, through showTipWithFlag.
     */
    public void showClickConfirmGuide(final View view) {
        if (guideController != null || getView() == null) {
            return;
        }

        View anchorView = getView().findViewById(R.id.quick_cash);
        // The click comes before the guide is built, so the cash row and keyboard are already on
        // screen when the highlights appear.
        anchorView.performClick();

        guideController = startGuide(GuideUtil.findGuideContainer(this), "ClickCheckoutConfirm",
                GuideBuilder.create()
                        .setVoice(GuideVoiceEnum.VOICE_10)
                        .setSkippable(false)
                        .addTarget(anchorView, (GuideConfigBuilder) null)
                        .addTarget(view, new GuideConfigBuilder.Builder().setOnTargetClickListener(new GuideConfigBuilder.OnTargetClickListener() {
                            @Override
                            public void onTargetClick(GuideController controller, GuideBuilder guideBuilder) {
                                presenter.showTipWithFlag(getString(R.string.guide_order_free_reason), true);
                            }
                        }).setFloatPrompt(new FloatPromptGuide(48, getString(R.string.guide_float_click_checkout_confirm)))
                                .setDotPrompt(new DotPromptGuide(
                                        new DotPromptGuideOptions
                                                .Builder(getResources().getColor(R.color.brandPageBgColor))
                                                .setGravity(8388629)
                                                .setOffsetY(getResources().getDimensionPixelSize(R.dimen.yn48))
                                                .setOffsetX(getResources().getDimensionPixelSize(R.dimen.xn50))
                                                .build()))
                                .build()));
    }

    /**
     * Returns null when no container is found. guideController then stays null, so a later call
     * can try again.
     */
    private GuideController startGuide(final View anchorView, final String guideTag, final GuideBuilder guideBuilder) {
        if (anchorView == null) {
            return null;
        }
        return GuideFactory.with(this).setLabel(guideTag).setAlwaysShow(true).setAnchor(anchorView).addGuide(guideBuilder).show();
    }

    @Override
    protected boolean autoUnbindViewOnDestroy() {
        return false;
    }

    /**
     * A static nested class, so the dialog holds no reference to the fragment. The close icon
     * dismisses it through SafeDialogUtils.
     */
    private static class WechatAuthDialog extends BaseDialog2 {
        public WechatAuthDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.checkout_dialog_wechat);
            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SafeDialogUtils.dismissDialog(WechatAuthDialog.this);
                }
            });
        }
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep it reachable; a message that
     * arrives after it has been collected is dropped. Both message types call setButtonsEnabled
     * with true as the second argument, and only the first argument differs.
     */
    public static class FragmentHandler extends Handler {
        public static final int MSG_REFRESH_PAY_INFO = 1;
        public static final int MSG_REFRESH_ALL = 2;
        WeakReference<CheckoutFragment> fragmentRef;

        public FragmentHandler(CheckoutFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CheckoutFragment fragment = fragmentRef.get();

            if (null == fragment) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH_PAY_INFO:
                    fragment.presenter.setButtonsEnabled(false, true);
                    break;
                case MSG_REFRESH_ALL:
                    fragment.presenter.setButtonsEnabled(true, true);
                    break;
                default:
                    break;
            }
        }
    }
}
