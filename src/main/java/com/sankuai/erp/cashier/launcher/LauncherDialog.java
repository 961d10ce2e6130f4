/*
 * Shows a full-screen launcher: a two-row, sideways-scrolling grid of LaunchItem entries built by
 * LauncherPresenter, the tenant/store and user name, a first-run mask image and a video-intro QR
 * panel shown for a limited time. The item list is built in onCreate and rebuilt after each show
 * and on every config update message. The adapter reads the launcherItems field directly, so
 * replacing that list and calling refresh is how the grid changes. EventBus events toggle red-dot
 * hints on dinner and order items and start the unrota-order check, while item taps go to the
 * presenter. The dialog also builds the exit and rota-exit confirmations and, in exitApp, finishes
 * activities and logs out.
 */
package com.sankuai.erp.cashier.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.bind.login.LoginHelper;
import com.sankuai.erp.cashier.CashierLogTags;
import com.sankuai.erp.cashier.FragmentSwitcher;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.event.NewOrderNoticeEvent;
import com.sankuai.erp.cashier.submenu.SubMenuEvent;
import com.sankuai.erp.cashier.util.ActivityTracker;
import com.sankuai.erp.cashier.util.ResourceUtils;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.dialog.BaseDialog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.meituan.android.common.statistics.utils.PageCidUtil;

/**
 * 启动器对话框
 */
public class LauncherDialog extends BaseDialog {
    private static final String TAG = "LauncherDialog";

    /**
     * Preference key whose stored flag isFirstLaunchMask writes the first time it runs.
     */
    private static final String LAUNCHER_MASK_KEY = "launcher_mask";
    /**
     * launchIconType values that setDinnerHintVisible and setOrderHintVisible look for.
     */
    private static final int DINNER_ITEM_TYPE = 2;
    private static final int SNACK_ITEM_TYPE = 10;
    private static final int ORDER_ITEM_TYPE = 11;
    private static final String CONFIG_UPDATE_PREFIX = "config_update_";
    /**
     * Keys into dialogs; putDialog stores the newest confirmation of each kind, and
     * dismissDialogByKey closes a previous one still on screen.
     */
    private static final String ROTA_DIALOG_KEY = "ROTA_KEY";
    private static final String EXIT_DIALOG_KEY = "EXIT_KEY";
    /**
     * 引导有效期，30天
     */
    private static final long GUIDE_VALID_DURATION = 30L * 24 * 60 * 60 * 1000;
    /**
     * 用于展示启动菜单项的RecyclerView
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_account_info)
    TextView mTvAccountInfo;

    @BindView(R.id.tv_launcher_account_num)
    TextView mTvAccountNum;

    @BindView(R.id.launcher_mask)
    ImageView mLauncherMask;

    @BindView(R.id.tv_intro)
    TextView mTvVideoIntro;

    @BindView(R.id.qr_layout)
    FrameLayout mVGVideoIntroQR;

    private LauncherAdapter adapter;
    /**
     * Read by the adapter on every bind and count, so a newly assigned list shows up at the next
     * notify call.
     */
    private ArrayList<LaunchItem> launcherItems;
    private LauncherPresenter presenter;
    /**
     * A new registry is built on each show and unregistered in dismiss.
     */
    private ActionRegistry messageSender;
    private String pageName;
    /**
     * Weak references let a closed dialog be freed; a cleared reference just means there is
     * nothing to dismiss.
     */
    private Map<String, WeakReference<Dialog>> dialogs = new HashMap<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog; show posts
     * the reload to it.
     */
    private Handler uiHandler = new Handler();

