/*
 * Runs the shopping cart screen. It connects the cart list, the operation bar, the bottom pay bar
 * and the title bar to a bound CartPresenter, and turns taps on them into presenter calls.
 * Presenter callbacks through the CartView methods come back as refreshes, dialogs, popups and
 * guides. Order, table and config messages, and three named broadcasts, are handled only when the
 * global business type in CartStateManager equals this fragment's businessType. That value is read
 * from the arguments in onAttach. bindPresenter must run before onViewCreated, because view setup
 * reads pay configs and order data from the presenter. The message handler and the drink-trade
 * listener are registered in onCreate and removed in onDestroy.
 */
package com.sankuai.erp.shoppingcart.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PosPageStatus;
import com.sankuai.erp.component.table.widget.change.ChangeTableDialog;
import com.sankuai.erp.component.table.widget.listener.OnCustomerCountListener;
import com.sankuai.erp.component.table.widget.listener.OnDialogConfirmListener;
import com.sankuai.erp.component.table.widget.merge.MergeTableDialog;
import com.sankuai.erp.dish.tempdish.dialog.TempDishDialog;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.OrderTypeEnum;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.to.OrderingResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.NavigatorStatusEvent;
import com.sankuai.erp.platform2.event.OnlinePayEvent;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.CartTracking;
import com.sankuai.erp.shoppingcart.PreferenceHelper;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CountLimitType;
import com.sankuai.erp.shoppingcart.business.ShoppingCartPrefs;
import com.sankuai.erp.shoppingcart.ShoppingCartContract.CartPresenter;
import com.sankuai.erp.shoppingcart.ShoppingCartContract.CartView;
import com.sankuai.erp.shoppingcart.dialog.DishFetchDialog;
import com.sankuai.erp.shoppingcart.inf.Refreshable;
import com.sankuai.erp.shoppingcart.inf.ResultListener;
import com.sankuai.erp.shoppingcart.operate.KeyHandler;
import com.sankuai.erp.shoppingcart.PermissionRequester;
import com.sankuai.erp.shoppingcart.platform.BaseFragment;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.pw.BasePopupWindow;
import com.sankuai.erp.shoppingcart.utils.ClickDebouncer;
import com.sankuai.erp.shoppingcart.utils.DCFormHandler;
import com.sankuai.erp.shoppingcart.utils.DrinkTradeManager;
import com.sankuai.erp.shoppingcart.utils.PayMonitorReporter;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.shoppingcart.widgets.BaseCartSkillView;
import com.sankuai.erp.shoppingcart.widgets.CartSkillView;
import com.sankuai.erp.shoppingcart.widgets.DishBottomView;
import com.sankuai.erp.shoppingcart.widgets.DishOperateView;
import com.sankuai.erp.shoppingcart.widgets.DishTitleView;
import com.sankuai.erp.shoppingcart.widgets.QuickPayView;
import com.sankuai.erp.shoppingcart.widgets.ShoppingCartView;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the cart view for the presenter, as the key handler for the operation bar, and as the
 * listener for dish count changes, second-tip anchors and dish cell taps, so those widgets all
 * call back into this one instance.
 */
