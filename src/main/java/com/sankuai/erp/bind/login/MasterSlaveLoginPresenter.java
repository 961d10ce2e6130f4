/*
 * Drives login and device binding for a cash register that is either the master or a slave of one.
 * An account login click stores the login info and checks the master register; the network check
 * then picks ePassport or offline login, and success or failure reaches the view through the
 * superclass callbacks. Binding first fetches a device id from the platform service, saves it, and
 * then calls the cloud bind. Every request is collected in a CompositeSubscription so it can be
 * cleared, except the store membership check, which uses its own set. Master register search
 * depends on release having first created the receive helper.
 */
package com.sankuai.erp.bind.login;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.epassport.EPassportPresenter;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.search.MasterPosInfoReceiveHelper;
import com.sankuai.erp.bind.search.MulticastReceiver;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.bind.utils.LoginFieldFiller;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 登录功能的业务逻辑类
 */
public class MasterSlaveLoginPresenter extends EPassportPresenter implements LoginContract.LoginPresenter {

    public static final String TAG = "MasterSlaveLoginPresenter";

    /**
     * Holds bind, login and network-check requests so that clearSubscriptions can cancel them
     * together.
     */
    private final CompositeSubscription subscriptions;
    private LoginContract.LoginView view;
    private MasterPosInfoReceiveHelper searchHelper;
    private RxBindCloudService cloudService;
    private RxBindPlatformService platformService;

