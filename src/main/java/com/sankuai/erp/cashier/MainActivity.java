/*
 * Hosts the cashier's main screen and ties together its background services, navigation and
 * notifications. onCreate starts the services and registers the screen with the event bus, the
 * component center, PosMessageSender and a time-change broadcast receiver, then opens the first
 * page through FragmentSwitcher; onDestroy undoes those registrations. Main-thread @Subscribe
 * methods take LauncherEvents that switch pages, plus new-order notices, Decca pay events and
 * message-window button clicks, and send each to a dialog, a manager or a page change. The back
 * key is tried, in order, on the fragment back stack, the rota page, the launcher dialog and the
 * snack cart before an exit prompt appears. mController, mLauncherDialog and mDeccaPayManager are
 * created once in onCreate, and most handlers below use them.
 */
package com.sankuai.erp.cashier;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.erp.android.keyboard.KeyboardManager;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.login.LoginHelper;
import com.sankuai.erp.bind.search.MainPosInfoSender;
import com.sankuai.erp.bind.search.MasterPosInfoReceiveHelper;
import com.sankuai.erp.bind.search.MulticastReceiver;
import com.sankuai.erp.cashier.bind.UnBindPoiEvent;
import com.sankuai.erp.cashier.component.noticecenter.NoticeCenterMessages;
import com.sankuai.erp.cashier.component.print.PrintMessageUtil;
import com.sankuai.erp.cashier.component.push.OperationMessageManager;
import com.sankuai.erp.cashier.component.push.OperationMessageTo;
import com.sankuai.erp.cashier.component.sdk.FingerPrintReportManager;
import com.sankuai.erp.cashier.component.sdk.StatisticsInitHelper;
import com.sankuai.erp.cashier.configupdate.LSConfigUpdateEvent;
import com.sankuai.erp.cashier.data.BusinessExceptionDispatcher;
import com.sankuai.erp.cashier.data.socketio.OrderActionMapper;
import com.sankuai.erp.cashier.decca.DeccaPayManager;
import com.sankuai.erp.cashier.decca.bean.DeccaPayEvent;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.cashier.decca.bean.SnackQrPayEvent;
import com.sankuai.erp.cashier.dialog.DeccaPayOrderListDialog;
import com.sankuai.erp.cashier.dialog.OperationMessageDialog;
import com.sankuai.erp.cashier.dialog.PosDialogManager;
import com.sankuai.erp.cashier.drinkactivate.DrinkActivateManager;
import com.sankuai.erp.cashier.event.NewOrderNoticeEvent;
import com.sankuai.erp.cashier.guide.component.GuideHomeController;
import com.sankuai.erp.cashier.host.snack.CashierMainSnackFragment;
import com.sankuai.erp.cashier.launcher.LauncherDialog;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.cashier.launcher.LauncherPresenter;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.cashier.order.OrderFloatingView;
import com.sankuai.erp.cashier.util.TimeCheckHelper;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.page.RotaContainerFragment;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.dish.qrcode.QRCodeDetector;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.framework.service.stock.Stock;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.message.PushManager;
import com.sankuai.erp.module.waimai.util.PreActiveDialogHelper;
import com.sankuai.erp.module.waimai.util.WaimaiBindAdHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.DeviceUtils;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform2.BaseActivity;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.setting.personalcenter.PersonalCenterViewDelegate;
import com.sankuai.erp.setting.personalcenter.PersonalTopBarConfig;
import com.sankuai.erp.setting.personalcenter.PersonalTopBarItemHandler;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.view.topbar.TopBarManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements KickoffCallback so that BusinessExceptionDispatcher can call updateKickoffPage;
 * masterSlave sets this activity as the callback and onDestroy clears it.
 */
public class MainActivity extends BaseActivity implements BusinessExceptionDispatcher.KickoffCallback {

    private static final String CONFIG_UPDATE = "config_update_";
    private static final String TAG = "MainActivity";
    /**
     * Tag passed to GuideFactory for the checkout-finish guide shown by showCheckoutFinishGuide.
     */
    private static final String TAG_CHECKOUT_FINISH = "CheckoutFinish";
    /**
     * Built in initFragmentController during onCreate. The back-key helpers check it for null, but
     * onResume and onLauncherEvent use it directly and rely on onCreate having run first.
     */
    private FragmentSwitcher mController;
    private OrderFloatingView mOrderFloatingView;
    private DeccaPayManager mDeccaPayManager;
    private UnBindPoiEvent mUnBindPoiEvent;
    private LauncherDialog mLauncherDialog;
    /**
     * Baseline taken from ConfigCenter.getModifyTime() in onCreate. handleConfigChanged compares
     * against it and moves it forward, so repeated CONFIG notices with the same modify time are
     * ignored.
     */
    private long mLatestConfigModifyTime;
    /**
     * Filter that decides which PosMessages reach the handler set in initPosMessageReceiver;
     * onDestroy unregisters the same instance.
     */
    private ActionRegistry mMainActionFilter = new ActionRegistry();
    /**
     * Set only when this device is the master POS, which is why each requestStop call checks it
     * for null first.
     */
    private MainPosInfoSender mMainPosInfoMulticast;