public class ShoppingCartFragment extends BaseFragment implements CartView, KeyHandler,
        DishOperateView.DishCountChangeListener, DishOperateView.SecondTipsListener, ShoppingCartView.FoodCellClickListener {

    /**
     * Used as the ClickDebouncer key in showExitDialog, so a second tap on the exit-confirm button
     * within the debounce window is dropped instead of starting a second hold-and-exit.
     */
    public static final String EXIT_SAVE_ORDER_ACTION = "EXIT_SAVE_ORDER";

    private static final String TAG = "ShoppingCartFragment";
    /**
     * Argument key written by newInstance and read back in onAttach; when no arguments are present
     * businessType keeps its int default of 0.
     */
    private static final String BUSINESS_TYPE_KEY = "business_type";
    /**
     * Preference flag for the count-edit popup in onOperateClick; it is set to true before the
     * popup is shown, so the popup appears at most once per stored preference state.
     */
    private static final String COUNT_TIP_KEY = "SP_KEY_COUNT_TIP";
    /**
     * Preference flag for the popup in showSecondTips, written true before the popup appears so it
     * is shown only while the flag is unset.
     */
    private static final String SECOND_TIP_KEY = "SP_KEY_SECOND_TIP";

    private ShoppingCartView shoppingCartView;
    private DCFormHandler.ChangeListener drinkTradeListener;
    private DishOperateView dishOperateView;
    private DishBottomView dishBottomView;
    private DishTitleView dishTitleView;
    private View dividerView;
    private CommonPageTitleLayout titleLayout;
    private View maskView;

    /**
     * Compared with CartStateManager.getBusinessType() to filter messages and broadcasts. The
     * value 1 enables loadDinnerOrderData and the main-thread reload in onHidden, and the value 2
     * enables loadTableOrderData.
     */
    private int businessType;

    /**
     * Multi-select flag, changed only through setBatchMode. While true, delete, transfer, urge and
     * later-serving act on the cart view's selected dishes instead of the one selected order, and
     * onFoodCellClick2 ignores cell taps.
     */
    private boolean isBatchMode;

    /**
     * Built once by showNoDishDialog and then reused: later calls re-show it if hidden or do
     * nothing if it is already showing.
     */
    private MessageDialog noDishDialog;
    /**
     * Set by showConfirmDialog and run by the mask's click listener; it stays null until the
     * presenter supplies one, and a null value makes mask taps do nothing.
     */
    private Refreshable maskClickListener;
    private CartPresenter presenter;
    private TempDishDialog tempDishDialog;
    private LoadingDialog2 loadingDialog;
    private ActionRegistry messageSender;
    /**
     * Cached page cid; getPageId fills it lazily and keeps retrying while it is still empty.
     */
    private String pageId;

    /**
     * 结账引导
     */
    private GuideController snackCheckoutGuide;
    /**
     * Non-null only while a dinner checkout guide exists. showDinnerCheckoutGuide refuses to build
     * a second one, and the guide's own click handler clears the field after dismissing.
     */
    private GuideController dinnerCheckoutGuide;

    /**
     * 去点单引导
     */
    private GuideController placeOrderGuide;
    /**
     * Main-looper handler for work that must wait until the current callback has returned, as in
     * onHidden and loadSnackOrderData.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 快捷支付结果回调
    private ResultListener quickPayCallback = new ResultListener() {
        @Override
        public void onResult(int resultCode) {
            switch (resultCode) {
                case 199:
                    dishBottomView.setQuickPayEnable(false);
                    break;
                case -1:
                    dishBottomView.setViewCoverVisible(View.GONE, View.GONE);
                    dishBottomView.setQuickPayEnable(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Business type travels in the arguments Bundle, not a field, so it is still readable in
     * onAttach after the fragment is re-created from saved state.
     */
    public static ShoppingCartFragment newInstance(int businessType) {
        Bundle args = new Bundle();
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        args.putInt(BUSINESS_TYPE_KEY, businessType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefixes every cart log line with the dinner or snack scene, chosen from
     * CartStateManager.isDinner() at log time rather than from this fragment's businessType.
     */
    private void logInfo(String message) {
        String scene = CartStateManager.isDinner() ? "正餐-" : "快餐-";
        Logger2.trace(TAG, scene + LogMessages.formatCartV(message));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The loading dialog must exist before showLoading, onEvent or onQuit
        // run, because they use it without a null check. The drink-trade manager is reset and
        // refreshed before the listener is attached. The listener object is kept in a field so
        // onDestroy can remove that same instance.
        super.onCreate(savedInstanceState);
        // 初始化当前页面和埋点信息
        ShoppingCartTracker.getInstance().setChannel(getPageId());
        loadingDialog = new LoadingDialog2(getContext(), getString(R.string.loading));
        registerMessageHandler();
        PosPageStatus.currentPage = PosPageStatus.Page.SHOPPING_CART;
        DrinkTradeManager manager = DrinkTradeManager.getInstance();
        manager.reset();
        manager.refresh();
        drinkTradeListener = new DCFormHandler.ChangeListener() {
            @Override
            public void onDrinkTradeChanged() {
                refreshCart();
            }
        };
        manager.setChangeListener(drinkTradeListener);
    }

    /**
     * Both views are null-checked because the drink-trade listener and onShown may run before
     * onViewCreated has looked the views up.
     */
    private void refreshCart() {
        if (dishOperateView != null) {
            dishOperateView.refresh();
        }
        if (shoppingCartView != null) {
            shoppingCartView.refresh();
        }
    }

    /**
     * On becoming visible the tracker channel is restored and guides are re-evaluated. On hiding,
     * only the operate bar's last-dish state is cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ShoppingCartTracker.getInstance().setChannel(getPageId());
            showGuides(getView());
        } else {
            if (dishOperateView != null) {
                dishOperateView.clearLastDish();
            }
        }
    }

    /**
     * 获取当前页面PageId
     *
     * @return 页面Id
     */
    public String getPageId() {
        // getPageCid is only called while the cached id is empty, so a non-empty result is
        // computed once per fragment instance.
        if (TextUtils.isEmpty(pageId)) {
            pageId = PageCidUtil.getPageCid(this);
        }
        return pageId;
    }

    /**
     * 注册消息接收器，监听订单、桌台和配置的刷新
     */
    private void registerMessageHandler() {
        // Registers the ORDER, TABLE and CONFIG modules, each with a null action, on a registry
        // kept in messageSender so onDestroy can unregister exactly this registry.
        messageSender = new ActionRegistry();
        // 设置监听数据刷新的消息模块
        messageSender.register(MessageAction.create(Action.Module.ORDER, null));
        messageSender.register(MessageAction.create(Action.Module.TABLE, null));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, null));
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage posMessage) {
                Logger2.debug(TAG, "onHandleMessage message = " + posMessage);
                // Null messages are dropped before the business-type check. Messages whose global
                // business type differs from this fragment's are ignored, so only the fragment
                // instance for the active type reacts.
                if (posMessage == null) {
                    return;
                }
                // 根据使用场景的业务类型消化消息
                if (CartStateManager.getBusinessType() != businessType) {
                    return;
                }
                MessageAction action = posMessage.getAction();
                switch (action.getModule()) {
                    case ORDER:
                        handleOrderMessage(action);
                        break;
                    case TABLE:
                        handleTableMessage(action);
                        break;
                    case CONFIG:
                        handleConfigMessage(action);
                        break;
                    default:
                        break;
                }
            }
        };
        PosMessageSender.registerHandler(messageSender, messageHandler);
    }

    /**
     * Any order action, whatever its kind, triggers the full showEmpty refresh, unless
     * isUnavailable() reports true.
     */
    private void handleOrderMessage(MessageAction action) {
        if (isUnavailable()) {
            return;
        }
        logInfo("收到订单数据刷新通知：" + action);
        showEmpty();
    }

    /**
     * Only the SELECTED and TRANSFER table actions matter. They show the bottom bar again via
     * setCartVisible(false) and then redraw the whole cart; other table actions are just logged.
     */
    private void handleTableMessage(MessageAction action) {
        if (isUnavailable()) {
            return;
        }
        logInfo("收到桌台数据刷新通知：" + action);
        if (action.getAction() == Action.Table.SELECTED || action.getAction() == Action.Table.TRANSFER) {
            setCartVisible(false);
            showEmpty();
        }
    }

    /**
     * A PAY config change needs only the bottom view to exist, so it is applied even when
     * isUnavailable() is true. A TABLE config change calls confirmPayment only when the fragment
     * is available.
     */
    private void handleConfigMessage(MessageAction action) {
        Logger2.trace("config_update", "购物车收到配置数据刷新通知：" + action);
        if (dishBottomView != null && action.getAction() == Action.Config.PAY) {
            // 当支付配置变化时，刷新支付
            refreshBottomView();
        }
        if (!isUnavailable() && action.getAction() == Action.Config.TABLE) {
            presenter.confirmPayment();
        }
    }

    @Override
    public String[] getRequiredActions() {
        return new String[]{"clicked_dish_menu",
                "clicked_add_temp_dish",
                "notice_qr_code_dish"};
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        // Empty actions and broadcasts for another business type are dropped. Each of the three
        // handlers compares the action with its own string, so exactly one of them acts on a known
        // action.
        if (isUnavailable() || TextUtils.isEmpty(action)) {
            return;
        }
        // 根据使用场景的业务类型消化消息
        if (CartStateManager.getBusinessType() != businessType) {
            return;
        }
        logInfo("购物车Fragment收到广播 action = " + action);
        handleDishMenuAction(action, intent);
        handleTempDishAction(action);
        handleQrCodeNotice(action, intent);
    }

    /**
     * 绑定CartView的Presenter
     *
     * @param presenter 购物车Presenter
     */
    @Override
    public void bindPresenter(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v2_fragment_shopping_cart;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取当前点单视图控件
        maskView = view.findViewById(R.id.shopping_cart_mask);
        shoppingCartView = view.findViewById(R.id.shopping_cart);
        CartSkillView cartSkillView = view.findViewById(R.id.cart_skill);
        cartSkillView.setDelegate(new BaseCartSkillView.SkillViewDelegate() {
            @Override
            public void onSkillsShown() {
                ShoppingCartTracker.getInstance().restorePlaceOrderEvent("b_eco_rkauuaoh_mv");
            }

            @Override
            public void onCloseClicked() {
                ShoppingCartTracker.getInstance().clearPlaceOrderEvent("b_eco_rkauuaoh_mc");
            }
        });
        shoppingCartView.setCartSkillView(cartSkillView);

        dishOperateView = view.findViewById(R.id.dish_operate_view);
        dishBottomView = view.findViewById(R.id.bottom_layout);
        dishTitleView = view.findViewById(R.id.title_layout);
        dividerView = view.findViewById(R.id.divider_operate);
        titleLayout = view.findViewById(R.id.layout_common_title);
        // 添加视图监听器
        dishOperateView.setBtnClickListener(this);
        dishOperateView.setDishCountChangeListener(this);
        dishOperateView.setShowSecondTipsListener(this);
        shoppingCartView.setOnFoodCellClickListener(this);
        shoppingCartView.setOnPackageChangeListener(new ShoppingCartView.PackageChangeListener() {
            // Toggling the package checkbox enables or disables the cart in the presenter and
            // records tracking. The event id removed from the tracker depends on the new checked
            // state.
            @Override
            public void onPackageChanged(boolean isChecked) {
                presenter.setCartEnabled(isChecked);
                CartTracking.trackPackageCheck(isChecked);
                ShoppingCartTracker.getInstance().removeEvent(isChecked ? "b_ksoq394t" : "b_t0dmbvvf");
            }
        });
        shoppingCartView.setOnAddDishListener(new ShoppingCartView.AddDishListener() {
            @Override
            public void onAddDish() {
                presenter.refreshTotals();
            }
        });
        shoppingCartView.setOnSelectFullReduceListener(new ShoppingCartView.FullReduceSelectListener() {
            // Selecting the full-reduce item shows the presenter's split dialog, and unselecting
            // hides it.
            @Override
            public void onFullReduceSelected(boolean isSelect) {
                if (isSelect) {
                    presenter.showSplitDialog();
                } else {
                    presenter.hideSplitDialog();
                }
            }
        });
        shoppingCartView.setOnItemSelectedChangeListener(new ShoppingCartView.ItemSelectedListener() {
            // Picking an item makes it the presenter's current order, then redraws the operate bar
            // so its buttons match that item.
            @Override
            public void onItemSelected(DishInfo item) {
                presenter.setOrder(item);
                refreshDishList();
            }
        });

        dishBottomView.setPayConfigItems(buildPayButtons());
        // Bottom-bar keys are reported to the tracker first and then handled by the same
        // handleBottomAction used for the quick-pay checkout click below.
        dishBottomView.setBtnClickListener(new KeyHandler() {
            @Override
            public void handleKey(String type) {
                ShoppingCartTracker.getInstance().handleDinnerKey(type);
                handleBottomAction(type);
            }
        });
        dishBottomView.setQuickPayClickListener(new QuickPayView.OnQuickPayClickListener() {
            // Quick pay hands the pay type and quickPayCallback to the presenter. The callback
            // later enables or disables quick pay according to its result code.
            @Override
            public void onPayClick(String keyType, int payType) {
                presenter.bindDishDetail(payType, quickPayCallback);
                ShoppingCartTracker.getInstance().removeEvent("b_qghux0hz");
                PayMonitorReporter.reportQuickPay(presenter.getRemark(), payType);
            }

            @Override
            public void onCheckoutClick() {
                ShoppingCartTracker.getInstance().handleDinnerKey("key_goto_snack_checkout");
                handleBottomAction("key_goto_snack_checkout");
                PayMonitorReporter.reportMorePay(presenter.getRemark());
            }
        });

        dishTitleView.setBtnClickListener(new KeyHandler() {
            @Override
            public void handleKey(String type) {
                ShoppingCartTracker.getInstance().handleTitleKey(type);
                handleTitleAction(type);
            }
        });
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maskClickListener != null) {
                    maskClickListener.refresh();
                }
            }
        });

        titleLayout.setOnClickListener(new CommonPageTitleLayout.OnLeftBtnClickListener() {
            // Left-button clicks on the title layout are forwarded to presenter.markAsPaid().
            @Override
            public boolean onLeftBtnClick(int titleMode) {
                presenter.markAsPaid();
                return false;
            }
        });
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            // Button mode 11 and mode 10 each remove a different tracker event; other modes do
            // nothing here.
            @Override
            public boolean onLeftBtnClicked(int buttonMod) {
                if (buttonMod == 11) {
                    ShoppingCartTracker.getInstance().removeEvent("b_b8t9qkcl");
                } else if (buttonMod == 10) {
                    ShoppingCartTracker.getInstance().removeEvent("b_z3b8cooh");
                }
                return false;
            }
        });

        // loadOrderData acts only when businessType is 1, and loadTableOrderData only when it is
        // 2, so at most one of the two loads data for a given fragment.
        updateRoleView();
        loadOrderData(ShoppingCartPrefs.getCurrentOrderId(getContext()));
        loadTableOrderData(presenter.getRemark());
    }

    @NonNull
    private List<DishBottomView.PayConfigItem> buildPayButtons() {
        List<DishBottomView.PayConfigItem> configItems = new ArrayList<>();
        List<PayConfig> payConfigs = presenter.getPayConfigs();
        if (CollectionUtils.isEmpty(payConfigs)) {
            return configItems;
        }
        for (int index = 0; index < payConfigs.size(); index++) {
            configItems.add(new DishBottomView.PayConfigItem(payConfigs.get(index), true));
        }
        return configItems;
    }

    /**
     * 处理底部操作事件
     *
     * @param type 事件类型
     */
    private void handleBottomAction(String type) {
        // presenter.openSettings() runs before the switch for every type, including unknown ones.
        // The four add-dish and place-order cases share the debounce key "click:button-click", so
        // a tap on any of them briefly blocks all four; the checkout cases are not debounced.
        logInfo("底部操作栏点击 Type = " + type);
        presenter.openSettings();
        switch (type) {
            case "key_dinner_order_and_checkout":
                if (!ClickDebouncer.allowClick("click:button-click")) return;
                logInfo("正餐点菜页_下单并结账");
                presenter.increaseDish(3);
                break;
            case "key_dinner_order":
                if (!ClickDebouncer.allowClick("click:button-click")) return;
                logInfo("正餐点菜页_下单");
                presenter.increaseDish(1);
                // Placing a dinner order also broadcasts the cart CLOSE lifecycle message after
                // increaseDish(1).
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.CLOSE));
                break;
            case "key_goto_add_dish_from_table":
                if (!ClickDebouncer.allowClick("click:button-click")) return;
                logInfo("正餐桌台页_加菜");
                presenter.loadCart();
                break;
            case "key_dinner_checkout_from_table":
                logInfo("正餐桌台页_去结账");
                // Argument pairs differ by entry point: the table page passes (2, 3) and the snack
                // add-dish case passes (1, 2).
                presenter.setDishCount(2, 3);
                break;
            case "key_goto_add_dish_from_check_in_dinner":
                if (!ClickDebouncer.allowClick("click:button-click")) return;
                logInfo("正餐结账页_加菜");
                presenter.loadCart();
                break;
            case "key_goto_snack_checkout":
                Tracker.track("DishBottomView", "BOTTOM_SNACK_CHECKOUT", "click");
                logInfo("快餐点菜页_收银");
                presenter.pauseCart();
                break;
            case "key_goto_add_dish_from_check_in_snack":
                logInfo("快餐结账页_加菜");
                presenter.setDishCount(1, 2);
                CartTracking.trackSnackAddDish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理标题栏事件
     *
     * @param type 事件类型
     */
    private void handleTitleAction(String type) {
        // Menu, back and title-menu actions broadcast the cart CLOSE lifecycle message; menu also
        // posts a NavigatorStatusEvent with isShow true on the event bus.
        logInfo("顶部标题栏点击 Type = " + type);
        switch (type) {
            case "key_title_menu":
                NavigatorStatusEvent event = new NavigatorStatusEvent();
                event.setIsShow(true);
                EventBusHelper.getBus().post(event);
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.CLOSE));
                CartTracking.trackTitleMenu();
                break;
            case "key_title_back":
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.CLOSE));
                presenter.markAsPaid();
                break;
            case "key_title_delete":
                // Delete calls closeSettings before openSettings, so the presenter gets both calls
                // in that order.
                presenter.closeSettings();
                presenter.openSettings();
                CartTracking.trackTitleDelete();
                break;
            case "key_title_customers":
                showCustomerCountDialog();
                setBatchMode(false);
                break;
            case "key_title_batch":
                // The filtered list is set before setBatchMode(true). setBatchMode forces the mode
                // off when the presenter reports zero selected items, so the list can stay
                // filtered while multi-select is off.
                shoppingCartView.setData(presenter.getItemsByFilter(shoppingCartView.isAddDishMode()));
                setBatchMode(true);
                break;
            case "key_title_cancel_batch":
                shoppingCartView.setData(presenter.getAllItems());
                setBatchMode(false);
                break;
            case "key_title_fetch":
                presenter.saveCart();
                CartTracking.trackTitleFetch();
                break;
            case "key_title_save":
                presenter.openSettings();
                presenter.syncCart();
                CartTracking.trackTitleSave();
                break;
            default:
                break;
        }
    }

    /**
     * 点击操作栏按钮
     *
     * @param type 按钮类型
     */
    @Override
    public void handleKey(String type) {
        // Every key goes through both handlers. handleOperateAction ignores dish keys through its
        // default branch and handleDishAction ignores operate keys, so one key triggers one
        // action. The selected order is read before either handler runs.
        logInfo("点击操作栏按钮 Type = " + type);
        ShoppingCartTracker.getInstance().handleActionKey(type);
        handleOperateAction(type);
        handleDishAction(type, presenter.getSelectedOrder());
    }

    /**
     * 处理订单操作逻辑
     *
     * @param type  按钮类型
     */
    private void handleOperateAction(String type) {
        switch (type) {
            case "key_comment":
                presenter.clearSelection();
                CartTracking.trackCommentClick();
                break;
            case "key_cancel_order":
                // The grant callback only records tracking. The result callback asks for the cancel
                // reason, which then cancels the order.
                requestPermissionWithCallback(Permission.Order.CANCEL_ORDER, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionResult(Permission.PermissionItem permissionItem) {
                        presenter.onOrderSubmitted();
                    }
                }, new BaseFragment.PermissionDeniedCallback() {
                    @Override
                    public void onDenied() {
                        ShoppingCartTracker.getInstance().addEvent("b_fme7illh");
                    }
                }, 1);
                break;
            case "key_print_order":
                presenter.onTableChanged();
                break;
            case "key_merge_table":
                // The merge dialog opens only from the grant callback; without the permission
                // nothing is shown and no denied callback is registered.
                requestPermission(Permission.Table.MERGE_TABLE, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionResult(Permission.PermissionItem permissionItem) {
                        showMergeTableDialog();
                    }
                }, 2);
                break;
            case "key_table_transfer":
                showChangeTableDialog();
                break;
            case "key_merge_order":
                presenter.resumeCart();
                break;
            default:
                break;
        }
    }

    private void handleDishAction(String type, final DishInfo selectedDish) {
        // The batch toggles are handled before the null check on selectedDish, so they work with
        // nothing selected. Every other dish key needs a selected dish and is dropped silently
        // without one.
        switch (type) {
            case "key_batch":
                shoppingCartView.setData(presenter.getItemsByFilter(shoppingCartView.isAddDishMode()));
                setBatchMode(true);
                return;
            case "key_cancel_batch":
                shoppingCartView.setData(presenter.getAllItems());
                setBatchMode(false);
                return;
            default:
                break;
        }
        if (selectedDish == null) {
            return;
        }
        switch (type) {
            case "key_weight_view":
                presenter.printReceipt();
                break;
            case "key_amount_view":
                presenter.finishOrder();
                break;
            case "key_discount":
                presenter.openDiscountPanel();
                CartTracking.trackDiscountClick();
                break;
            case "key_discount_one":
                presenter.onCartOpened();
                CartTracking.trackDiscountOneClick();
                break;
            case "key_buy_get":
                presenter.closeDiscountPanel();
                CartTracking.trackBuyGetClick();
                break;
            case "key_standard":
                presenter.closePrintPanel();
                CartTracking.trackStandardClick();
                break;
            case "key_drink_standard":
                presenter.openPrintPanel();
                CartTracking.trackStandardClick();
                break;
            case "key_delete":
                // In batch mode the whole selection is tagged, otherwise a one-element array with
                // the selected dish's uuid. Tracking always records the single selected dish, and
                // openSettings follows in both modes.
                if (isBatchMode) {
                    presenter.addTags(shoppingCartView.getSelectedDishArray());
                } else {
                    presenter.addTags(new String[]{selectedDish.getUuid()});
                }
                CartTracking.trackDishCleared(selectedDish);
                presenter.openSettings();
                break;
            case "key_transfer":
                if (isBatchMode) {
                    presenter.markItemsSent(shoppingCartView.getSelectedDishList());
                } else {
                    presenter.setPayAmount(selectedDish.getUuid());
                }
                break;
            case "key_urge":
                // The batch and single branches are chosen inside the grant callback, so
                // isBatchMode is read when permission is granted, not when the key was pressed.
                requestPermission(Permission.Menu.REMINDER, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionResult(Permission.PermissionItem permissionItem) {
                        if (isBatchMode) {
                            presenter.removeItems(shoppingCartView.getSelectedDishList());
                        } else {
                            presenter.setOrderNote(selectedDish.getUuid());
                        }
                    }
                }, 2);
                break;
            case "key_retreat":
                presenter.openPayPanel();
                return;
            case "key_cancel_campaign":
            // The three cancel keys share one presenter call.
            case "key_cancel_discount":
            case "key_cancel_present":
                presenter.onCartCleared();
                break;
            case "key_add_dish":
                presenter.closePayPanel();
                CartTracking.trackAddDishClick();
                break;
            case "key_later_serving":
                if (isBatchMode) {
                    // Later-serving sets the flag to true for the batch selection or the single
                    // dish. Cancel-serving below always clears it for the single selected dish
                    // only, even in batch mode.
                    presenter.toggleFlags(true, shoppingCartView.getSelectedDishArray());
                } else {
                    presenter.toggleFlags(true, new String[]{selectedDish.getUuid()});
                }
                break;
            case "key_cancel_serving":
                presenter.toggleFlags(false, new String[]{selectedDish.getUuid()});
                break;
            default:
                break;
        }
    }

    /**
     * 设置多选模式
     *
     * @param isBatch true:开启多选，false:关闭多选
     */
    private void setBatchMode(boolean isBatch) {
        // Returns before any refresh when the requested mode equals the current one. Example:
        // isBatchMode false, setBatchMode(true), presenter selected count 0. The guard passes,
        // isBatch is forced to false, isBatchMode stays false, and the list and multi-select mode
        // are still refreshed to off.
        logInfo("修改批处理状态 isBatch = " + isBatch);
        if (isBatchMode == isBatch) {
            return;
        }
        if (presenter.getSelectedCount() == 0) {
            isBatch = false;
        }
        isBatchMode = isBatch;
        refreshDishList();
        shoppingCartView.setMultiSelectMode(isBatch);
    }

    /**
     * 处理扫码通知
     *
     * @param actionType 动作类型
     */
    private void handleQrCodeNotice(String actionType, Intent intent) {
        // Reads the "Name" string extra and passes it to setMemberCard as it is, null included
        // when the extra is absent.
        if (actionType.equals("notice_qr_code_dish")) {
            String code = intent.getStringExtra("Name");
            presenter.setMemberCard(code);
        }
    }

    /**
     * 处理添加临时菜广播
     *
     * @param actionType 动作类型
     */
    private void handleTempDishAction(String actionType) {
        // The broadcast carries no data: the dialog is filled from the presenter's current order
        // info, and showOrderInfo ignores a null editor.
        if (actionType.equals("clicked_add_temp_dish")) {
            showOrderInfo(presenter.getOrderInfo());
        }
    }

    /**
     * 处理菜单点击广播
     *
     * @param actionType 动作类型
     */
    private void handleDishMenuAction(String actionType, Intent intent) {
        if (actionType.equals("clicked_dish_menu")) {
            // -1 is the default used when the "Name" int extra is missing; in that case no dish is
            // selected.
            int barCode = intent.getIntExtra("Name", -1);
            if (barCode == -1) {
                return;
            }
            presenter.selectDish(barCode);
        }
    }

    @Override
    public void showBadge(Integer mCount) {
        // A null count switches the title with a null bundle. Otherwise the count and the
        // presenter's auto-confirm flag go into a bundle under "key_save_dish_count" and
        // "key_snack_ant_checkout".
        if (mCount == null) {
            dishTitleView.switchState(CartStateManager.getBusinessType(), CartStateManager.getCashierState(), null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("key_save_dish_count", mCount);
            bundle.putBoolean("key_snack_ant_checkout", presenter.isAutoConfirm());
            dishTitleView.switchState(CartStateManager.getBusinessType(), CartStateManager.getCashierState(), bundle);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // The reload runs only for businessType 1 and is posted, so status HIDE is set first and
        // reloadCart runs after this callback returns.
        if (businessType == 1) {
            Logger2.trace(TAG, "onFragmentHidden");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.trace(TAG, "onFragmentHidden mHandler run");
                    presenter.reloadCart();
                }
            });
        }
        PosPageStatus.currentStatus = PosPageStatus.Status.HIDE;
    }

    @Override
    protected void onShown() {
        PosPageStatus.currentStatus = PosPageStatus.Status.SHOW;
        refreshCart();
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.LOAD_ORDER));
    }

    @Override
    public void onDestroyView() {
        // Clears the global page markers so other code no longer treats the cart page as current
        // once its views are gone.
        super.onDestroyView();
        PosPageStatus.currentStatus = PosPageStatus.Status.DESTROY;
        PosPageStatus.currentPage = PosPageStatus.Page.NONE;
    }

    /**
     * 显示修改用餐人数弹窗
     */
    private void showCustomerCountDialog() {
        if (isUnavailable()) {
            return;
        }
        logInfo("修改用餐人数弹窗");
        // The dialog starts from the title's current customer count and shows no buttons, so the
        // value is committed only when the dialog is dismissed.
        final NumberInputDialog dialog = new NumberInputDialog.NumberInputBuilder()
                .setDefaultValue(String.valueOf(dishTitleView.getCustomCount()))
                .setHintText(getString(R.string.dinner_enter_customer_number_please))
                .setShowButtons(false)
                .setShowToggle(false)
                .setType("change_number")
                .setContext(getContext())
                .build();
        // Touching outside dismisses the dialog, and that dismissal also commits the input through
        // the dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The dismiss listener can fire after the fragment or its views are gone, so it
                // returns early then.
                if (isUnavailable() || dishTitleView == null) {
                    return;
                }
                String value = dialog.getInputText();
                // Empty input falls back to the current count. The current count is also the
                // fallback passed to parseIntOrDefault, so input it cannot parse maps to that
                // default. The same parsed value goes to both the title view and
                // presenter.setSeatNo.
                if (StringUtils2.isEmpty(value)) {
                    value = String.valueOf(dishTitleView.getCustomCount());
                }
                dishTitleView.setCustomCount(StringUtils2.parseIntOrDefault(value, dishTitleView.getCustomCount()));
                presenter.setSeatNo(StringUtils2.parseIntOrDefault(value, dishTitleView.getCustomCount()));
            }
        });
        dialog.addOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Sets the window's x attribute to 0 once the dialog is shown.
                WindowManager.LayoutParams l = dialog.getWindow().getAttributes();
                if (l != null) {
                    l.x = 0;
                    dialog.getWindow().setAttributes(l);
                }
            }
        });
        dialog.show();
    }

    /**
     * 修改业务角色
     */
    public void updateRoleView() {
        logInfo("购物车职责切换 " + CartStateManager.getBusinessType() + " and " + CartStateManager.getCashierState());
        // Does nothing before onCreateView or after onDestroyView. It switches both views using
        // this fragment's businessType, while the log line prints the global one.
        if (isViewAvailable()) {
            dishTitleView.switchState(businessType, CartStateManager.getCashierState());
            dishBottomView.switchState(businessType, CartStateManager.getCashierState());
        }
    }

    public void loadTableOrderData(String orderId) {
        // Acts only for businessType 2. An id that GsonUtils.isEmpty treats as empty redraws the
        // empty cart; a non-empty id is loaded through addItemByName only while CartStateManager
        // reports checkout, and is ignored otherwise.
        if (businessType != 2) {
            return;
        }
        if (GsonUtils.isEmpty(orderId)) {
            showEmpty();
        } else {
            if (CartStateManager.isCheckout()) {
                presenter.addItemByName(orderId);
            }
        }
    }

    private void loadOrderData(String orderId) {
        // Skipped when the fragment has no context, so a call made while detached does not reach
        // the presenter.
        if (getContext() == null) {
            return;
        }
        loadDinnerOrderData(orderId, false);
    }

    /**
     * 获取快餐购物车数据
     *
     * @param orderId    订单Id
     */
    public void loadSnackOrderData(final String orderId, final boolean updatePaid) {
        // Posts the load to the main thread, so it may be called from any thread and runs after
        // the current main-thread work. The actual logic lives in loadDinnerOrderData.
        Logger2.trace(TAG, "loadSnackOrderData " + orderId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.trace(TAG, "loadSnackOrderData mHandler run " + orderId);
                loadDinnerOrderData(orderId, updatePaid);
            }
        });
    }

    private void loadDinnerOrderData(String orderId, boolean updatePaid) {
        // Returns unless businessType is 1. An empty id removes the tag for the presenter's remark
        // and redraws the empty cart. Otherwise the tag for the id is removed, and the id goes to
        // addItemByName when updatePaid is true or to setCustomerPhone when it is false.
        if (businessType != 1) {
            return;
        }
        if (GsonUtils.isEmpty(orderId)) {
            presenter.removeTag(presenter.getRemark());
            showEmpty();
        } else {
            presenter.removeTag(orderId);
            if (updatePaid) {
                presenter.addItemByName(orderId);
            } else {
                presenter.setCustomerPhone(orderId);
            }
        }
    }

    /**
     * 设置购物车显示模式
     *
     * @param visible 为true时隐藏底部栏
     */
    public void setCartVisible(boolean visible) {
        // The footer gets the flag as passed, while the bottom bar and divider use its inverse:
        // true makes them GONE and false makes them VISIBLE.
        shoppingCartView.updateFooterVisibility(visible);
        dishBottomView.setVisibility(visible ? View.GONE : View.VISIBLE);
        dividerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSnackHolds(List<SnackHoldSummaryTO> summaries) {
        if (isUnavailable()) {
            return;
        }
        // Null or empty summaries show no dialog at all.
        if (CollectionUtils.isEmpty(summaries)) {
            return;
        }
        logInfo("显示快餐取单弹窗");
        ((DishFetchDialog) DishFetchDialog.createBuilder()
                .setSummaries(summaries)
                .setRightButtonText("取单")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        handleSnackHold(dialog, 1);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    // The right button dismisses twice, once inside handleSnackHold and once here.
                    // dismissDialog catches and logs any exception the second call raises.
                    @Override
                    public void onClick(Dialog dialog) {
                        handleSnackHold(dialog, 2);
                        dismissDialog(dialog);
                    }
                })
                .build(getContext())).show();
    }

    @Override
    public void showError(String errorMsg) {
        if (isUnavailable()) {
            return;
        }
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showHint(String errorMsg) {
        if (isUnavailable()) {
            return;
        }
        // Null or empty messages show nothing; otherwise a non-cancelable single-button dialog
        // closes only through its button.
        if (!TextUtils.isEmpty(errorMsg)) {
            MessageDialog.builder()
                    .setSingleButton(true)
                    .setCancelable(false)
                    .setLeftButtonText("知道了")
                    .setShowLeftButton(true)
                    .setMessage(errorMsg)
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dismissDialog(dialog);
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    /**
     * 提示数量超出限制
     */
    @Override
    public void showDishDetail(final CountLimitType countLimit) {
        if (isUnavailable()) {
            return;
        }
        // The dialog is not cancelable, so the limit is applied only when the button is tapped,
        // and before the dialog is dismissed.
        MessageDialog
                .builder()
                .setSingleButton(true)
                .setCancelable(false)
                .setLeftButtonText(getResources().getString(R.string.i_know))
                .setShowLeftButton(true)
                .setMessage(getResources().getString(R.string.count_limit_message))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        applyCountLimit(countLimit);
                        dismissDialog(dialog);
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * A null limit is ignored. QR-code dishes are handed back through applyCoupon with their QR
     * code, and all other dishes are unselected by their SPU id.
     */
    private void applyCountLimit(CountLimitType countLimit) {
        if (countLimit == null) {
            return;
        }
        if (countLimit.isQrCodeDish()) {
            presenter.applyCoupon(countLimit.getQrCode());
        } else {
            presenter.unselectDish(countLimit.getSpuId());
        }
    }

    @Override
    public String getStringSafe(@StringRes int resId) {
        return getContext() != null ? getString(resId) : "";
    }

    @Override
    public void refreshView() {
        if (isUnavailable()) {
            return;
        }
        // The confirm button calls removeDish(2) only when CartStateManager is not in checkout,
        // but it always tracks and dismisses.
        MessageDialog.builder()
                .setTitle(getString(R.string.delete_order_of_dinner_tip))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftButtonText(getString(R.string.cancel_delete_snack_order_text))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                        Tracker.track("DinnerShopping", "CANCEL_GOTO_REFUND", "click");
                    }
                })
                .setRightButtonText(getString(R.string.goto_cancel_snack))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (!CartStateManager.isCheckout()) {
                            presenter.removeDish(2);
                        }
                        Tracker.track("DinnerShopping", "GOTO_REFUND", "click");
                        dismissDialog(dialog);
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void clearInput() {
        if (isUnavailable()) {
            return;
        }
        // Unlike the dinner variant, confirming here always calls removeDish(1), and it dismisses
        // before calling the presenter.
        MessageDialog.builder()
                .setTitle(getString(R.string.delete_order_of_snack_tip))
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftButtonText("继续点菜")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                        Tracker.track("SnackShopping", "CANCEL_GOTO_REFUND", "click");
                    }
                })
                .setRightButtonText(getString(R.string.goto_cancel_snack))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                        presenter.removeDish(1);
                        Tracker.track("SnackShopping", "GOTO_REFUND", "click");
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 显示提示信息
     *
     * @param msg 显示信息
     */
    @Override
    public void showTitle(String msg) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog.builder()
                .setTitle(msg)
                .setShowLeftButton(false)
                .setShowRightButton(true)
                .setCancelable(false)
                .setRightButtonText("知道了")
                .setRightClickListener(new RightClickListener() {
                    // After dismissing, setDishCount is called with the current global business
                    // type and 3, unless the cashier state is already 3.
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                        if (CartStateManager.getCashierState() != 3) {
                            presenter.setDishCount(CartStateManager.getBusinessType(), 3);
                        }
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 刷新购物车界面
     */
    @Override
    public void showEmpty() {
        // Redraws everything in a fixed order. Batch mode is left, the bottom bar is shown, then
        // the list, operate bar, title and bottom buttons are refreshed. checkEmptyOrder runs last
        // so that its disabling of every bottom button overrides what refreshBottomView just
        // enabled.
        if (isUnavailable()) {
            return;
        }
        logInfo("刷新购物车数据 **** 警告级别 ****");
        setBatchMode(false);
        setCartVisible(false);
        refreshCartView();
        refreshDishList();
        refreshTableInfo();
        refreshBottomView();
        checkEmptyOrder();
    }

    @Override
    public void hideEmpty() {
        // Updates only the order comment line, leaving the rest of the cart as it is.
        shoppingCartView.setOrderComment(presenter.getCustomerName());
    }

    /**
     * 设置遮罩显示状态
     *
     * @param reload 为true时隐藏遮罩
     */
    @Override
    public void showConfirmDialog(boolean reload, Refreshable reloadListener) {
        // The listener is replaced on every call, including with null, so a mask tap runs only the
        // most recent reload listener.
        maskView.setVisibility(reload ? View.GONE : View.VISIBLE);
        maskClickListener = reloadListener;
    }

    /**
     * 刷新购物车信息
     */
    private void refreshCartView() {
        List<DishInfo> items = presenter.getAllItems();
        // When the presenter reports online and the list is null or empty, the no-dish dialog is
        // offered, but the list is still bound below.
        if (presenter.isOnline() && CollectionUtils.isEmpty(items)) {
            showNoDishDialog();
        }
        shoppingCartView.setCountAndPrice(String.valueOf(presenter.getSelectedCount()),
                    presenter.getCurrency(), presenter.getDeviceId());
        shoppingCartView.setData(items);
        shoppingCartView.setOrderComment(presenter.getCustomerName());
        shoppingCartView.setAddDish(presenter.isOnline() && CartStateManager.isOrdering());
        shoppingCartView.setFooterCheckBoxVisibility(presenter.isAutoConfirm());
        // The footer checkbox is checked when the presenter's guest count equals the OUTSIDE order
        // type value.
        shoppingCartView.setFooterCheckBox(presenter.getGuestCount() == OrderTypeEnum.OUTSIDE.getType());
        shoppingCartView.bindFullReduce(presenter.getFullReduceItem(), presenter.isSplitBill());
    }

    /**
     * 显示无菜品撤单对话框
     */
    private void showNoDishDialog() {
        if (isUnavailable()) {
            return;
        }
        // Reuses the one cached dialog: returns if it is already showing, otherwise re-shows it
        // without rebuilding. The dialog keeps the context it was first built with.
        if (noDishDialog != null) {
            if (noDishDialog.isShowing()) {
                return;
            } else {
                noDishDialog.show();
                return;
            }
        }
        noDishDialog = MessageDialog.builder()
                .setTitle("当前桌台无菜品，是否需要撤单？")
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Confirming passes the fixed reason text and false to setTagSelected
                        // before dismissing.
                        presenter.setTagSelected("当前桌台无菜品，撤单", false);
                        dismissDialog(dialog);
                    }
                })
                .build(getContext());
        noDishDialog.show();
    }

    /**
     * 显示金额超出范围提示
     */
    private void showAmountExceededDialog() {
        if (isUnavailable()) {
            return;
        }
        // Both buttons only dismiss; the user must change dish counts themselves before ordering
        // again.
        MessageDialog.builder()
                .setTitle("当前订单金额超出最大额度，请修改菜品数量后下单")
                .setShowLeftButton(true)
                .setShowRightButton(true)
                .setCancelable(false)
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDialog(dialog);
                    }
                })
                .build(getContext())
                .show();
    }

    private void refreshDishList() {
        if (dishOperateView == null) {
            return;
        }
        // The batch flag is set before the item so the operate bar redraws its buttons in the
        // right mode. A null view is skipped because this can run before onViewCreated.
        dishOperateView.setDishBatch(isBatchMode);
        dishOperateView.setDishItemAndUpdate(presenter.getOrder());
    }

    /**
     * 刷新桌台信息
     */
    private void refreshTableInfo() {
        // Dinner shows the table and customer row when not at the desk, or in VIP mode, and fills
        // it only when the presenter has table info. Snack instead enables the save button from
        // isVipMode and switches to the auto-checkout state when auto-confirm is on.
        if (CartStateManager.isDinner()) {
            if (!CartStateManager.isDesk() || presenter.isVipMode()) {
                dishTitleView.setTableVisibility(true);
                OrderTableInfo tableInfo = presenter.getTableInfo();
                if (tableInfo != null) {
                    dishTitleView.setTableAndCustomers(tableInfo.getTableNo(), tableInfo.getCustomerCount(), tableInfo.getSeats());
                }
            } else {
                dishTitleView.setTableVisibility(false);
            }
        } else {
            dishTitleView.setSaveButtonEnable(presenter.isVipMode());
            if (presenter.isAutoConfirm()) {
                dishTitleView.setSnackAntCheckoutState();
            }
        }
        refreshTitle();
    }

    /**
     * 刷新标题
     */
    private void refreshTitle() {
        // Business type 2 uses title mode 11, with the snack text when the cashier state is 2 and
        // the dinner-order text otherwise. Other types pass the resource id directly, without
        // setting a mode.
        if (CartStateManager.getBusinessType() == 2) {
            titleLayout.setTitleMode(11);
            if (CartStateManager.getCashierState() == 2) {
                titleLayout.setTitleString(getResources().getString(R.string.platform_navigator_snack));
            } else {
                titleLayout.setTitleString(getResources().getString(R.string.dinner_order));
            }
        } else {
            titleLayout.setTitleString(R.string.platform_navigator_snack);
        }
    }

    /**
     * 刷新底部视图
     */
    private void refreshBottomView() {
        // Non-dinner carts rebuild their pay buttons on every refresh, which is how a PAY config
        // message reaches the bar.
        if (!CartStateManager.isDinner()) {
            dishBottomView.setPayConfigItems(buildPayButtons());
        }
        refreshPayState();
        refreshDinnerButtons();
    }

    private void checkEmptyOrder() {
        // A negative presenter status code disables every bottom button and shows the
        // amount-exceeded dialog.
        if (presenter.getStatusCode() < 0) {
            resetBottomButtons();
            showAmountExceededDialog();
        }
    }

    /**
     * 快餐刷新支付状态
     */
    private void refreshPayState() {
        // Only snack ordering touches the receivable state. With zero selected items both covers
        // go up and the receivable is cleared to null; otherwise the presenter's order number is
        // shown. Guides are re-checked afterwards in every mode.
        if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
            if (presenter.getSelectedCount() == 0) {
                // 购物车中无菜品时，禁用支付
                setReceivableCover(false);
                dishBottomView.setReceivable(null);
            } else {
                setReceivableCover(true);
                dishBottomView.setReceivable(presenter.getOrderNo());
            }
        }
        showGuides(getView());
    }

    /**
     * 正餐刷新下单和结账按钮
     */
    private void refreshDinnerButtons() {
        // At the desk, place-order is always on and checkout needs a selected count above zero.
        // While ordering, both buttons follow the total count instead of the selected count.
        if (CartStateManager.isDinner()) {
            if (CartStateManager.isDesk()) {
                dishBottomView.setTableGotoPlaceOrder(true);
                dishBottomView.setTableGotoCheckout(presenter.getSelectedCount() != 0);
            } else if (CartStateManager.isOrdering()) {
                dishBottomView.setPlaceOrderEnable(presenter.getTotalCount() != 0);
                dishBottomView.setPlaceOrderToCheckoutEnable(presenter.getTotalCount() != 0);
            }
        }
    }

    /**
     * 底部按钮全部禁用
     */
    private void resetBottomButtons() {
        // Turns off every button used by the dinner and snack layouts, whichever layout is active.
        dishBottomView.setTableGotoPlaceOrder(false);
        dishBottomView.setTableGotoCheckout(false);
        dishBottomView.setPlaceOrderEnable(false);
        dishBottomView.setPlaceOrderToCheckoutEnable(false);
        setReceivableCover(false);
    }

    private void setReceivableCover(boolean update) {
        // With true, the first cover is shown for takeout or a zero dish count and hidden
        // otherwise, the second cover is always hidden, and the receivable is enabled. With false,
        // both covers are shown and the receivable is disabled.
        if (update) {
            if (presenter.isTakeout()) {
                dishBottomView.setViewCoverVisible(View.VISIBLE, View.GONE);
            } else if (presenter.getDishCount() == 0) {
                dishBottomView.setViewCoverVisible(View.VISIBLE, View.GONE);
            } else {
                dishBottomView.setViewCoverVisible(View.GONE, View.GONE);
            }
            dishBottomView.setReceivableEnable(true);
        } else {
            dishBottomView.setViewCoverVisible(View.VISIBLE, View.VISIBLE);
            dishBottomView.setReceivableEnable(false);
        }
    }

    /**
     * 菜品列表Item点击事件
     *
     * @param item  菜品对象
     * @param itemClickType   点击位置
     */
    @Override
    public void onFoodCellClick2(DishInfo item, int itemClickType) {
        // The item's name is logged before the batch check, so item must be non-null. In batch
        // mode taps do nothing; otherwise the click position is passed to decreaseDish after
        // openSettings.
        logInfo("菜品Item点击事件 onFoodCellClick() : DishItem = " + item.getName());
        if (isBatchMode) {
            return;
        }
        presenter.openSettings();
        presenter.decreaseDish(itemClickType);
        CartTracking.trackSelectDishItem(item);
    }

    /**
     * 菜品数量改变
     *
     * @param count 数量
     */
    @Override
    public void onCountChange(int count) {
        // Resets the cart, then passes the count as a BigDecimal with the flag true. For example a
        // count of 3 becomes BigDecimal 3. openSettings is called last.
        logInfo("在操作栏中修改菜品数量 count = " + count);
        presenter.resetCart();
        presenter.setPaidAmount(new BigDecimal(count), true);
        presenter.openSettings();
    }

    /**
     * 操作栏上展示数量修改提示
     *
     * @param view 提示锚点
     */
    @Override
    public void onOperateClick(final View view) {
        if (isUnavailable()) {
            return;
        }
        // Shows nothing while the guide storage state differs from 65535 or after the tip was
        // already shown. The flag is written before the popup is built, so the tip is not retried
        // even if showing it fails.
        if (view != null && view.getContext() != null) {
            // 判断是否处于引导状态
            if (GuideInstance.INSTANCE.getStorageState() != 65535) {
                return;
            }
            // 判断是否展示过
            if (PreferenceHelper.getBoolean(COUNT_TIP_KEY)) {
                return;
            }
            PreferenceHelper.setBoolean(COUNT_TIP_KEY, true);
            // The vertical offset is the negated yn15 dimension, passed with 144 and 0 to
            // BasePopupWindow.show.
            final int yOffset = -view.getResources().getDimensionPixelOffset(R.dimen.yn15);
            BasePopupWindow basePopupWindow = new BasePopupWindow(view.getContext()) {
                @Override
                protected int getLayoutId() {
                    return R.layout.shoppingcart_pw_user_guide_count;
                }

                @Override
                protected void onCreated(final View contentView) {
                    contentView.findViewById(R.id.tv_user_guide_action).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissal is wrapped so an exception from dismissing the popup is
                            // only logged and does not propagate from the click.
                            try {
                                dismiss();
                            } catch (Exception e) {
                                Logger2.trace(TAG, e.getMessage(), e);
                            }
                        }
                    });
                }
            };
            basePopupWindow.show(view, 144, 0, yOffset);
        }
    }

    @Override
    public void showOrderInfo(DishEditor lastTempDishEditor) {
        if (isUnavailable()) {
            return;
        }
        // A null editor shows nothing. The dialog and its listener are created once and reused,
        // and a call while the dialog is already showing does not reload its data.
        if (lastTempDishEditor == null) {
            return;
        }
        logInfo("弹出选择临时菜弹窗");
        if (tempDishDialog == null) {
            tempDishDialog = new TempDishDialog(getContext());
            tempDishDialog.setListener(new TempDishDialog.TempDishDialogListener() {
                @Override
                public void onSave(DishEditor dishEditor) {
                    // Saving hands the edited temp dish back to the presenter.
                    presenter.setOrderInfo(dishEditor);
                }

                @Override
                public void onRemarkShow() {
                    ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_o2o3gx2n_mv");
                    ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_e26txt7c_mc");
                }

                @Override
                public void onRemarkHide() {
                    ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_o2o3gx2n_mc");
                }
            });
        }
        if (tempDishDialog.isShowing()) {
            return;
        }
        tempDishDialog.setData(lastTempDishEditor).show();
        ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_e26txt7c_mv");
    }

    private void showChangeTableDialog() {
        if (isUnavailable()) {
            return;
        }
        // Offers only FREE tables. Confirming dismisses the picker first, then asks for the
        // transfer permission through transferTable before the presenter changes tables.
        ChangeTableDialog dialog = ((ChangeTableDialog.Builder) ((ChangeTableDialog.Builder) ChangeTableDialog.builder().setTitle("请选择一个空闲桌台")).setStatus(TableStatusEnum.FREE).setMessage("确定换桌").setConfirmListener(new OnDialogConfirmListener<Table>() {
                    @Override
                    public void onDialogConfirm(Dialog dialog, final Table table) {
                        dismissDialog(dialog);
                        // 处理选择换桌逻辑
                        transferTable(table);
                        ShoppingCartTracker.getInstance().removeEvent("b_10luj9to");
                    }
                })
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog v) {
                        ShoppingCartTracker.getInstance().removeEvent("b_ru5by8lw");
                    }
                }))
                .create2(getContext());
        dialog.show();
    }

    private void transferTable(final Table table) {
        // The table is passed to the presenter only from the grant callback; without permission
        // the chosen table is dropped.
        requestPermission(Permission.Table.TRANSFER_TABLE, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission.PermissionItem permissionItem) {
                presenter.setTable(table);
            }
        }, 1);
    }

    public void showMergeTableDialog() {
        if (isUnavailable()) {
            return;
        }
        new MergeTableDialog.MergeTableDialogBuilder()
                .setContext(getContext()).setCustomerCountListener(new OnCustomerCountListener() {
            @Override
            public void onCustomerCountSelected(int seat) {
                // The selected count is passed with true to setDishChecked, then a tracker event
                // is removed.
                presenter.setDishChecked(seat, true);
                ShoppingCartTracker.getInstance().removeEvent("b_h1nwmf3r");
            }
        }).setCancelListener(new NumberInputDialog.ToggleListener() {
            @Override
            public void onToggle() {
            }
        }).show();
    }

    @Override
    public void showSellingOffDishes(List<OrderingResultTO.SellingOffDishTO> sellingOffDishes) {
        if (isUnavailable()) {
            return;
        }
    }

    @Nullable
    @Override
    public Context getHostContext() {
        // Null when the fragment is not attached, matching the @Nullable on this method.
        return getContext();
    }

    @Override
    public void showCount(final int count) {
        // Has no availability check, so it must only be called after onViewCreated has assigned
        // dishOperateView.
        dishOperateView.setFakeCount(count);
    }

    @Override
    public void hideLoading() {
        refreshDishList();
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreate, so businessType is known before the message handler
        // filters anything.
        super.onAttach(context);
        if (getArguments() != null) {
            businessType = getArguments().getInt(BUSINESS_TYPE_KEY);
        }
    }

    /**
     * 设置操作栏选中的按钮
     *
     * @param dishCode 按钮key
     */
    @Override
    public void showWarning(final String dishCode) {
        if (isUnavailable()) {
            return;
        }
        // Marks the given key as selected in the operation bar, unless isUnavailable() reports
        // true.
        dishOperateView.setSelectedKey(dishCode);
    }

    @Override
    public void showItemMessage(final int position, final String remark) {
        if (isUnavailable()) {
            return;
        }
        // The left button passes the original remark and ignores whatever was typed; the right
        // button passes the typed input. Both pass the position and quickPayCallback.
        new NumberInputDialog
                .NumberInputBuilder()
                .setHintText("请输入餐牌号")
                .setLeftText("跳过并结账")
                .setRightText("确认结账")
                .setDefaultValue(remark)
                .setContext(getContext())
                .setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onLeftClick(String input) {
                        presenter.setDishRemarkWithDetail(position, remark, quickPayCallback);
                        return true;
                    }

                    @Override
                    public boolean onRightClick(String input) {
                        presenter.setDishRemarkWithDetail(position, input, quickPayCallback);
                        return true;
                    }
                })
                .build()
                .show();

    }

    @Override
    public void updateItemCount(final int quantity, final int totalAmount, final boolean update) {
        // The quantity, amount and update flag go out as an OnlinePayEvent on the event bus; this
        // fragment's views are not touched.
        OnlinePayEvent onlinePayEvent = new OnlinePayEvent(quantity, totalAmount, update);
        EventBusHelper.getBus().post(onlinePayEvent);
    }

    @Override
    public void showLoading() {
        if (isUnavailable()) {
            return;
        }
        // Uses the default loading text from resources through onEvent.
        onEvent(getString(R.string.loading));
    }

    @Override
    public void onEvent(String message) {
        if (isUnavailable()) {
            return;
        }
        // The message is updated even when the dialog is already showing, so repeated calls just
        // change its text instead of stacking dialogs.
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onQuit() {
        // Dismisses only when showing, through the exception-catching helper.
        if (loadingDialog.isShowing()) {
            dismissDialog(loadingDialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same registry built in registerMessageHandler and clears the same
        // listener instance set in onCreate, so messages and drink changes stop reaching this
        // instance.
        PosMessageSender.unregisterHandler(messageSender);
        DrinkTradeManager.getInstance().clearChangeListener(drinkTradeListener);
        Logger2.trace(TAG, "unregisterHandler");
    }

    private boolean isViewAvailable() {
        // A fragment's view exists only between onCreateView and onDestroyView.
        return getView() != null;
    }

    /**
     * 处理快餐存取单
     *
     * @param dialog 取单弹窗
     * @param action  操作代码
     */
    private void handleSnackHold(Dialog dialog, int action) {
        logInfo("处理存取单逻辑 Type = " + action);
        // Any other dialog type is just dismissed. With no selected summary the dialog closes
        // without a presenter call. Action 1 calls clearRemark and action 2 calls setCustomerName,
        // both with the summary's order id.
        if (dialog instanceof DishFetchDialog) {
            SnackHoldSummaryTO holdSummary = ((DishFetchDialog) dialog).getSelectedSummary();
            if (holdSummary == null) {
                dismissDialog(dialog);
                return;
            }
            switch (action) {
                case 1:
                    presenter.clearRemark(holdSummary.getOrderId());
                    break;
                case 2:
                    presenter.setCustomerName(holdSummary.getOrderId());
                    break;
                default:
                    break;
            }
        }
        dismissDialog(dialog);
    }

    /**
     * 显示是否退出
     */
    public void showExitDialog() {
        // Skipped when the fragment is not added or is detached, and shown only when the global
        // business type is 1.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (CartStateManager.getBusinessType() == 1) {
            MessageDialog.builder()
                    .setCancelable(false)
                    .setMessage(getString(R.string.exit_pos_message))
                    .setShowLeftButton(true)
                    .setShowRightButton(true)
                    .setLeftButtonText(getString(R.string.exit_pos_message_confirm))
                    .setRightButtonText(getString(R.string.exit_pos_message_cancel))
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Debounced with EXIT_SAVE_ORDER_ACTION, so only the first tap within
                            // the window starts the hold-and-exit.
                            if (!ClickDebouncer.allowClick(EXIT_SAVE_ORDER_ACTION)) {
                                return;
                            }
                            checkoutSnackHold(dialog);
                        }
                    }).setRightClickListener(new RightClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dismissDialog(dialog);
                }
            }).build(getContext()).show();
        }
    }

    private void checkoutSnackHold(final Dialog dialog) {
        // Without a presenter the dialog closes and the app does not exit. With one, the app exits
        // after the hold call on success and on error alike.
        if (presenter == null) {
            dismissDialog(dialog);
            return;
        }
        presenter.holdSnack(new ErpCallback<SnackHoldResultTO>() {
            @Override
            public void onSuccess(SnackHoldResultTO result) {
                dismissDialog(dialog);
                exitApp();
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog(dialog);
                exitApp();
            }
        });
    }

    /**
     * 关闭对话框
     *
     * @param dialog 弹窗对象
     */
    private void dismissDialog(Dialog dialog) {
        // Dismissal errors, for example when a dialog's window is already gone, are logged instead
        // of propagated.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger2.trace(TAG, e.getMessage(), e);
        }
    }

    private void exitApp() {
        // The activity is finished only when attached; onBootstrap is called either way.
        if (getActivity() != null) {
            getActivity().finish();
        }
        Logger2.trace(TAG, LogMessages.formatHomeAlt("退出应用程序"));
        BaseApplication.getInstance().onBootstrap();
    }

    @Override
    public void onResume() {
        // Guides are re-evaluated on every resume, in addition to onHiddenChanged and
        // refreshPayState.
        super.onResume();
        showGuides(getView());
    }

    /**
     * 根据当前状态展示下单或结账引导
     */
    public void showGuides(final View view) {
        // Only the first matching state shows a guide, and each branch needs a selected count
        // above zero. The lookup and guide are posted to the view so they run on a later UI pass,
        // not inside the current refresh.
        if (view == null) {
            return;
        }
        if (CartStateManager.isDinner() && CartStateManager.isOrdering() && presenter.getSelectedCount() > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    showPlaceOrderGuide(view.findViewById(R.id.btn_dish_right));
                }
            });
        } else if (CartStateManager.isDinner() && CartStateManager.isDesk() && presenter.getSelectedCount() > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    showDinnerCheckoutGuide(view.findViewById(R.id.btn_dish_right));
                }
            });
        } else if (CartStateManager.isSnack() && CartStateManager.isOrdering() && presenter.getSelectedCount() > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    showSnackCheckoutGuide(view.findViewById(R.id.tv_dish_bottom_pay_more_checkout));
                }
            });
        }
    }

    /**
     * 关闭去点单引导
     */
    @Override
    public void finishView() {
        // Does nothing when no place-order guide exists. Otherwise it dismisses the guide, calls
        // isComplete() on guide state 8, and clears the field so showPlaceOrderGuide may build one
        // again.
        if (placeOrderGuide == null) {
            return;
        }
        placeOrderGuide.dismiss();
        GuideInstance.INSTANCE.getGuideState(8).isComplete();
        placeOrderGuide = null;
    }

    /**
     * 展示审核信息
     *
     * @param message 审核信息内容
     */
    @Override
    public void showSuccess(String message) {
        // A non-cancelable dialog with only the right button, which dismisses it.
        MessageDialog.builder()
                .setTitle("审核信息")
                .setCancelable(false)
                .setMessage(message)
                .setShowLeftButton(false)
                .setShowRightButton(true)
                .setRightButtonText("知道了")
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    public void showPlaceOrderGuide(final View target) {

        // Needs guide state 8 to be active, a non-empty "guide_spu_id" stored in the guide
        // preferences, and no guide already built. If buildGuide returns null the field stays null
        // and a later call tries again.
        if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
            return;
        }
        if (TextUtils.isEmpty(GuideInstance.INSTANCE.getSp().getString("guide_spu_id", ""))) {
            return;
        }
        if (placeOrderGuide != null) {
            return;
        }
        placeOrderGuide = buildGuide(GuideUtil.getRootView(this), "GoToCheckout",
                GuideBuilder.create().setVoice(GuideVoiceEnum.VOICE_25).setCancelable(false).setTarget(target,
                        new GuideConfigBuilder.Builder()
                                .setClickListener(new GuideConfigBuilder.GuideClickListener() {

                                    @Override
                                    public void onGuideClick(GuideController controller, GuideBuilder builder) {
                                        // Tapping the guide clicks the real button. This guide
                                        // does not dismiss itself here; finishView dismisses it
                                        // and clears the field.
                                        target.performClick();
                                    }
                                })
                                .setPromptGuide(new FloatPromptGuide(Gravity.TOP, getString(R.string.guide_float_place_order)))
                                .setDotGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(getResources().getColor(R.color.brandPageBgColor))
                                        .setGravity(Gravity.END | Gravity.BOTTOM)
                                        .setSize(getResources().getDimensionPixelSize(R.dimen.yn48)).build()))
                                .build()));
    }

    public void showDinnerCheckoutGuide(final View target) {

        // Shares guide state 16 with the snack checkout guide but keeps its own field, so each
        // mode guards against duplicates separately.
        if (!GuideInstance.INSTANCE.getGuideState(16).isActive()) {
            return;
        }
        if (dinnerCheckoutGuide != null) {
            return;
        }
        dinnerCheckoutGuide = buildGuide(GuideUtil.getRootView(this), "GoToCheckout",
                GuideBuilder.create().setVoice(GuideVoiceEnum.VOICE_27).setCancelable(false).setTarget(target,
                        new GuideConfigBuilder.Builder()
                                .setClickListener(new GuideConfigBuilder.GuideClickListener() {

                                    @Override
                                    public void onGuideClick(GuideController controller, GuideBuilder builder) {
                                        // Dismisses before forwarding the click and clears the
                                        // field afterwards, so the next showGuides call may build
                                        // a fresh guide.
                                        dinnerCheckoutGuide.dismiss();
                                        target.performClick();
                                        dinnerCheckoutGuide = null;
                                    }
                                })
                                .setPromptGuide(new FloatPromptGuide(Gravity.TOP, getString(R.string.guide_float_go_to_checkout_dinner)))
                                .setDotGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(getResources().getColor(R.color.brandPageBgColor))
                                        .setGravity(Gravity.END | Gravity.BOTTOM)
                                        .setSize(getResources().getDimensionPixelSize(R.dimen.yn48)).build()))
                                .build()));
    }

    public void showSnackCheckoutGuide(final View target) {
        // Same guards and click order as the dinner checkout guide, but the dot sits at the start
        // edge with an extra horizontal offset of xn15.
        if (!GuideInstance.INSTANCE.getGuideState(16).isActive()) {
            return;
        }
        if (snackCheckoutGuide != null) {
            return;
        }
        snackCheckoutGuide = buildGuide(GuideUtil.getRootView(this), "GoToCheckout",
                GuideBuilder.create().setVoice(GuideVoiceEnum.VOICE_7).setCancelable(false).setTarget(target,
                        new GuideConfigBuilder.Builder()
                                .setClickListener(new GuideConfigBuilder.GuideClickListener() {

                                    @Override
                                    public void onGuideClick(GuideController controller, GuideBuilder builder) {
                                        snackCheckoutGuide.dismiss();
                                        target.performClick();
                                        snackCheckoutGuide = null;
                                    }
                                })
                                .setPromptGuide(new FloatPromptGuide(Gravity.TOP, getString(R.string.guide_float_go_to_checkout_snack)))
                                .setDotGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(getResources().getColor(R.color.brandPageBgColor))
                                        .setGravity(Gravity.START | Gravity.BOTTOM)
                                        .setSize(getResources().getDimensionPixelSize(R.dimen.yn48))
                                        .setOffsetX(getResources().getDimensionPixelSize(R.dimen.xn15))
                                        .build()))
                                .build()));
    }

    private GuideController buildGuide(View view, String tag, GuideBuilder builder) {
        // Returns null when the root view is missing, and callers store that null, so their next
        // call retries.
        if (view == null) {
            return null;
        }
        return GuideFactory.create(this).setTag(tag).setCancelable(true)
                .setTarget(view).setBuilder(builder).build();
    }


    /**
     * 二次提示回调
     *
     * @param view 视图
     */
    @Override
    public void showSecondTips(final View view) {
        if (isUnavailable()) {
            return;
        }
        // Shown at most once per stored preference state, like the count popup, but without the
        // guide storage check; the flag is set before the popup is built.
        if (view != null && view.getContext() != null) {
            if (PreferenceHelper.getBoolean(SECOND_TIP_KEY)) {
                return;
            }
            PreferenceHelper.setBoolean(SECOND_TIP_KEY, true);
            final int yOffset = -view.getResources().getDimensionPixelOffset(R.dimen.yn15);
            BasePopupWindow basePopupWindow = new BasePopupWindow(view.getContext()) {
                @Override
                protected int getLayoutId() {
                    return R.layout.shoppingcart_pw_user_guide_second;
                }

                @Override
                protected void onCreated(final View contentView) {
                    contentView.findViewById(R.id.tv_user_guide_action).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dismiss();
                            } catch (Exception e) {
                                Logger2.trace(TAG, e.getMessage(), e);
                            }
                        }
                    });
                }
            };
            basePopupWindow.show(view, 144, 0, yOffset);
        }
    }
}