    public LauncherDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        // Registered before onCreate, so the subscriber methods may be called before the views and
        // the item list exist.
        EventBusHelper.registerIfAbsent(this);
        presenter = new LauncherPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laucher_dialog);
        // setContentView must come first because the binding finds views in the dialog window;
        // initLauncherViews then needs the bound RecyclerView and mask.
        ButterKnife.bind(this);
        initLauncherViews();
        setupVideoIntroClick();
        updateMaskVisibility();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        super.onShow(dialogInterface);
        // INVISIBLE keeps the intro text's space in the layout. When the guide is still valid, the
        // QR panel keeps whatever visibility it had.
        if (mTvVideoIntro != null) {
            if (isGuideValid()) {
                mTvVideoIntro.setVisibility(View.VISIBLE);
            } else {
                mTvVideoIntro.setVisibility(View.INVISIBLE);
            }
        }

        if (mVGVideoIntroQR != null && !isGuideValid()) {
            mVGVideoIntroQR.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupVideoIntroClick() {
        if (mTvVideoIntro == null || mVGVideoIntroQR == null) {
            return;
        }

        mTvVideoIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the intro text flips the QR panel between VISIBLE and GONE.
                if (mVGVideoIntroQR.getVisibility() == View.VISIBLE) {
                    mVGVideoIntroQR.setVisibility(View.GONE);
                } else {
                    mVGVideoIntroQR.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // A press outside the QR panel hides it. getLocationOnScreen and getRawX/getRawY both use
        // screen coordinates, so they compare directly. E.g. a panel at (100,200) sized 300x300
        // gives the rect (100,200)-(400,500), and a press at (50,250) hides it. This runs on
        // ACTION_DOWN, before child views see the event. The event is always passed on, so the
        // press still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            mVGVideoIntroQR.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Rect rect = new Rect(x, y, x + mVGVideoIntroQR.getWidth(), y + mVGVideoIntroQR.getHeight());
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                mVGVideoIntroQR.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isGuideValid() {
        // No guide preferences store, or no FIRST_GUIDE_TIME stored (the 0 default), means the
        // guide is not valid.
        if (GuideInstance.INSTANCE.getSp() == null) {
            return false;
        }
        long firstRecordGuideTime = GuideInstance.INSTANCE.getSp().getLong("FIRST_GUIDE_TIME", 0L);
        Log.d(TAG, "firstRecordGuideTime" + firstRecordGuideTime);
        if (firstRecordGuideTime == 0) {
            return false;
        }
        long now = System.currentTimeMillis();

        // The window is 30·24·60·60·1000 = 2,592,000,000 ms. It is computed in long because it
        // exceeds Integer.MAX_VALUE. E.g. a first guide time 10 days ago gives 864,000,000 ms,
        // which is inside the window, so this returns true.
        return now - firstRecordGuideTime < GUIDE_VALID_DURATION;
    }

    @Override
    protected int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    private void initLauncherViews() {
        // The list is built before the adapter is created, so the first layout already has items.
        // Tapping the mask only hides the view and stores nothing.
        launcherItems = presenter.buildLauncherItems();
        initRecyclerView();
        mLauncherMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLauncherMask.setVisibility(View.GONE);
            }
        });
        updateAccountInfo();
    }

    private void initRecyclerView() {
        // Two spans with HORIZONTAL orientation give two rows that scroll sideways. Items fill
        // column by column: positions 0 and 1 form the first column, 2 and 3 the second.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacingDecoration());
        adapter = new LauncherAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    private void updateAccountInfo() {
        // The tenant id and store name are joined by a slash, e.g. tenant 1001 and store "Demo"
        // give "1001/Demo".
        String accountInfo = UserCenter.INSTANCE.getCurrentTenantId() + "/" + UserCenter.INSTANCE.getCurrentPoiName();
        mTvAccountInfo.setText(accountInfo);

        updateUserName();
    }

    public void showExitConfirm() {
        // Closes an exit dialog still showing from an earlier call before building the new one.
        dismissDialogByKey(EXIT_DIALOG_KEY);
        // Neither back nor an outside tap closes this dialog, so the user must choose a button.
        // Only the right one calls exitApp.
        MessageDialog exitDialog = MessageDialog.builder()
                .title("确定退出吗？")
                .leftText("取消")
                .rightText("确定")
                .showLeftButton(true)
                .showRightButton(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onLeftClick(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .onRightClick(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        exitApp();
                    }
                })
                .build(PosApplication.getCurrentContext());
        putDialog(EXIT_DIALOG_KEY, exitDialog);
        exitDialog.show();
    }

    public void showRotaExitDialog(int totalCount) {
        // Master and slave terminals get different message and left-button texts. The message
        // template is filled with totalCount through MessageFormat.
        final int exitNotify = PosPreferences.isMasterPos(PosApplication.getInstance()) ? R.string.rota_master_exit_notify : R.string.rota_slave_exit_notify;
        final int go = PosPreferences.isMasterPos(PosApplication.getInstance()) ? R.string.go_rota : R.string.text_i_know;
        dismissDialogByKey(ROTA_DIALOG_KEY);
        MessageDialog exitDialog = MessageDialog.builder()
                .message(MessageFormat.format(getLocalizedString(exitNotify), totalCount))
                .leftText(getLocalizedString(go))
                .rightText(getLocalizedString(R.string.still_exit))
                .showLeftButton(true)
                .showRightButton(true)
                .onLeftClick(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // On the master terminal, the left button also posts LauncherEvent(6,
                        // false) and closes the launcher itself. Otherwise it only closes this
                        // message.
                        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
                            EventBusHelper.getBus().post(new LauncherEvent(6, false));
                            LauncherDialog.this.dismiss();
                        }
                        dialog.dismiss();
                    }
                })
                .onRightClick(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        exitApp();
                    }
                })
                .cancelable(true)
                .build(getContext());
        putDialog(ROTA_DIALOG_KEY, exitDialog);
        exitDialog.show();
    }

    private String getLocalizedString(int strId) {
        return ResourceUtils.getString(strId);
    }

    private void exitApp() {
        // Finishes the owner activity if one is set, logs out and calls the application's
        // onBootstrap. It then finishes every activity the tracker holds; a null tracker skips
        // only that last step.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            activity.finish();
        }
        LoginHelper.logout();
        PosApplication.getInstance().onBootstrap();
        ActivityTracker tracker = ((PosApplication) PosApplication.getInstance()).getActivityTracker();
        if (tracker != null) {
            tracker.finishAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOrderNoticeEvent(NewOrderNoticeEvent event) {
        if (event == null) {
            return;
        }
        Logger2.trace(TAG, CashierLogTags.logHomeModel("launcher 接收到事件" + event.toString()));
        if (event.mType == 201) {
            setDinnerHintVisible(true);
        } else if (event.mType == 101) {
            setOrderHintVisible(true);
        }
    }

    private void setOrderHintVisible(boolean visible) {
        if (CollectionUtils.isEmpty(launcherItems)) {
            return;
        }

        // Each matching item is updated in place, and only its position is redrawn through
        // notifyItemChanged.
        for (int index = 0; index < launcherItems.size(); index++) {
            LaunchItem item = launcherItems.get(index);
            if (item.launchIconType == ORDER_ITEM_TYPE) {
                item.isShowRedHint = visible;
                mRecyclerView.getAdapter().notifyItemChanged(index);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while the dialog is showing and the pending fragment state is
        // one of these four. Each state posts its own LauncherEvent with enabled set to false.
        // Returning true skips super.onKeyDown's back handling. Any other key or state falls
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing() &&
                (FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_WEBVIEW ||
                        FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_HELP_CENTER ||
                        FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_INTERNET_RESTAURANT ||
                        FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_STATEMENT)) {
            // 返回键：按待切换的页面发送对应事件并消费按键
            if (FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_INTERNET_RESTAURANT) {
                LauncherEvent launcherEvent = new LauncherEvent(18, false);
                launcherEvent.setEnabled(false);
                EventBusHelper.getBus().post(launcherEvent);
            } else if (FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_STATEMENT) {
                LauncherEvent launcherEvent = new LauncherEvent(21, false);
                launcherEvent.setEnabled(false);
                EventBusHelper.getBus().post(launcherEvent);
            } else if (FragmentSwitcher.getPendingState() == FragmentSwitcher.STATE_WEBVIEW) {
                LauncherEvent launcherEvent = new LauncherEvent(22, false);
                launcherEvent.setEnabled(false);
                EventBusHelper.getBus().post(launcherEvent);
            } else {
                LauncherEvent launcherEvent = new LauncherEvent(19, false);
                launcherEvent.setEnabled(false);
                EventBusHelper.getBus().post(launcherEvent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterFragment(LauncherEvent event) {
        if (event == null) {
            return;
        }
        if (event.getFragmentKey() == FragmentSwitcher.KEY_ONLINE_BUFFET) {
            setDinnerHintVisible(false);
        } else if (event.getFragmentKey() == FragmentSwitcher.KEY_WAIMAI) {
            setOrderHintVisible(false);
        }
    }

    private void setDinnerHintVisible(boolean visible) {
        if (CollectionUtils.isEmpty(launcherItems)) {
            return;
        }
        // Works the same way as setOrderHintVisible, but for DINNER_ITEM_TYPE items.
        for (int index = 0; index < launcherItems.size(); index++) {
            LaunchItem item = launcherItems.get(index);
            if (item.launchIconType == DINNER_ITEM_TYPE) {
                item.isShowRedHint = visible;
                mRecyclerView.getAdapter().notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExitEvent(SubMenuEvent event) {
        if (event == null) {
            return;
        }

        Logger2.trace(TAG, CashierLogTags.logHomeModel("launcher 接收到App退出事件"));
        presenter.checkUnRotaOrder();
    }

    public void refresh() {
        // Any exception from redrawing or reading the account is logged and swallowed, so
        // reloadLauncherData and other callers never see it.
        try {
            adapter.notifyDataSetChanged();
            updateAccountInfo();
        } catch (Exception ex) {
            Logger2.error(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void show() {
        // Each show registers config listening, paired with the unregister in dismiss. The reload
        // is posted, not run inline, so it happens after show returns, on uiHandler's thread.
        super.show();
        registerConfigListener();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                reloadLauncherData();
            }
        });
        LauncherClickTracker.reportPageShow(getPageName());
    }

    /**
     * 更新蒙层展示
     */
    private void updateMaskVisibility() {
        // The mask is hidden only when this is not the first launch and guide state 64 is
        // inactive. isFirstLaunchMask is evaluated first on every call and stores its flag, so
        // once it has answered true, later calls answer false.
        if (!isFirstLaunchMask() && !GuideInstance.INSTANCE.getGuideState(64).isActive()) {
            mLauncherMask.setVisibility(View.GONE);
        } else {
            mLauncherMask.setVisibility(View.VISIBLE);
            GuideInstance.INSTANCE.getGuideState(64).isComplete();

            boolean dinner = ConfigCenter.getBusinessConfigService().isSupportDinner();
            boolean snack = ConfigCenter.getBusinessConfigService().isSupportSnack();

            // If both dinner and snack are supported, launcher_mask_11 is used; if only one or
            // neither is, launcher_mask_10.
            if (dinner && snack) {
                mLauncherMask.setImageDrawable(ResourceUtils.getDrawable(R.drawable.launcher_mask_11));
            } else {
                mLauncherMask.setImageDrawable(ResourceUtils.getDrawable(R.drawable.launcher_mask_10));
            }
        }
    }

    private boolean isFirstLaunchMask() {
        Preferences preferences = ConfigCenter.getSharedPreferences();
        // Missing preferences count as not first. With the flag unset, the method writes true and
        // commits synchronously before returning true.
        if (preferences == null) {
            return false;
        }
        boolean isFirst = preferences.getBoolean(LAUNCHER_MASK_KEY, false);
        if (!isFirst) {
            preferences.putBoolean(LAUNCHER_MASK_KEY, true).commit();
            return true;
        } else {
            return false;
        }
    }

    private void reloadLauncherData() {
        // Rebuilds the list from the presenter, logs the dinner and snack support flags, then
        // redraws through refresh.
        if (presenter == null) {
            return;
        }
        launcherItems = presenter.buildLauncherItems();
        Logger2.trace(TAG, MessageFormat.format("支持正餐：{0}，快餐：{1}",
                ConfigCenter.getBusinessConfigService().isSupportDinner(),
                ConfigCenter.getBusinessConfigService().isSupportSnack()));
        refresh();
    }

    @Override
    public void dismiss() {
        // Each dismiss reports the page and unregisters the handler that show registered.
        super.dismiss();
        LauncherClickTracker.reportPageClick(getPageName());
        unregisterConfigListener();
    }

    private void registerConfigListener() {
        // Listens for three CONFIG actions: BUSINESS, POI_BUSINESS and POI_INFO. Any such message
        // with a non-null action reloads the launcher data.
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.BUSINESS));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.POI_BUSINESS));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.POI_INFO));
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage message) {
                if (message == null || message.getAction() == null) {
                    return;
                }
                Logger2.trace(TAG, CONFIG_UPDATE_PREFIX +
                        "onHandleMessage: Launcher页面收到配置更新数据" + message.toString());
                reloadLauncherData();
            }
        };
        PosMessageSender.registerHandler(messageSender, handler);
    }

    private void unregisterConfigListener() {
        // Unregisters the registry created by the latest show.
        PosMessageSender.unregisterHandler(messageSender);
    }

    public String getPageName() {
        // Computed once by the page-id utility and cached, so show, dismiss and item clicks all
        // report the same name.
        if (pageName == null) {
            pageName = PageCidUtil.getPageCid(this);
        }
        return pageName;
    }

    private void dismissDialogByKey(String key) {
        // Dismisses only when a dialog is stored under the key, is still reachable and is showing.
        // The map entry stays until putDialog replaces it.
        if (dialogs.get(key) != null && dialogs.get(key).get() != null && dialogs.get(key).get().isShowing()) {
            dialogs.get(key).get().dismiss();
        }
    }

    private void putDialog(String key, Dialog dialog) {
        // Replaces any earlier entry for the same key.
        this.dialogs.put(key, new WeakReference<>(dialog));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static boolean isPhoneNumber(String text) {
        // matches requires the whole string to fit, so "1381234567" (10 digits) and
        // "+8613812345678" both fail.
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * Masks the middle four digits, e.g. "13812345678" becomes "138****5678".
     */
    private static String maskPhoneNumber(String phone) {
        // Shorter strings are returned unchanged. Here it only receives strings that passed
        // isPhoneNumber, which are exactly 11 characters long.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private void updateUserName() {
        String currentUserName = UserCenter.INSTANCE.getUserName();
        // A user name that is a phone number is shown masked, any other name as is, and a null or
        // empty name as "".
        if (!TextUtils.isEmpty(currentUserName) && isPhoneNumber(currentUserName)) {
            mTvAccountNum.setText(maskPhoneNumber(currentUserName));
        } else {
            mTvAccountNum.setText(TextUtils.isEmpty(currentUserName) ? "" : currentUserName);
        }
    }

    /**
     * Launcher Item的布局
     */
    class LauncherRvViewHolder extends RecyclerView.ViewHolder {

        /**
         * 启动IconView
         */
        @BindView(R.id.iv_launcher_icon)
        ImageView mIvLauncherIcon;

        /**
         * 副图标
         */
        @BindView(R.id.iv_launcher_sub_icon)
        ImageView mIvLauncherSubIcon;

        /**
         * 菜单名称
         */
        @BindView(R.id.tv_launcher_icon_name)
        TextView mTvLauncherMenuName;

        /**
         * 主布局
         */
        @BindView(R.id.layout_launcher_item)
        View mLayoutLauncherItem;

        LauncherRvViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through
            // LauncherDialog$LauncherRvViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final LaunchItem item) {
            // The background is set only when launchIconResId is not -1; otherwise the view keeps
            // its current background.
            if (item.launchIconResId != -1) {
                mIvLauncherIcon.setBackground(ResourceUtils.getDrawable(item.launchIconResId));
            }

            mTvLauncherMenuName.setText(item.launchIconName);

            // The listener captures this item, so a rebound holder gets a new listener for its new
            // item. A click passes the item to the presenter, then reports the click with the
            // item's type.
            mLayoutLauncherItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.jumpToFragment(item);
                    LauncherClickTracker.reportElementClick(getPageName(), item.launchIconType);
                }
            });

            if (item.isShowRedHint) {
                // setCompoundDrawables draws with the drawable's own bounds, so these are set
                // first to x8 by y8 pixels. The dot sits left of the name, with x10 padding.
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.launcher_red_hint);
                drawable.setBounds(0, 0,
                        ResourceUtils.getDimensionPixelSize(R.dimen.x8),
                        ResourceUtils.getDimensionPixelSize(R.dimen.y8));
                mTvLauncherMenuName.setCompoundDrawablePadding(
                        ResourceUtils.getDimensionPixelSize(R.dimen.x10));
                mTvLauncherMenuName.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Holders are reused, so the dot is cleared explicitly; otherwise a dot drawn for
                // an earlier item would remain.
                mTvLauncherMenuName.setCompoundDrawables(null, null, null, null);
            }

            // For the same reuse reason, the sub icon is set in both branches. GONE also removes
            // its space when the item has none.
            if (item.isShowSubIcon) {
                mIvLauncherSubIcon.setVisibility(View.VISIBLE);
                mIvLauncherSubIcon.setImageResource(item.launchSubIconResId);
            } else {
                mIvLauncherSubIcon.setVisibility(View.GONE);
            }
        }
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Read once per decoration. Every item is offset by this size on its right and bottom, and
         * not at all on its top or left.
         */
        private int spacing = ResourceUtils.getDimensionPixelSize(R.dimen.xn10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.bottom = spacing;
            outRect.right = spacing;
        }
    }

    private class LauncherAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params, but the view is not attached here because
            // RecyclerView attaches it. The item view is made non-focusable.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.laucher_item, parent, false);
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new LauncherRvViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LauncherRvViewHolder) {
                ((LauncherRvViewHolder) holder).bind(launcherItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero items, so nothing is bound until the presenter has built
            // one.
            return CollectionUtils.isEmpty(launcherItems) ? 0 : launcherItems.size();
        }
    }
}