    private TimeChangeReceiver mTimeChangeReceiver;
    /**
     * Dialog warning that the device time is invalid. It is created lazily once and reused, so
     * repeated onStart checks do not stack dialogs.
     */
    private MessageDialog mMessageDialog;
    private LSConfigUpdateEvent mLSConfigUpdateEvent;
    /**
     * The guide currently on screen for checkout finish; showCheckoutFinishGuide dismisses it and
     * replaces it each time guide state 32 is active.
     */
    private GuideController mCheckoutController;

    /**
     * 生命周期 - ON_CREATE
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LauncherPresenter.showPendingDialogs(this);

        setContentView(R.layout.cashier_activity_main);

        // Marks the session as logged in as soon as the main screen exists.
        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGIN);
        GuideHomeController.getInstance().registerReceiver();
        KeepAliveManager.startKeepAlive();
        initTopBar();

        // Tells PosMessageSender handlers the main activity was created; onDestroy sends the
        // matching DESTROY action.
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.MAIN_ACTIVITY_LIFE_CYCLE,
            Action.MainActivityLifeCycle.CREATE));
        // The @Subscribe methods below receive events from here until onDestroy unregisters this
        // activity.
        EventBusHelper.getBus().register(this);
        registerConfigUpdateEvent();
        registerTimeChangeReceiver();
        startPushPull();
        masterSlave();
        initStockService();
        // Must run before onResume, which reads the current fragment through mController without a
        // null check.
        initFragmentController();
        // mLauncherDialog is shown or dismissed by onKeyDown and onLauncherEvent; onDestroy
        // unregisters it from the event bus.
        initLauncherDialog();
        initBossHDConfig();
        initPosMessageReceiver();

        // Every Decca and snack QR pay handler below calls into this manager.
        this.mDeccaPayManager = new DeccaPayManager(this);
        this.mOrderFloatingView = new OrderFloatingView(this);
        FingerPrintReportManager.getInstance().reportWithRetry(getApplication());

        // Baseline for handleConfigChanged; without it the first CONFIG notice would compare
        // against zero.
        mLatestConfigModifyTime = ConfigCenter.getModifyTime();
        checkBindWaimaiAd();
        RotaModel.getInstance().recoverFreezeRota(this);
        //配置中心DC动态表单功能初始化
        DCFormUtils.init(this, UserCenter.INSTANCE.getCurrentTenantId() + "");
        DrinkActivateManager.getInstance().registerDrinkActivateListener();

        // Kept in a field so onDestroy can unregister the same instance from ComponentCenter.
        mUnBindPoiEvent = new UnBindPoiEvent();
        ComponentCenter.register(mUnBindPoiEvent);
    }

    private void initTopBar() {
        // addDelegate keys each delegate by its own view type and replaces an earlier one, so a
        // second call does not register twice.
        TopBarManager.getInstance().addDelegate(new PersonalCenterViewDelegate());
        TopBarManager.getInstance().addDelegate(new PersonalTopBarItemHandler());
        TopBarManager.getInstance().setFactory(PersonalTopBarConfig.getInstance());
    }

    /**
     * 注册配置更新事件
     */
    private void registerConfigUpdateEvent() {
        // Held in a field so unRegisterConfigUpdateEvent passes the same object back to
        // ComponentCenter.
        mLSConfigUpdateEvent = new LSConfigUpdateEvent();
        ComponentCenter.register(mLSConfigUpdateEvent);
    }

    /**
     * 反注册配置更新事件
     */
    private void unRegisterConfigUpdateEvent() {
        // The null check covers teardown before registration has happened.
        if (mLSConfigUpdateEvent != null) {
            ComponentCenter.unregister(mLSConfigUpdateEvent);
        }
    }