    /**
     * Multicast callback used while device search is active; a device already shown as a master
     * register is reported to the view only when the helper accepts it and a view is attached.
     */
    private MulticastReceiver.DeviceInfoListener deviceListener = new MulticastReceiver.DeviceInfoListener() {
        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            if (!MasterPosInfoReceiveHelper.handleDeviceInfo(deviceInfo)) {
                return;
            }
            if (isViewDetached()) {
                return;
            }
            view.showAlreadyHasMasterPosDialog(deviceInfo);
        }
    };


    MasterSlaveLoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        setWorkFlowType(WorkFlowType.LOGIN);
        poiSubscriptions = new CompositeSubscription();
        cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
    }

    /**
     * 根据当前登录模式, 离线绑定 or 在线登录
     */
    @Override
    public void loginWithCurrentMode() {
        // The default is true, so a missing flag leads to offline binding rather than online
        // login.
        boolean isOfflineLogin = preferences.getBoolean("current_is_offline_login", true);
        if (isOfflineLogin) {
            bindDeviceOffline();
        } else {
            startOnlineLogin();
        }
    }

    private void bindDeviceOffline() {
        bindDevice(false);
    }

    /**
     * With forceBind false this is a normal bind; the view's force-bind dialog lets the user retry
     * with true after error 11100 or 11104.
     */
    @Override
    public void bindDevice(boolean forceBind) {
        subscriptions.add(
                fetchDeviceIdAndBind(forceBind)
                        .compose(RxTransformers.<String>unwrapAndSchedule()).
                        subscribe(new ProgressSubscriber<String>(view) {
                            @Override
                            protected void onSuccess(String data) {
                                if (!TextUtils.isEmpty(data)) {
                                    saveDeviceName(data);
                                }

                                // These three flags are written together in one apply, after the
                                // device name, and only when binding succeeds; the success event
                                // goes to the component center before the self-check page opens.
                                SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
                                editor.putBoolean("is_need_recover_data", true);
                                editor.putBoolean("is_new_bind_poi", true);
                                editor.putBoolean("is_need_update_config", true);
                                editor.apply();
                                ComponentCenter.send(new CcpData.CcpDataBuilder()
                                        .setComponentGroup("group_component_binding")
                                        .setPath("com.sankuai.erp.binding.bind_poi_success").build());
                                view.jumpToSelfCheckPage();
                            }

                            @Override
                            protected void onApiError(ApiException e) {
                                // Error codes pick the dialog: 11100 and 11104 offer a forced
                                // bind, 11500 and any unlisted code show an error dialog, and
                                // 11105, 11107 and 11108 show the device dialog. Each falls back
                                // to its default text when the exception has no message to show.
                                if (e.getCode() == 11100
                                        || e.getCode() == 11104) {
                                    view.showForceBind(e.getShowMessage("绑定失败，系统出现故障"));
                                } else if (e.getCode() == 11500) {
                                    view.showErrorDialog(e.getShowMessage("服务器返回数据异常，请稍后再试"));
                                } else if (e.getCode() == 11105) {
                                    view.showErrorDeviceDialog(e.getShowMessage("您使用的设备未适配，无法使用示例餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                                } else if (e.getCode() == 11107) {
                                    view.showErrorDeviceDialog(e.getShowMessage("您使用的设备未适配，无法使用示例餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                                } else if (e.getCode() == 11108) {
                                    view.showErrorDeviceDialog(e.getShowMessage("您使用的设备未适配，无法使用示例餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                                } else {
                                    view.showErrorDialog(e.getShowMessage("绑定失败，系统出现故障"));
                                }
                                // Logged after the dialog for every API error, whatever its code.
                                BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + e.getMessage());
                            }
                        }));
    }

    /**
     * A stored device id of 0 means none has been saved yet, so a new one is fetched before the
     * page changes.
     */
    private void startOnlineLogin() {
        int deviceId = preferences.getInt("device_id", 0);
        Subscription subscription;
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            // On the master register binding runs in the background with an empty subscriber, and
            // the self-check page opens without waiting for the result.
            subscription = bindAndRun();
            view.jumpToSelfCheckPage();
        } else if (deviceId == 0) {
            subscription = initDeviceId();
        } else {
            // With a saved id, such as 42, the bind is re-sent using that id and the page opens at
            // once; errors from this request are silently ignored.
            subscription = bindWithDeviceId(deviceId);
            view.jumpToSelfCheckPage();
        }
        subscriptions.add(subscription);
    }

    private Subscription bindAndRun() {
        return requestBind()
                .compose(RxTransformers.<String>unwrapAndSchedule())
                .subscribe(BaseSubscriber2.<String>emptySubscriber());
    }

    private Subscription initDeviceId() {
        return requestBind()
                .compose(RxTransformers.<String>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    protected void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            saveDeviceName(data);
                        }
                        view.jumpToSelfCheckPage();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showErrorPrompt(e.getShowMessage("初始化设备标识出错 请检查网络"));
                    }
                });
    }

    private Observable<ApiResponse<String>> requestBind() {
        return fetchDeviceIdAndBind(false);
    }

    /**
     * Chains two requests: the platform device id result is stored locally before the cloud bind
     * is sent, so the id is already saved even if the bind fails.
     */
    private Observable<ApiResponse<String>> fetchDeviceIdAndBind(final boolean forceBind) {
        return platformService.getDeviceId()
                .flatMap(new Func1<ApiResponse<Integer>, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(ApiResponse<Integer> response) {
                        Integer deviceId = response.getData();
                        // commit writes at once, so the id is saved before the bind request below
                        // is built.
                        editor.putInt("device_id", deviceId).commit();
                        userCenter.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);
                        AppConfigUtil.saveDeviceId(String.valueOf(deviceId));
                        // The bind carries the serial number, whether hardware apps are installed,
                        // the current store id and the force flag; its data string is later saved
                        // as the device name.
                        return cloudService.bind("application/json",
                                DeviceUtil.getSerialNumber(),
                                DeviceUtil.hasInstalledHardwareApps(),
                                userCenter.getCurrentPoiId(),
                                forceBind);
                    }
                });
    }

    private Subscription bindWithDeviceId(int deviceId) {
        // Re-saves the id it was given, keeping the stored value unchanged.
        editor.putInt("device_id", deviceId).commit();
        return cloudService.bind("application/json",
                DeviceUtil.getSerialNumber(),
                DeviceUtil.hasInstalledHardwareApps(),
                userCenter.getCurrentPoiId(),
                false)
                .compose(RxTransformers.<String>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    protected void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            saveDeviceName(data);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                    }
                });
    }

    @Override
    public void verifyMasterPos(final String username) {
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            view.doLogin();
            return;
        }

        // lsService is inherited; the POS info it returns describes the master register this slave
        // is talking to.
        Subscription subscription = lsService.getPosInfo()
                .compose(RxTransformers.<DeviceInfo>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<DeviceInfo>(view) {
                    @Override
                    protected void onSuccess(DeviceInfo data) {
                        if (isPosChanged(data)) {
                            // A missing IP is filled from the saved master address, or from
                            // HostManager's master URL when none is saved, so the change dialog
                            // always has an address to show.
                            if (GsonUtils.isEmpty(data.ipAddress)) {
                                data.ipAddress = preferences.getString("master_pos_ip",
                                        HostManager.masterPosUrl());
                            }
                            view.showChangePosDialog(data, username);
                        } else {
                            view.doLogin();
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Failure to reach the master still passes the username on, so the dialog
                        // can keep the login going.
                        view.showConnectFailDialog(e.getShowMessage("连接主收银失败"), username);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Uses the loginInfo stored by onAccountLoginClick, so it must run after a click has set it.
     */
    private void loginWithEPassport() {
        BindLog.warn(TAG, "epassport login");
        view.showLoading();
        subscriptions.add(EPassportSDK.getInstance().accountLogin(view.getContext(),
                loginInfo, new LoginCallback(this)));
    }

    private void saveDeviceName(String deviceName) {
        // Uses an editor from the inherited preferences rather than the inherited editor field,
        // and saves without blocking.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_name", deviceName);
        editor.apply();
    }

    /**
     * True when any of store, tenant or master POS id differs from the saved value. A missing
     * saved key reads as Integer.MIN_VALUE, so a device reporting poiId 100 with nothing saved
     * counts as changed.
     */
    private boolean isPosChanged(DeviceInfo device) {
        return !ObjectUtils.equalsNullSafe(device.poiId, preferences.getInt("current_poi_id", Integer.MIN_VALUE)) ||
                !ObjectUtils.equalsNullSafe(device.tenantId, preferences.getInt("current_tenant_id", Integer.MIN_VALUE)) ||
                !ObjectUtils.equalsNullSafe(device.posId, preferences.getInt("master_pos_pos_id", Integer.MIN_VALUE));
    }

    @Override
    public void release() {
        // Points local POS calls at this device when it is the master, otherwise at the saved
        // master IP, with localhost as the fallback.
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            ApiManager.getInstance().setLocalPosUrl("localhost");
        } else {
            ApiManager.getInstance().setLocalPosUrl(preferences.getString("master_pos_ip", "localhost"));
        }

        // This is the only place searchHelper is assigned, so startDeviceSearch and
        // stopDeviceSearch do nothing until release has run.
        searchHelper = MasterPosInfoReceiveHelper.getInstance();
        searchHelper.startReceiver();

        AppConfigUtil.savePoiAndTenant();
    }

    public boolean isViewDetached() {
        return view == null;
    }

    @Override
    public void startDeviceSearch() {
        if (searchHelper != null) {
            searchHelper.addListener(deviceListener);
        }
    }

    @Override
    public void stopDeviceSearch() {
        if (searchHelper != null) {
            searchHelper.removeListener(deviceListener);
        }
    }

    @Override
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void onAccountLoginClick(AccountLoginInfo accountLoginInfo) {
        // A tenant id of -1 means no tenant has been saved; the click is then only logged and
        // login does not start.
        int tenantId = preferences.getInt("current_tenant_id", -1);
        if (tenantId == -1) {
            BindLog.notice(TAG, "tenantId is -1");
            return;
        }
        AccountLoginInfo info = accountLoginInfo;
        // The tenant id becomes the part key before the info is stored for the later ePassport
        // call.
        info.setPartKey(String.valueOf(tenantId));
        this.loginInfo = info;
        // The login field is passed as the username so that failure and change dialogs can resume
        // with it.
        verifyMasterPos(info.getLogin().toString());
    }

    @Override
    public void onMobileLoginClick(MobileLoginInfo mobileLoginInfo) {

    }

    @Override
    protected BaseView2 getContext2() {
        return view;
    }

    @Override
    protected void onUserReady(UserInfo userInfo) {
        // Reads the flag with default false here, unlike loginWithCurrentMode, which defaults to
        // true.
        view.onLoginSuccess(preferences.getBoolean("current_is_offline_login", false));
    }

    @Override
    protected void showError(String message, boolean b) {
        view.onLoginFailure(message, b);
    }

    @Override
    protected FragmentActivity getActivity() {
        return view.getContext();
    }

    @Override
    protected void showLoading() {
        view.showLoading();

    }

    @Override
    protected void hideLoading() {
        view.dismissLoading();
    }

    @Override
    public void attachLoginFragment(BizLoginFragment fg) {
        LoginFieldFiller.fillSavedCredentials(fg);
    }

    @Override
    public void loginWithNetworkCheck() {
        // The loading dialog is shown here, so the subscriber below skips its own loading
        // handling.
        view.showLoading();
        // The optional logger records only the span of the network check; it is stopped on both
        // success and API error.
        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }

        Subscription subscription = loadFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean isPingThrough) {
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        // The network check result is written under current_is_offline_login: true
                        // goes on to ePassport login, false to offline login with the stored login
                        // info.
                        editor.putBoolean("current_is_offline_login", isPingThrough).commit();
                        BindLog.warn(TAG, "onSuccess-->isPingThrough=" + isPingThrough);
                        if (isPingThrough) {
                            loginWithEPassport();
                        } else {
                            offlineLogin(loginInfo);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.verbose("execute login failed ", e);
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        // An API error during the check still tries the ePassport login rather
                        // than offline login.
                        loginWithEPassport();
                    }

                    @Override
                    protected boolean shouldSkipLoading() {
                        return true;
                    }
                });
        subscriptions.add(subscription);
    }

    @NonNull
    private CompositeSubscription poiSubscriptions;

    @Override
    public void verifyPoiMembership() {
        Subscription subscription = cloudService.getPois()
                .compose(RxTransformers.<List<PoiInfo>>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<List<PoiInfo>>(view) {
                    @Override
                    protected void onSuccess(List<PoiInfo> data) {
                        // Collects the store ids this account belongs to; an empty list always
                        // ends in the error prompt.
                        List<Integer> ids = new ArrayList<>();
                        for (PoiInfo poiInfo : data) {
                            ids.add(poiInfo.getPoiId());
                        }
                        if (ids.contains(userCenter.getCurrentPoiId())) {
                            // Only a member of the current store goes on, and it takes the path
                            // chosen by the stored offline flag.
                            loginWithCurrentMode();
                        } else {
                            view.showErrorPrompt("您不是本门店员工不能登录，或者没有更新配置信息");
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.verbose(TAG, e);
                        view.showErrorPrompt("网络连接失败，请检查");
                    }
                });
        poiSubscriptions.add(subscription);
    }
}
