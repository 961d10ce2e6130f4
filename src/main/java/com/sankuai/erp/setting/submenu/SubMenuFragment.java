/*
 * Shows the cashier app's "more" page. It fills in the device name, IP address, version, app key,
 * store name and user name, and routes taps through a table that maps view ids to actions.
 * onCreate builds the presenter, and initComponent loads the default SharedPreferences.
 * onViewCreated then binds and fills the views and registers the actions. On a tap, the action is
 * looked up by view id: some actions call the presenter, some post a SubShowFragmentEvent on the
 * event bus, and others call the component center or the upgrade checker. Presenter requests are
 * cancelled both when state is saved and when the fragment is destroyed.
 */
package com.sankuai.erp.setting.submenu;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.AppConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.LogSwitch;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpdateChecker;
import com.sankuai.erp.platform.component.upgrade.UpgradeConfig;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.event.SubShowFragmentEvent;
import com.sankuai.erp.setting.weight.WeightDialog;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

/**
 * 收银应用更多页面Fragment
 */
public class SubMenuFragment extends BasePosFragment implements View.OnClickListener, SubMenuContract.View2 {

    public static final String TAG = "SubMenuFragment";
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private static final int MAX_CLICK_COUNT = 10;
    private static final int CLICK_INTERVAL_MS = 500;

    /**
     * Created in onCreate with this fragment as its view, and replaceable later through
     * setPresenter or bindPresenter.
     */
    private SubMenuContract.Presenter presenter;
    /**
     * Assigned in initComponent and read by updateInfo, so initComponent must have run before
     * initViews fills the views.
     */
    private SharedPreferences sharedPreferences;
    private TextView poiNameView;
    private TextView mobileNameView;
    private TextView mainPosView;
    private TextView mainPosTitleView;
    private TextView ipAddressView;
    private TextView versionNameView;
    private TextView posBuildView;
    private TextView extraTextView;
    private WeightDialog weightDialog;

    private long lastClickTime;
    private int clickCount;
    /**
     * Generated in onViewCreated and passed to every StatisticsUtil.trackClick call along with
     * getCid().
     */
    public String pageId;

    @Override
    public void setPresenter(@NonNull SubMenuContract.Presenter presenter) {

        // Goes through bindPresenter so that both entry points share the same checked assignment.
        this.bindPresenter(presenter);
    }