    /**
     * 注册消息接收器
     */
    private void initPosMessageReceiver() {
        // Both modules are registered with a null action, and the handler below branches on the
        // module alone.
        mMainActionFilter.register(MessageAction.create(Action.Module.CONFIG, null));
        mMainActionFilter.register(MessageAction.create(Action.Module.PRINT, null));

        PosMessageSender.registerHandler(mMainActionFilter, new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage message) {
                Logger2.trace(TAG, " MainActivity 收到 PosMessageSender 通知，the message is " + message);

                if (message == null) {
                    return;
                }

                // A CONFIG message whose payload is Boolean true is skipped. Any other payload,
                // such as Boolean false, a non-Boolean or null, goes on to handleConfigChanged.
                if (message.getAction().getModule().equals(Action.Module.CONFIG)) {
                    if (message.getObject() instanceof Boolean
                        && BoxUtils.unboxOrDefault((Boolean) message.getObject(), false)) {
                        return;
                    }
                    handleConfigChanged(message);
                } else if (message.getAction().getModule().equals(Action.Module.PRINT)) {
                    handlePrinterStatusChanged(message);
                }

            }
        });
    }

    /**
     * @return 是否为核心流程页
     */
    private boolean isNuclearFlow() {
        // Keys 1 and 2 are the two pages initFragmentController can open first; config notices are
        // shown only while one of them is current.
        return FragmentSwitcher.getCurrentKey() == 1
            || FragmentSwitcher.getCurrentKey() == 2;
    }

    /**
     * 处理配置更改
     */
    private void handleConfigChanged(PosMessage message) {
        // 配置修改时间没有变化时不响应
        if (mLatestConfigModifyTime - ConfigCenter.getModifyTime() == 0) {
            Logger2.trace(TAG, "config_update_" + TAG + "配置数据无变化，return");
            return;
        }
        mLatestConfigModifyTime = ConfigCenter.getModifyTime();

        Action.Module module = message.getAction().getModule();
        Enum configItem = message.getAction().getAction();
        // The registered filter already limits this to CONFIG, so this check only guards direct
        // calls.
        if (Action.Module.CONFIG != module) {
            return;
        }
        // 从消息中，获取到配置的类型
        if (Action.Config.POI_INFO == configItem) {
            // 当前 poi 变化
            UserCenter.INSTANCE.updatePoiName(PosApplication.getInstance(), ConfigCenter.getPoiConfigService().getPoiName());
        } else if (Action.Config.MENU == configItem) {

            // 菜品更新
            if (isActivityResumed()) {
                if (isNuclearFlow() && CartStateManager.isOrdering()) {
                    // 在点餐页面收到菜品更新，弹出通知
                    NoticeCenterMessages.showPushMessage("当前菜品已更新");
                }
            }
        } else if ((isActivityResumed() && Action.Config.CAMPAIGN == configItem)
            || Action.Config.PAY == configItem) {
            if (isNuclearFlow() && CartStateManager.isCheckout()) {
                NoticeCenterMessages.showPushMessage("优惠活动／支付方式已更新");
            }
        }
    }

    /**
     * 处理打印机状态改变
     */
    private void handlePrinterStatusChanged(PosMessage message) {
        // Printer status is not shown while logged out.
        if (!UserCenter.INSTANCE.isLogin()) {
            return;
        }
        if (message == null) {
            return;
        }
        PrintMessageUtil.showPrinterStatus(message);
    }

    /**
     * BossHDConfig初始化
     */
    private void initBossHDConfig() {
        // Builds a CCP request naming the bosshd component and its init action; the null callback
        // means the result is not observed here.
        CcpData data = CcpData.builder()
            .setComponentName("com.sankuai.erp.component.bosshd").setActionName("BossHdInitConfigCCP").build();
        Logger2.trace(TAG, "callBossHDCCP： " + data.getBody());

        ComponentCenter.call(this, data, null);
    }

    /**
     * 推拉系统启动
     */
    private void startPushPull() {
        // Connects push and marks it foreground; exitApp and updateKickoffPage move it back to
        // background.
        PushManager.getInstance().connect();
        PushManager.getInstance().onForeground();
        OperationMessageManager.getInstance().fetchTargetMessages();
    }

    /**
     * 开启主从设备监听
     */
    private void masterSlave() {
        // Only the master POS broadcasts its info by multicast, but every device starts the
        // receiver below to hear a master.
        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
            //当登陆设备是主机，则启动设备组播
            mMainPosInfoMulticast = new MainPosInfoSender();
            mMainPosInfoMulticast.start();
        }
        // 开启主从设备接收消息
        MasterPosInfoReceiveHelper.getInstance().startReceiver();
        //启动主从设备业务消息监听
        BusinessExceptionDispatcher.getInstance().setKickoffCallback(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to KeyboardManager first. QRCodeDetector may then consume it, and
        // normal dispatch runs only when the detector returns false. Any exception is logged and
        // the key is reported as handled.
        try {
            KeyboardManager.getInstance().onKeyEvent(event);
            return QRCodeDetector.getInstance().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
            return true;
        }
    }

    /**
     * 生命周期 - ON_DESTROY
     */
    @Override
    protected void onDestroy() {
        // Reverses the registrations made in onCreate and onStart so this destroyed activity is no
        // longer called.
        super.onDestroy();
        GuideHomeController.getInstance().unregisterReceiver();
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.MAIN_ACTIVITY_LIFE_CYCLE,
            Action.MainActivityLifeCycle.DESTROY));
        EventBusHelper.getBus().unregister(this);
        // 停止库存实时更新
        Stock.getStockManagerService().stop();
        // A failure while stopping voice playback is logged so the rest of the teardown still
        // runs.
        try {
            VoicePlayManager.getInstance(this).stop();
        } catch (Exception e) {
            Logger2.error(e);
        }
        BusinessExceptionDispatcher.getInstance().clearKickoffCallback();
        if (mMainPosInfoMulticast != null) {
            mMainPosInfoMulticast.requestStop();
        }
        MasterPosInfoReceiveHelper.getInstance().stopReceiver();
        EventBusHelper.getBus().unregister(mLauncherDialog);
        PosMessageSender.unregisterHandler(mMainActionFilter);

        unRegisterTimeChangeReceiver();
        unRegisterConfigUpdateEvent();

        ComponentCenter.unregister(mUnBindPoiEvent);
        Logger2.trace(TAG, "MainActivity onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed at the first step that handles it: pop the fragment back stack, let the
        // rota page handle it, open the launcher dialog when off the home page and it is closed,
        // refresh the snack cart, and otherwise ask before exiting. Example: on a non-home page
        // with the launcher closed, back opens the launcher rather than the exit prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return true;
            }

            if (isRoTaFragmentTag()) {
                return true;
            }

            if (!isHomePage() && mLauncherDialog != null) {
                if (!mLauncherDialog.isShowing()) {
                    mLauncherDialog.show();
                    return true;
                }
            }
            // On the snack ordering page back only refreshes the cart, so the exit prompt below is
            // not reached from there.
            if (isCashierMainFragmentTag()) {
                return true;
            }
            // 弹出对话框，确认是否退出APP
            MessageDialog.builder()
                .setMessage(getString(R.string.exit_pos_message))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setLeftText(getString(R.string.exit_pos_message_confirm))
                .setRightText(getString(R.string.exit_pos_message_cancel))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        exitApp();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(this)
                .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 快餐点餐页返回时刷新购物车
     */
    private boolean isCashierMainFragmentTag() {
        if (mController != null) {
            if (FragmentSwitcher.getCurrentKey() == 2) {
                //当前为快餐点餐
                if (CartStateManager.getBusinessType() == 1) {
                    CashierMainSnackFragment fragment = (CashierMainSnackFragment) mController.getFragment(2);
                    if (fragment != null && !fragment.isDetached()) {
                        fragment.refreshShoppingCart();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断当前是否rota页面并已处理返回
     */
    private boolean isRoTaFragmentTag() {
        if (mController != null) {
            if (FragmentSwitcher.getCurrentKey() == 6) {
                RotaContainerFragment fragment = (RotaContainerFragment) mController.getFragment(6);
                if (fragment != null) {
                    return fragment.handleBack();
                }
            }
        }
        return false;
    }

    /**
     * @return 是否为首页(堂食点餐页、快餐点餐页)
     */
    private boolean isHomePage() {
        // && binds tighter than ||, so only the key 2 / type 1 case requires mController; key 1
        // with type 2 counts as home even when mController is null.
        return (mController != null //
            && FragmentSwitcher.getCurrentKey() == 2
            && CartStateManager.getBusinessType() == 1) // 快餐点餐
            || FragmentSwitcher.getCurrentKey() == 1
            && CartStateManager.getBusinessType() == 2; // 堂食点餐
    }

    @Override
    public void updateKickoffPage(Message message) {
        PushManager.getInstance().onBackground();
        PosDialogManager.getInstance().showKickOffDialog(message);
        PushManager.getInstance().onBackground();
        MasterPosInfoReceiveHelper.getInstance().stopReceiver();
        WaimaiComponent.getInstance().closeBusiness();
        BuffetComponentHelper.unregisterBuffetConfig();
        if (mMainPosInfoMulticast != null) {
            mMainPosInfoMulticast.requestStop();
        }
    }

    /**
     * 订单状态更新事件，转发给消息处理器 eventbus主线程接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverOrderBusinessUpdate(OrderOperationBo operationBo) {
        // The mapper can return null for an operation it does not map; such events are logged and
        // dropped. Mapped ones are re-dispatched with Source.OTHER and the original object as
        // payload.
        MessageAction messageAction = OrderActionMapper.toAction(operationBo);
        if (messageAction == null) {
            Logger2.warn(TAG, "消息发送失败，messageAction is null");
            return;
        }
        PosMessageSender.dispatch(messageAction, PosMessage.Source.OTHER, operationBo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册主从设备监听
        MasterPosInfoReceiveHelper.getInstance().addListener(callbacks);
        //检测时间可用性
        checkTimeAvailable();
        Logger2.trace(TAG, "MainActivity onStart。设备SN：" + DeviceUtils.getSerialNumber());
    }

    /**
     * 主页停止在线订单浮窗提醒
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 反注册主从设备监听
        MasterPosInfoReceiveHelper.getInstance().removeListener(callbacks);

        // Hides the floating order reminder whenever the screen stops.
        if (mOrderFloatingView != null) {
            mOrderFloatingView.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the fragment for the current key; it can be null, and then no page name is
        // recorded.
        Fragment fragment = mController.getFragment(FragmentSwitcher.getCurrentKey());
        if (fragment != null) {
            StatisticsInitHelper.setCurrentPage(fragment.getClass().getSimpleName());
        }
        // Checks pre-activation popups under the "posLogin" trigger; onOrderFloatingViewShow uses
        // the "posOders" trigger.
        PreActiveDialogHelper.getInstance().checkPopWindow("posLogin");

    }

    /**
     * Device info the helper rejects is ignored; accepted info is checked for a conflict with
     * another master POS.
     */
    private MulticastReceiver.DeviceInfoListener callbacks = new MulticastReceiver.DeviceInfoListener() {
        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            if (!MasterPosInfoReceiveHelper.handleDeviceInfo(deviceInfo)) {
                return;
            }
            BusinessExceptionDispatcher.getInstance().checkMasterPosConflict(deviceInfo);
        }
    };

    private void initLauncherDialog() {
        this.mLauncherDialog = new LauncherDialog(this);
    }

    /**
     * 启动库存接收消息
     */
    private void initStockService() {
        // The service is started before the initial load.
        Stock.getStockManagerService().start();
        Stock.getStockManagerService().loadStock(true);
    }

    /**
     * 初始化按{@code pageType}管理Fragment的Controller
     */
    private void initFragmentController() {
        this.mController = new FragmentSwitcher(this);
        this.mController.setContainerId(R.id.fragment_container);

        // The first page is chosen in this order: dinner support opens key 1 / secondary 1, snack
        // support opens key 2 / secondary 2, and otherwise resolveMode(9). A null business config
        // service also ends in resolveMode(9).
        if (ConfigCenter.getBusinessConfigService() != null && ConfigCenter.getBusinessConfigService().isSupportDinner()) {
            this.mController.openFragment(1, 1);
        } else if (ConfigCenter.getBusinessConfigService() != null && ConfigCenter.getBusinessConfigService().isSupportSnack()) {
            this.mController.openFragment(2, 2);
        } else {
            this.mController.resolveMode(9);
        }
    }

    /**
     * 显示订单提醒悬浮窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderFloatingViewShow(NewOrderNoticeEvent event) {
        if (event == null) {
            Logger2.error(TAG, CashierLogTags.logHomeModel("收到订单提醒事件为空"));
            return;
        }
        // The popup check runs for every non-null notice, before the DC or MTTakeout support check
        // decides whether the floating view is shown.
        PreActiveDialogHelper.getInstance().checkPopWindow("posOders");
        Logger2.trace(TAG, CashierLogTags.logHomeModel("收到在线通知订单" + event.mType));
        if (ConfigCenter.getBusinessConfigService() != null
            && (ConfigCenter.getBusinessConfigService().isSupportDC()
            || ConfigCenter.getBusinessConfigService().isSupportMTTakeout())
            && mOrderFloatingView != null) {
            // The notice type is passed to the floating view before it is shown.
            this.mOrderFloatingView.setmSourceKey(event.mType);
            this.mOrderFloatingView.show();
            Logger2.trace(TAG, CashierLogTags.logHomeModel("订单提醒悬浮窗显示"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        printLog("切换Fragment：" + launcherEvent);

        // Null events and events ClickGuard rejects for the launcher tag are dropped. printLog
        // above still logs them, and a null event prints as "null".
        if (launcherEvent == null || !ClickGuard.canClick("launcher_click_tag", 20)) return;
        // A show request only opens the launcher dialog and does not navigate.
        if (launcherEvent.isShowLauncher()) {
            this.mLauncherDialog.show();
            return;
        }

        if (launcherEvent.isEnabled()) {
            this.mLauncherDialog.dismiss();
        }

        // Keys 18, 21 and 22 use dedicated FragmentSwitcher openers; any other key goes through
        // openFragment with its secondary key and extras.
        if (launcherEvent.getFragmentKey() == 18) {
            mController.openInternetRestaurant();
            return;
        }

        if (launcherEvent.getFragmentKey() == 21) {
            mController.openStatement();
            return;
        }

        if (launcherEvent.getFragmentKey() == 22) {
            mController.openMiniMall();
        } else {
            this.mController.openFragment(launcherEvent.getFragmentKey(), launcherEvent.getSecondaryKey(), launcherEvent.getExtras());
            // 进入这些页面时，订单提醒悬浮窗自动缩回
            if ((launcherEvent.getFragmentKey() == FragmentSwitcher.KEY_ONLINE_BUFFET
                || launcherEvent.getFragmentKey() == FragmentSwitcher.KEY_WAIMAI)
                && mOrderFloatingView != null) {
                mOrderFloatingView.hide();
                Logger2.trace(TAG, CashierLogTags.logHomeModel("进入页面, 订单提醒隐藏"));
            }
            // The waimai bind ad check runs only for the dinner and snack keys.
            checkBindWaimaiAdWhenChangeLauncher(launcherEvent.getFragmentKey());
        }
    }

    private void checkBindWaimaiAdWhenChangeLauncher(int key) {
        // 切换到收银页时才检查外卖绑定广告
        if (key == FragmentSwitcher.KEY_DINNER || key == FragmentSwitcher.KEY_SNACK) {
            checkBindWaimaiAd();
        }
    }

    /**
     * 接收点餐的decca消息通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeccaPayReceive(DeccaPayEvent deccaPayEvent) {
        // 不是主设备就不接受该消息。
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return;
        }
        if (deccaPayEvent == null) return;

        EventTracker.track(TAG, "PAGE_BID_DECCA_PAY_MESSAGE_SHOW", "click");
        mDeccaPayManager.handleDeccaPayEvent(deccaPayEvent);
    }

    /**
     * 接收快餐扫码支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnackQrPayReceive(SnackQrPayEvent qrPayEvent) {
        // Unlike the Decca handlers, this one has no master-POS check.
        if (qrPayEvent == null) return;
        mDeccaPayManager.handleSnackQrPayEvent(qrPayEvent);
    }

    /**
     * 处理单个未支付订单的点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnPayOrderClick(DeccaPayOrder deccaPayOrder) {
        // 不是主设备就不接受该消息。
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return;
        }
        if (deccaPayOrder == null) return;
        EventTracker.track(TAG, "PAGE_BID_DECCA_PAY_MESSAGE_SPEED_CHECKOUT", "click");
        mDeccaPayManager.handleDeccaPayOrder(deccaPayOrder);
    }

    /**
     * 处理未支付订单列表的点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnPayOrderClick(DeccaPayOrderList deccaPayOrderList) {
        // 不是主设备就不接受该消息。
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            return;
        }
        if (deccaPayOrderList == null) return;

        // A non-empty list opens a mode-1 dialog where the chosen order goes to
        // handleDeccaPayOrder. A null or empty list opens a mode-2 dialog with a single dismiss
        // button.
        if (deccaPayOrderList.getList() != null && deccaPayOrderList.getList().size() > 0) {

            // 弹出订单列表对话框
            final Dialog deccaPayOrderDialog = (Dialog) DeccaPayOrderListDialog.builder().setMode(1).setOrderList(deccaPayOrderList)
                .setListener(new DeccaPayOrderListDialog.OrderSelectListener() {
                    @Override
                    public void onOrderSelected(DeccaPayOrder order) {
                        mDeccaPayManager.handleDeccaPayOrder(order);
                    }
                })
                .setTitle(getString(R.string.decca_pay_please_select_order))
                .setLeftText(getString(R.string.v2_cancel))
                .setRightText(getString(R.string.decca_pay_confirm_check))
                .setCancelable(true)
                .create(this);
            deccaPayOrderDialog.show();

            //埋点
            EventTracker.track(TAG, "PAGE_BID_DECCA_PAY_DIALOG_SHOW", "click");

        } else {
            // 无队列时
            final Dialog noDeccaPayDialog = (Dialog) DeccaPayOrderListDialog.builder()
                .setMode(2).setOrderList(deccaPayOrderList)
                .setTitle(getString(R.string.decca_pay_please_select_order))
                .setLeftText(getString(R.string.decca_pay_i_know))
                .setCancelable(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(this);
            noDeccaPayDialog.show();

            //埋点
            EventTracker.track(TAG, "PAGE_BID_DECCA_PAY_DIALOG_SHOW", "click");
        }
    }

    /**
     * 处理在{@link MessageWindowManager}中，通过eventbus发送的消息即按消息的的类型判断。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // 当前是点击取消，不需要处理
        if (messageEvent.getClickBtn().getId() == MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_CANCEL.getId()) {
            return;
        }
        Logger2.error(TAG, "onMessageEvent " + messageEvent.getType() + ": " + messageEvent.getData());
        // 通过消息的类型分别处理
        int type = messageEvent.getType();

        // The DECCAPAY branch needs the master POS. On other devices the type goes on to the
        // remaining comparisons.
        if (PosPreferences.isMasterPos(PosApplication.getInstance())
            && type == MessageWindowManager.MessageType.DECCAPAY.getId()) {
            handleDeccaPayMessageEvent(messageEvent);
        } else if (type == MessageWindowManager.MessageType.NETWORK.getId()) {
            // Network messages post a LauncherEvent(9, true) back on the bus, and onLauncherEvent
            // handles it.
            EventBusHelper.getBus().post(new LauncherEvent(9, true));
        } else if (type == MessageWindowManager.MessageType.PUSHMSG.getId()) {
            handlePushMessageEvent(messageEvent);
        } else if (type == MessageWindowManager.MessageType.PRINTER.getId()) {
            handlePrintMessageEvent(messageEvent);
        } else if (type == MessageWindowManager.MessageType.AUTO_CHECKOUT_FAILED.getId()) {
            handleAutoCheckoutFailedEvent(messageEvent);
        }
    }

    /**
     * 处理 Decca付消息
     */
    private void handleDeccaPayMessageEvent(MessageEvent messageEvent) {
        // The data is JSON. If it cannot be parsed, the error is logged at debug level and nothing
        // is handled.
        if (messageEvent.getData() == null) {
            return;
        }
        DeccaPayEvent deccaPayEvent = null;
        try {
            deccaPayEvent = JsonUtils.fromJson(messageEvent.getData(), DeccaPayEvent.class);
        } catch (Exception e) {
            Logger2.debug(TAG, "messageEvent.getData() 无法解析为 DeccaPayEvent" + e.toString());
        }
        if (deccaPayEvent != null) {
            mDeccaPayManager.handleDeccaPayEvent(deccaPayEvent);
        }
    }

    /**
     * 推送消息
     */
    private void handlePushMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getData() == null) {
            return;
        }

        // A parse failure or a missing URL ends here without showing a dialog.
        OperationMessageTo messageTo = null;
        try {
            messageTo = JsonUtils.fromJson(messageEvent.getData(), OperationMessageTo.class);
        } catch (Exception e) {
            Logger2.error(TAG, "messageEvent.getData() 无法解析为 OperationMessageTo" + e);
        }
        if (messageTo == null || TextUtils.isEmpty(messageTo.getUrl())) {
            return;
        }

        OperationMessageDialog.OperationMessageBuilder builder = OperationMessageDialog.builder();
        builder.setUrl(messageTo.getUrl());
        builder.setTokenEnabled(false);
        // Only type 6 gets a click listener that marks the message read. A message id that is not
        // a number is logged, and the dialog still shows without the listener.
        if (messageTo.getType() == 6) {
            try {
                final long messageId = Long.parseLong(messageTo.getMessageId());
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 调用已读的接口
                        OperationMessageManager.getInstance().markMessageRead(messageId);
                    }
                };
                builder.setOnClickListener(clickListener);
            } catch (NumberFormatException e) {
                Logger2.error("ForceDialogUtils NumberFormatException:", e);
            }
        }

        Dialog dialog = builder.create(this);
        dialog.show();
    }

    /**
     * 打印机处理
     */
    private void handlePrintMessageEvent(MessageEvent messageEvent) {
        // The left button sends a CCP call with "diagnosis" to the print component. The right
        // button, when logged in, brings MainActivity forward and opens key 8 with tab 1.
        if (messageEvent.getClickBtn().getId() == MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_LEFT.getId()) {
            // 点击打印机左边的按钮，跳转诊断中心
            SdkLog.debug(TAG, "点击诊断中心");
            CcpData callbackData = CcpData.builder().setComponentName("com.sankuai.erp.component.print")
                .setActionName("PrintRounterCCP")
                .setParams("diagnosis")
                .build();
            ComponentCenter.call(this, callbackData);
        } else if (messageEvent.getClickBtn().getId() == MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_RIGHT.getId()) {
            // 点击打印机右边的按钮，跳转查看打印机管理
            SdkLog.debug(TAG, "点击打印机管理");
            if (UserCenter.INSTANCE.isLogin()) {
                try {
                    Intent intent = new Intent();

                    String ownPackageName = getPackageName();
                    // Builds the class name from getPackageName(), so it only resolves while this
                    // class sits in that package.
                    String className = ownPackageName.concat(".MainActivity");
                    ComponentName cn = new ComponentName(ownPackageName, className);

                    intent.setComponent(cn);
                    // NEW_TASK is required because the intent is started from the application
                    // context rather than this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);

                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 1);

                    // Called directly rather than posted, so ClickGuard and the key-8 openFragment
                    // path in onLauncherEvent still apply.
                    onLauncherEvent(new LauncherEvent(8, -1, bundle));
                } catch (Exception e) {
                    SdkLog.debug(TAG, "Exception " + e.getMessage());
                }
            }
        }
    }

    /**
     * 自动结单失败
     */
    private void handleAutoCheckoutFailedEvent(MessageEvent messageEvent) {
        // Only the right button acts: it posts a LauncherEvent(3, false) and starts MainActivity
        // again.
        if (messageEvent.getClickBtn().getId() == MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_RIGHT.getId()) {
            // 自动结单失败
            Logger2.trace(TAG, "handleAutoCheckoutFailedEvent 点击查看订单");
            EventBusHelper.getBus().post(new LauncherEvent(3, false));
            // 重新启动主页面
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private static void printLog(String msg) {
        Logger2.trace(TAG, CashierLogTags.logHomeModel(msg));
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        // Finishes the screen, runs the app-exit login hook, moves push to background and restarts
        // bootstrap through PosApplication.
        finish();
        LoginHelper.onAppExit();
        PushManager.getInstance().onBackground();
        PosApplication.getInstance().onBootstrap();
    }

    private void checkBindWaimaiAd() {
        // The waimai bind ad is checked only after the guide mask has disappeared.
        if (GuideInstance.INSTANCE.isMaskDisappear()) {
            WaimaiBindAdHelper.checkBindAd(getSupportFragmentManager());
        }
    }

    /**
     * Inner receiver registered in onCreate. A time change or a time zone change both call
     * TimeTools.release(); other actions are ignored.
     */
    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_CHANGED:
                    SdkLog.debug(TAG, "监听到时间被修改了");
                    TimeTools.release();
                    break;
                case Intent.ACTION_TIMEZONE_CHANGED:
                    SdkLog.debug(TAG, "监听到时区被修改了");
                    TimeTools.release();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 注册时间变化广播
     */
    private void registerTimeChangeReceiver() {
        // Registered in onCreate and removed in onDestroy by unRegisterTimeChangeReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mTimeChangeReceiver = new TimeChangeReceiver();
        registerReceiver(mTimeChangeReceiver, filter);
    }

    /**
     * 反注册
     */
    private void unRegisterTimeChangeReceiver() {
        if (mTimeChangeReceiver != null) {
            unregisterReceiver(mTimeChangeReceiver);
        }
    }

    /**
     * 检查手机上的时间是否可用
     */
    private void checkTimeAvailable() {
        long currentTimeMs = System.currentTimeMillis();
        // Time counts as valid when TimeTools.getTime() is not earlier than
        // TimeCheckHelper.getCurrentTime(). Valid time closes any open warning; invalid time shows
        // it.
        boolean isTimeAvailable = TimeTools.getTime() >= TimeCheckHelper.getCurrentTime();
        if (!isTimeAvailable) {
            showTimeIllegalDialog();
        } else {
            dismissTimeIllegalDialog();
        }
    }

    /**
     * 弹出时间不准对话框
     */
    private void showTimeIllegalDialog() {
        // Created once and reused; the isShowing check keeps repeated onStart calls from
        // re-showing a visible dialog.
        if (mMessageDialog == null) {
            mMessageDialog = TimeCheckHelper.createIllegalTimeDialog(this);
        }

        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    private void dismissTimeIllegalDialog() {
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an IllegalArgumentException whose message contains "pointerIndex out of range" is
        // logged and swallowed, with the touch reported as not handled. Every other exception is
        // rethrown.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 只吞掉 pointerIndex out of range 异常
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("pointerIndex out of range")) {
                Logger2.error(TAG, e.getMessage(), e);
            } else {
                throw e;
            }
        }
        return false;
    }

    public void showCheckoutFinishGuide() {
        // Guide state 16 being active blocks this guide entirely; the guide appears only while
        // state 32 is active.
        if (GuideInstance.INSTANCE.getGuideState(16).isActive()) {
            return;
        }
        // Any guide already on screen is dismissed and dropped before a new one is built, so two
        // checkout guides never overlap.
        if (GuideInstance.INSTANCE.getGuideState(32).isActive()) {
            if (mCheckoutController != null && mCheckoutController.isShowing()) {
                mCheckoutController.dismiss();
            }
            mCheckoutController = null;

            mCheckoutController = showGuidePage(GuideUtil.getAnchorView(this), TAG_CHECKOUT_FINISH, GuideBuilder.create()
                .setVoice(GuideVoiceEnum.VOICE_11)
                .setCancelable(false)
                .setBottomPromptOptions(new BottomPromptGuideOptions.Builder()
                    .setContent(getString(R.string.guide_content_go_to_connet_printer))
                    .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.CONNECT_PRINTER))
                    .setRightButton(getString(R.string.guide_right_btn_go_to_connet_printer), new BottomPromptGuideOptions.ClickListener() {
                        @Override
                        public void onClick() {
                            // Tapping the button records the flag, closes the guide and opens the
                            // tab through GuideHomeController.
                            hasShowFirstConnectPrint();
                            mCheckoutController.dismiss();
                            GuideHomeController.getInstance().openTab();
                        }
                    })
                    .build()));

            // showGuidePage returns null when there is no anchor view. The check avoids a null
            // call and, in that case, leaves the flag unwritten.
            if (mCheckoutController != null && mCheckoutController.isShowing()) {
                // When the guide is showing, the flag is also written 1000 ms later on the main
                // looper, even if the button is never tapped.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasShowFirstConnectPrint();
                    }
                }, 1000);
            }
        }
    }

    private GuideController showGuidePage(View view, String tag, GuideBuilder builder) {
        // With no anchor view, nothing is shown and null is returned.
        if (view == null) {
            return null;
        }
        return GuideFactory.with(this).setTag(tag).setEnabled(true).setAnchorView(view).setOptions(builder).show();
    }

    private void hasShowFirstConnectPrint() {
        Logger2.info(TAG, "已显示过结账成功，引导添加打印机的入口");
        // Stores guide_first_connect_print = true; apply() writes to disk asynchronously.
        GuideInstance.INSTANCE.getSp().edit().putBoolean("guide_first_connect_print", true).apply();
    }
}