    public static SubMenuFragment newInstance() {
        SubMenuFragment fragment = new SubMenuFragment();
        // An empty Bundle is set so that getArguments() returns a non-null bundle for this
        // fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are bound first, then the actions the listeners look up are
        // registered. pageId is read only when an action fires, so it can be set last.
        initViews(view);
        registerClickActions();
        pageId = PageCidUtil.generatePageId(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view exists, so it is already present when
        // onSaveInstanceState or onDestroy call cancelRequests.
        presenter = new SubMenuPresenterImpl(this);
    }

    /**
     * 行为：按钮id
     */
    private SparseArray<ClickAction> actionMap = new SparseArray<>();

    /**
     * 注册所有行为
     */
    private void registerClickActions() {

        // registerClickActions runs on every onViewCreated. SparseArray.put replaces the value for
        // an existing key, so a re-created view overwrites the same nine entries instead of adding
        // duplicates.
        actionMap.put(R.id.btn_sub_menu_question_feedback, new FeedbackClick());
        actionMap.put(R.id.btn_sub_menu_operating_info, new OperatingInfoClick());
        actionMap.put(R.id.tv_sub_menu_login_out, new LogoutClick());
        actionMap.put(R.id.ll_sub_menu_diagnostic_center, new DiagnosticClick());
        actionMap.put(R.id.ll_sub_menu_open_moneybox, new MoneyBoxClick());
        actionMap.put(R.id.ll_sub_menu_popwindow_download, new DownloadPopClick());
        actionMap.put(R.id.ll_sub_menu_popwindow_update, new UpdateClick());
        actionMap.put(R.id.ll_sub_menu_app_download, new AppDownloadClick());
        actionMap.put(R.id.tv_sub_menu_about_pos_build, new AboutClick());

    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews already set the IP address once. Refreshing it here picks up any network
        // change made while the fragment was paused.
        updateIpAddress();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2_sub_menu_fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 不需要关注可见性变化
    }


    private void updateIpAddress() {
        ipAddressView.setText(NetworkUtils.getLocalIpv4Address());
    }

    protected void initViews(View view) {
        poiNameView = view.findViewById(R.id.tv_sub_menu_poiName);
        mobileNameView = view.findViewById(R.id.tv_sub_menu_mobile_name);

        mainPosView = view.findViewById(R.id.tv_sub_menu_about_mainpos);
        ipAddressView = view.findViewById(R.id.tv_sub_menu_about_ip_address);
        versionNameView = view.findViewById(R.id.tv_sub_menu_about_version_name);
        posBuildView = view.findViewById(R.id.tv_sub_menu_about_pos_build);
        mainPosTitleView = view.findViewById(R.id.tv_sub_menu_about_mainpos_title);

        // Ten views get this listener, but only nine ids are registered in actionMap. A tap on the
        // version-name view therefore logs and returns without doing anything.
        view.findViewById(R.id.btn_sub_menu_question_feedback).setOnClickListener(this);
        view.findViewById(R.id.btn_sub_menu_operating_info).setOnClickListener(this);
        view.findViewById(R.id.tv_sub_menu_login_out).setOnClickListener(this);
        view.findViewById(R.id.ll_sub_menu_diagnostic_center).setOnClickListener(this);
        view.findViewById(R.id.ll_sub_menu_open_moneybox).setOnClickListener(this);
        view.findViewById(R.id.ll_sub_menu_popwindow_download).setOnClickListener(this);
        view.findViewById(R.id.ll_sub_menu_popwindow_update).setOnClickListener(this);
        view.findViewById(R.id.tv_sub_menu_about_version_name).setOnClickListener(this);
        view.findViewById(R.id.tv_sub_menu_about_pos_build).setOnClickListener(this);
        view.findViewById(R.id.ll_sub_menu_app_download).setOnClickListener(this);

        // Called last so that every TextView field is already bound before its text is set.
        updateInfo();
    }

    private void updateInfo() {
        // Only a device that is not the master replaces the title text. On the master device, the
        // title from the layout stays.
        if (!PosPreferences.isMasterPos(this.getContext())) {
            this.mainPosTitleView.setText(R.string.sub_menu_master_slave_title);
        }
        // Reads the "device_name" preference and falls back to an empty string when it is absent.
        this.mainPosView.setText(sharedPreferences.getString("device_name", ""));
        this.ipAddressView.setText(NetworkUtils.getLocalIpv4Address());
        this.versionNameView.setText(BaseConfig.versionName);
        String posBuild = AppConfig.getInstance().getAppKey();
        this.posBuildView.setText(posBuild);
        this.poiNameView.setText(UserCenter.INSTANCE.getCurrentPoiName());
        String userName = UserCenter.INSTANCE.getUserName();
        // Only a name made entirely of 11 digits starting with 1 is grouped. For example,
        // "13812345678" is shown as "138 1234 5678", while "admin" is shown unchanged and a null
        // or empty name is shown as "".
        if (!TextUtils.isEmpty(userName) && isMobileNumber(userName)) {
            this.mobileNameView.setText(formatMobileNumber(userName));
        } else {
            this.mobileNameView.setText(TextUtils.isEmpty(userName) ? "" : userName);
        }
    }

    @Override
    protected void initComponent() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public void onClick(View v) {
        Logger2.info(TAG, LogMessages.formatViewMessage("- onClick..."));

        // SparseArray.get returns null for an id with no registered action, and the early return
        // handles that case.
        ClickAction action = actionMap.get(v.getId());
        if (action == null) {
            return;
        }

        action.perform();

    }

    /**
     * 打开钱箱
     */
    private void openMoneyBox() {
        // The request code is the user id cast to int. Only the granted callback is supplied, and
        // it forwards to the presenter. The click is tracked as soon as check returns, whatever
        // the permission outcome.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(Permission.Table.OPEN_MONEYBOX).setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setOptions(1)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.openMoneyBox();
                    }

                }).check(new PosPermissionHandler(getFragmentManager()));
        StatisticsUtil.trackClick(pageId, getCid(), "b_4kayn13j");
    }

    private void flushDebugLog() {
        if (AppEnvironment.isTestMode()) {
            EventTracker.flush();
        }
    }

    private void handleDebugTap() {
        long current = System.currentTimeMillis();
        if ((current - lastClickTime) <= CLICK_INTERVAL_MS) {
            clickCount += 1;
        } else {
            clickCount = 0;
        }
        lastClickTime = current;
        if (clickCount > MAX_CLICK_COUNT) {
            return;
        }
        if (clickCount == MAX_CLICK_COUNT) {
            LogSwitch.enabled = true;
            ToastUtils.show("开启日志模式");
            // 4.4以上打开WebView调试
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } else if (clickCount >= (MAX_CLICK_COUNT - 3)) {
            ToastUtils.show(MessageFormat.format("剩余点击{0}次", MAX_CLICK_COUNT - clickCount));
        }

    }

    private void logout() {
        // Logging out goes through the presenter, which dispatches ActionCode.ACTION_DOWNLOAD
        // through SubMenuRouter.
        presenter.requestAppDownload();
    }

    @Override
    public void showError(String error) {
        // Returns without building a dialog when isUnavailable() is true. The presenter routes
        // both success text and error messages through this method.
        if (isUnavailable()) {
            return;
        }
        // The dialog has a single button, cannot be cancelled and ignores touches outside it, so
        // the only way to close it is the button, which calls dismiss.
        MessageDialog.builder().setMessage(error).setRightText("知道了").setSingleButton(true)
                .setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false).build(getContext()).show();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void bindPresenter(@NonNull SubMenuContract.Presenter presenter) {
        this.presenter = PriceFormatUtil.checkNotNull(presenter);
    }

    /**
     * 打开诊断中心，由组件中心调用进行打开
     */
    private void openDiagnosticCenter() {
        Logger2.info(TAG, "打开诊断中心");

        // The component center routes the call by group and path. The body "diagnosis" is passed
        // to that route as its payload.
        CcpData ccpData = CcpData.builder().setComponentGroup("com.sankuai.erp.component.print")
                .setPath("PrintRounterCCP").setBody("diagnosis").build();
        ComponentCenter.call(getActivity(), ccpData);
    }

    /**
     * 下载配置信息
     */
    private void downloadConfig() {
        // Dispatches ACTION_DOWNLOAD_CONFIG only when the app network is connected. Otherwise it
        // only shows a toast and sends nothing.
        if (NetworkUtils.isConnectedToAppNetwork()) {
            // 下载配置
            SubMenuRouter.dispatch(new ActionCode(ActionCode.ACTION_DOWNLOAD_CONFIG));
        } else {
            ToastUtils.show("网络连接已经断开，暂时无法下载配置数据");
        }
    }

    /**
     * 显示秤类设备
     */
    private void showWeightDialog() {
        if (weightDialog == null) {
            weightDialog = new WeightDialog(getContext());
        } else {
            weightDialog.init();
        }
        weightDialog.show();
    }

    /**
     * 获取最新版本
     */
    private void checkAppUpdate() {
        if (NetworkUtils.isConnectedToAppNetwork()) {
            // These static UpgradeConfig fields are written on every online tap, just before
            // checkUpdate is called. Offline taps change none of them and only show a toast.
            UpgradeConfig.downloadFileName = getString(R.string.platform_download_filename);
            UpgradeConfig.evaName = PosBuildConfig.INSTANCE.EVA_NAME;
            UpgradeConfig.titlePrefix = "收银V";
            UpgradeConfig.tenantId = PriceFormatUtil.valueOrDefault(UserCenter.INSTANCE.getCurrentTenantId(), -1);
            UpdateChecker.checkUpdate(true, getActivity());
        } else {
            ToastUtils.show("POS已离线,无法检测最新版本,请在线后重试");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Together with onDestroy, this ensures the presenter's pending loads are cancelled
        // whenever the page's state is saved or the page goes away.
        presenter.cancelRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public String getCid() {
        // A fixed page id that is sent with every click-tracking call on this page.
        return "c_5r5pzvwy";
    }

    class AboutClick implements ClickAction {

        @Override
        public void perform() {

        }

    }

    class UpdateClick implements ClickAction {

        @Override
        public void perform() {
            checkAppUpdate();
            StatisticsUtil.trackClick(pageId, getCid(), "b_pby8j830");
        }

    }

    class DownloadPopClick implements ClickAction {

        @Override
        public void perform() {
            downloadConfig();
            StatisticsUtil.trackClick(pageId, getCid(), "b_wdpenzs0");
        }

    }

    class MoneyBoxClick implements ClickAction {

        @Override
        public void perform() {
            openMoneyBox();
        }
    }

    class DiagnosticClick implements ClickAction {

        @Override
        public void perform() {
            openDiagnosticCenter();
        }

    }

    class LogoutClick implements ClickAction {

        @Override
        public void perform() {
            logout();
            StatisticsUtil.trackClick(pageId, getCid(), "b_gw3gxyyl");
        }
    }

    class OperatingInfoClick implements ClickAction {

        @Override
        public void perform() {
            StatisticsUtil.trackClick(pageId, getCid(), "b_3qrn2s4h");
            SubShowFragmentEvent event = new SubShowFragmentEvent();
            // Unlike the other actions, this one does not open the page itself. It posts an event
            // that names the target fragment by a string, and a new event object is built for each
            // tap.
            event.setFragmentType("OperatingInfoFragment");

            EventBusHelper.getBus().post(event);
        }
    }

    class FeedbackClick implements ClickAction {

        @Override
        public void perform() {
            StatisticsUtil.trackClick(pageId, getCid(), "b_95lrtv9f");
            SubShowFragmentEvent event = new SubShowFragmentEvent();
            event.setFragmentType("FeedbackFragment");
            EventBusHelper.getBus().post(event);
        }

    }

    class AppDownloadClick implements ClickAction {
        @Override
        public void perform() {
            StatisticsUtil.trackClick(pageId, getCid(), "b_klkt75xz");
            SubShowFragmentEvent event = new SubShowFragmentEvent();
            event.setFragmentType("AppDownloadFragment");
            EventBusHelper.getBus().post(event);
        }
    }

    /**
     * The implementations are inner, non-static classes, so they can call the fragment's private
     * methods and read pageId.
     */
    interface ClickAction {

        void perform();

    }


    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static boolean isMobileNumber(String text) {
        // String.matches must match the whole string. So "13812345678" passes, while
        // "+8613812345678" and "138-1234-5678" fail.
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * Groups an 11-digit mobile number as 3-4-4, for example "138 1234 5678".
     */
    private static String formatMobileNumber(String number) {
        // Returns any input that is not exactly 11 characters unchanged, including null. The three
        // substrings cover indices 0–2, 3–6 and 7–10.
        if (number == null || number.length() != 11) {
            return number;
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
    }
}
