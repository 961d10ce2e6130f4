/*
 * Drives the staff login screen and the device binding that follows it, relaying each network
 * result to the view. A tap on login is checked against the stored tenant, then the master POS
 * info is compared with local settings. If nothing changed, a reachability check picks online
 * passport login or offline login. When loading is shown, the store list is verified. When it
 * hides, the device id is fetched and bound, and online logins also sync staff. Every request's
 * subscription goes into one composite that is cleared on view destroy. restoreState must run
 * before onViewStart for the multicast listener to be attached.
 */
package com.sankuai.erp.bind.newlogin;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.epassport.EPassportPresenter;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.search.MasterPosInfoReceiveHelper;
import com.sankuai.erp.bind.search.MulticastReceiver;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.component.net.rx.ServerException;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Extends the passport presenter and supplies its view hooks (context, activity, loading, errors,
 * user ready) by forwarding each to the login view.
 */
public class LoginNewPresenter extends EPassportPresenter implements LoginContract.LoginPresenter {


    private static final String TAG = "Bind_LoginNewPresenter";
    private LoginContract.LoginView view;
    private RxBindCloudService cloudService;
    private RxBindPlatformService platformService;
    /**
     * Holds every subscription started here; onViewDestroy clears it so callbacks stop reaching a
     * destroyed view.
     */
    private CompositeSubscription subscriptions;
    /**
     * Stays null until restoreState runs, and the start and stop hooks check for that.
     */
    private MasterPosInfoReceiveHelper poiSearcher;

    /**
     * The workflow type is set before any request, and both services come from the shared
     * ApiManager instance.
     */
    public LoginNewPresenter(LoginContract.LoginView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        setWorkFlowType(WorkFlowType.LOGIN);
        this.cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        this.platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
    }

    @Override
    public void onLoadingHidden() {
        // Reads the online flag that onPreLoginRequested stored from its reachability check, so
        // the binding path follows how the user logged in.
        if (BindSettings.INSTANCE.getCurrentOnlineLogin(true)) {
            loginOnline();
        } else {
            bindDevice();
        }
    }

    private void loginOnline() {
        // Passes false, so the normal online path never sends the skip flag as true.
        setSkipBinding(false);
    }

    @Override
    public void setSkipBinding(boolean skip) {
        // Requests a device id, binds it with the given skip flag, then unwraps the response and
        // schedules it. On success it stores the returned device name, broadcasts the bind event
        // and goes on to staff sync.
        Subscription sub = requestDeviceIdBinding(skip).compose(RxTransformers.<String>unwrapAndSchedule()).subscribe(new ProgressSubscriber<String>(view) {
            @Override
            protected void onSuccess(String deviceName) {
                BindLog.debug(TAG, "bindPos onSuccess, deviceName = " + deviceName);
                // An empty or null device name leaves the previously stored name unchanged.
                if (!TextUtils.isEmpty(deviceName)) {
                    BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                }
                // Sent before the staff sync starts, so other components hear of the bind even if
                // the staff request later fails.
                ComponentCenter.send(new CcpData.CcpDataBuilder()
                        .setComponentGroup("group_component_binding")
                        .setPath("com.sankuai.erp.binding.bind_poi_success")
                        .build());
                syncStaffInfo();
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Each listed error code picks its own dialog and fallback text, and
                // getShowMessage uses the fallback text only when the exception carries none. Any
                // other code ends in the generic failure message dialog.
                if (ex.getCode() == 11100 || ex.getCode() == 11104) {
                    view.showBindConfirmDialog(ex.getShowMessage("绑定失败，系统出现故障"));
                } else if (ex.getCode() == 11500) {
                    view.showMessageDialog(ex.getShowMessage("服务器返回数据异常，请稍后再试"));
                } else if (ex.getCode() == 11105) {
                    view.showProgressDialog(ex.getShowMessage("您使用的设备未适配，无法使用云帆餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                } else if (ex.getCode() == 11107) {
                    view.showProgressDialog(ex.getShowMessage("您使用的设备未适配，无法使用云帆餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                } else if (ex.getCode() == 11108) {
                    view.showProgressDialog(ex.getShowMessage("您使用的设备未适配，无法使用云帆餐饮系统青春版软件，请购买门店认证服务后继续使用。"));
                } else {
                    view.showMessageDialog(ex.getShowMessage("绑定失败，系统出现故障"));
                }
                // Logged after the dialog for every error code, including the fallback branch.
                BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + ex.getMessage());
            }
        });
        subscriptions.add(sub);
    }

    /**
     * Both outcomes store the same kind of account bean as current user and user data, then report
     * login success. A failed staff request never blocks the login.
     */
    private void syncStaffInfo() {
        Subscription sub = cloudService.getStaffTO().compose(RxTransformers.<StaffTO>unwrapAndSchedule()).subscribe(new ProgressSubscriber<StaffTO>(view) {

            @Override
            protected void onSuccess(StaffTO o) {
                BindLog.verbose(TAG, "getStaffAndSafe staffTO = " + o);
                AccountManagerBean accountManagerBean = new AccountManagerBean();
                accountManagerBean.setStaffTO(o);
                accountManagerBean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                BindSettings.INSTANCE.setCurrentUser(accountManagerBean);
                BindSettings.INSTANCE.setUserData(accountManagerBean);
                view.notifyLoginSuccess();
            }

            @Override
            protected void onApiError(ApiException ex) {
                BindLog.verbose(TAG, ex);
                // On failure a StaffTO is built holding only the login name from UserCenter, with
                // the tenant id still taken from the current user.
                AccountManagerBean accountManagerBean = new AccountManagerBean();
                StaffTO staffTO = new StaffTO();
                staffTO.setBizAcctLogin(UserCenter.INSTANCE.getUserName());
                accountManagerBean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                accountManagerBean.setStaffTO(staffTO);
                BindSettings.INSTANCE.setCurrentUser(accountManagerBean);
                BindSettings.INSTANCE.setUserData(accountManagerBean);
                view.notifyLoginSuccess();
            }
        });
        subscriptions.add(sub);
    }

    /**
     * Offline binding picks one of three paths: the master POS, a device with no stored id (0), or
     * a device with a stored id.
     */
    private void bindDevice() {

        final int deviceId = BindSettings.INSTANCE.getCurrentDeviceId();
        Subscription sub;

        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            // Login success is reported right after the request starts, without waiting for the
            // bind result.
            sub = bindPoiWithDefaultDevice();
            view.notifyLoginSuccess();
        } else {
            if (deviceId == 0) {
                // Only this branch waits for the result, so success is reported only after the
                // device id and bind both succeed.
                sub = bindNewDevice();
            } else {
                sub = bindMasterPos(deviceId);
                // The stored id is bound directly and success is reported at once. A bind failure
                // here is only logged.
                view.notifyLoginSuccess();
            }
        }
        subscriptions.add(sub);
    }

    private Subscription bindPoiWithDefaultDevice() {
        // The empty subscriber ignores the result, so neither success nor failure reaches the
        // view.
        return requestDeviceId().compose(RxTransformers.<String>unwrapAndSchedule()).subscribe(BaseSubscriber2.<String>emptySubscriber());
    }

    private Subscription bindNewDevice() {
        return requestDeviceId().compose(RxTransformers.<String>unwrapAndSchedule()).subscribe(new ProgressSubscriber<String>(view) {
            @Override
            protected void onSuccess(String deviceName) {
                BindLog.debug(TAG, "bindMasterPosWithNewDeviceId onSuccess deviceName = " + deviceName);
                if (!TextUtils.isEmpty(deviceName)) {
                    BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                }
                view.notifyLoginSuccess();
            }

            @Override
            protected void onApiError(ApiException ex) {
                // 初始化设备失败
                BindLog.debug(TAG, "bindMasterPosWithNewDeviceId onFailure " + ex);
                view.showToast(ex.getShowMessage("初始化设备标识出错 请检查网络"));
            }
        });
    }

    /**
     * Same chain as online binding but with skip fixed to false.
     */
    private Observable<ApiResponse<String>> requestDeviceId() {
        return requestDeviceIdBinding(false);
    }

    /**
     * Fetches the device id from the platform service and, in flatMap, turns it into the cloud
     * bind call. A response with null data becomes an error built from that response's code and
     * message, so the bind never runs.
     */
    private Observable<ApiResponse<String>> requestDeviceIdBinding(final boolean skip) {
        return platformService.getDeviceId().flatMap(new Func1<ApiResponse<Integer>, Observable<ApiResponse<String>>>() {
            @Override
            public Observable<ApiResponse<String>> call(ApiResponse<Integer> response) {
                if (response.getData() == null) {
                    return Observable.error(new ServerException(response.getErrorCode(), response.getErrorMsg(), true));
                }
                Integer deviceId = response.getData();
                // The id is saved to bind settings, to the inherited user center and the
                // UserCenter singleton, and to AppConfigUtil as text. For example, an id of 42 is
                // stored as 42 and as "42", and the current POI id is saved alongside it.
                BindSettings.INSTANCE.setCurrentDeviceId(deviceId);
                userCenter.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);
                UserCenter.INSTANCE.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);
                AppConfigUtil.saveDeviceId(String.valueOf(deviceId));
                AppConfigUtil.savePoiId(String.valueOf(userCenter.getCurrentPoiId()));
                // The bind result is a response holding the device name, which the callers unwrap.
                return cloudService.bind("application/json", DeviceUtil.getSerialNumber(), DeviceUtil.hasInstalledHardwareApps(), userCenter.getCurrentPoiId(), skip);
            }
        });
    }

    // 将设备绑定在主收银机上
    private Subscription bindMasterPos(int masterPosId) {
        // Stored before the request is sent and kept even when the bind fails, because onApiError
        // here only logs.
        BindSettings.INSTANCE.setCurrentDeviceId(masterPosId);
        final Subscription bindSub = cloudService.bind("application/json", DeviceUtil.getSerialNumber(), DeviceUtil.hasInstalledHardwareApps(), userCenter.getCurrentPoiId(), false).compose(RxTransformers.<String>unwrapAndSchedule()).subscribe(new ProgressSubscriber<String>(view) {
            @Override
            protected void onSuccess(String deviceName) {
                BindLog.debug(TAG, "bindMasterPos onSuccess deviceName = " + deviceName);
                if (!TextUtils.isEmpty(deviceName)) {
                    BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                }

            }

            @Override
            protected void onApiError(ApiException ex) {
                BindLog.debug(TAG, "bindMasterPos onFailure " + ex);
            }
        });


        return bindSub;
    }

    @Override
    public void retryLogin(final String token) {
        // A master POS goes straight to pre-login. Other devices first ask the master POS for its
        // info, using the token only to reopen the dialogs.
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            view.startPreLogin();
        } else {
            Subscription sub = lsService.getPosInfo().compose(RxTransformers.<DeviceInfo>unwrapAndSchedule())
                    .subscribe(new ProgressSubscriber<DeviceInfo>(view) {

                        @Override
                        protected void onSuccess(DeviceInfo deviceInfo) {
                            // A change in the POI, tenant or master POS id shows the change dialog
                            // instead of continuing.
                            if (isPosChanged(deviceInfo)) {
                                if (TextUtils.isEmpty(deviceInfo.ipAddress)) {
                                    // An empty IP from the master POS is replaced by the one
                                    // stored in settings for the master POS URL, so the dialog
                                    // always gets an address to show.
                                    deviceInfo.ipAddress = BindSettings.INSTANCE.getMasterPosIP(HostManager.masterPosUrl());
                                }
                                view.showPoiChangeDialog(deviceInfo, token);
                            } else {
                                view.startPreLogin();
                            }
                        }

                        @Override
                        protected void onApiError(ApiException ex) {
                            // The token is handed to the retry dialog so the same login can be
                            // attempted again.
                            view.showRetryDialog(ex.getShowMessage("连接主收银失败"), token);
                        }
                    });
            subscriptions.add(sub);
        }
    }

    /**
     * Uses the loginInfo last captured in onLoginClicked.
     */
    private void epassportLogin() {
        BindLog.debug(TAG, "epassport login");
        view.loginWithAccount(loginInfo);
    }

    private boolean isPosChanged(DeviceInfo pos) {
        // Any single mismatch counts as a change. Each pair goes through equalsNullSafe, so a null
        // field on the received info is compared rather than dereferenced.
        return !ObjectUtils.equalsNullSafe(pos.poiId, BindSettings.INSTANCE.getCurrentPoiId(0))
                || !ObjectUtils.equalsNullSafe(pos.tenantId, BindSettings.INSTANCE.getCurrentTenantId())
                || !ObjectUtils.equalsNullSafe(pos.posId, BindSettings.INSTANCE.getMasterPosId(Integer.MIN_VALUE));
    }

    @Override
    public void restoreState() {
        BindLog.verbose(TAG, "init");
        if (view != null) {
            view.refreshShopInfo();
        }
        PosPreferences.isMasterPos(BindSdk.getInstance().getApplication());
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            ApiManager.getInstance().setLocalPosUrl("localhost");
        } else {
            ApiManager.getInstance().setLocalPosUrl(preferences.getString("master_pos_ip", "localhost"));
        }
        // Taken from the singleton, so every presenter shares the same receiver and only adds or
        // removes its own listener.
        poiSearcher = MasterPosInfoReceiveHelper.getInstance();
        poiSearcher.startReceiver();
        AppConfigUtil.savePoiAndTenant();
    }

    ///////////////////////////////////////监听与回调///////////////////////////////////

    @Override
    public void onViewStart() {
        if (poiSearcher != null) {
            // The listener stays attached only between view start and stop, so discovered devices
            // reach the view only while it is visible.
            poiSearcher.addListener(deviceListener);
        }
    }

    @Override
    public void onViewStop() {

        if (poiSearcher != null) {
            poiSearcher.removeListener(deviceListener);
        }
    }

    @Override
    public void onViewDestroy() {
        // clear unsubscribes the held requests but leaves the composite usable, so later requests
        // can still be added.
        this.subscriptions.clear();
    }


    @Override
    public void onLoginClicked() {
        if (BindSettings.INSTANCE.getCurrentTenantId() == -1) {//尚未同步门店信息
            BindLog.notice(TAG, "tenantId is -1");
            // Returns without telling the view, so the tap simply does nothing.
            return;
        }
        loginInfo = view.collectLoginInfo();
        // The login value, turned into a string, is the token passed through retryLogin to its
        // dialogs.
        retryLogin(String.valueOf(loginInfo.getLogin()));
    }

    @Override
    public void onAccountLoginClick(AccountLoginInfo info) {

    }

    @Override
    public void onMobileLoginClick(MobileLoginInfo info) {

    }

    @Override
    public void onPreLoginRequested() {
        BindLog.verbose(TAG, "executeLogin");
        // Loading is shown here directly, and the subscriber's own loading is turned off below.
        view.showLoading();
        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }
        // loadFlag emits a Boolean without the unwrap transformer, so only observeOn is applied to
        // bring the result to the main thread.
        Subscription sub = loadFlag().observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<Boolean>(view) {
            @Override
            protected void onSuccess(Boolean isPingThrough) {
                if (BindSdk.getInstance().getLogger() != null) {
                    BindSdk.getInstance().getLogger().stop();
                }

                // Saved for onLoadingHidden and onUserReady, which read it back to choose online
                // or offline handling.
                BindSettings.INSTANCE.setCurrentOnlineLogin(isPingThrough);
                BindLog.debug(TAG, "onSuccess-->isPingThrough=" + isPingThrough);

                if (isPingThrough) {
                    epassportLogin();
                } else {
                    offlineLogin(loginInfo);
                }
            }

            @Override
            protected void onApiError(ApiException ex) {
                BindLog.notice(TAG, "execute login failed : " + ex.getShowMessage());

                if (BindSdk.getInstance().getLogger() != null) {
                    BindSdk.getInstance().getLogger().stop();
                }

                // A failed check falls back to online passport login rather than offline login.
                epassportLogin();
            }

            @Override
            protected boolean shouldSkipLoading() {
                return true;
            }
        });
        subscriptions.add(sub);
    }

    @Override
    public void onLoadingShown() {
        // Loads the store list and succeeds only if the current POI id is in it. A match also sets
        // the new-store guide flag from its options, with missing options meaning false.
        Subscription sub = cloudService.getPois().compose(RxTransformers.<List<PoiInfo>>unwrapAndSchedule()).subscribe(new ProgressSubscriber<List<PoiInfo>>(view) {
            @Override
            protected void onSuccess(List<PoiInfo> poiInfos) {
                boolean isCurrentPoi = false;
                for (PoiInfo poiInfo : poiInfos) {
                    if (poiInfo.getPoiId() == userCenter.getCurrentPoiId()) {
                        isCurrentPoi = true;
                        boolean isEnterNewPoiGuide = false;
                        if (poiInfo.getOptions() != null) {
                            isEnterNewPoiGuide = poiInfo.getOptions().isEnterNewPoiGuide();
                        }
                        GuideInstance.INSTANCE.setEnterNewPoiGuide(isEnterNewPoiGuide);
                        break;
                    }
                }

                if (isCurrentPoi) {
                    // Moves straight on to binding once the store is confirmed. If no store
                    // matches, only a toast is shown and the flow stops.
                    onLoadingHidden();
                } else {
                    view.showToast("您不是本门店员工不能登录，或者没有更新配置信息");
                }
            }

            @Override
            protected void onApiError(ApiException ex) {
                BindLog.verbose(TAG, ex);
                view.showToast("网络连接失败，请检查");
            }
        });
        subscriptions.add(sub);

    }

    @Override
    protected BaseView2 getContext2() {
        return view;
    }

    @Override
    protected void onUserReady(UserInfo user) {
        // Turns loading on or off from the saved online flag, which decides what onLoadingShown
        // and onLoadingHidden do next.
        view.setLoading(BindSettings.INSTANCE.getCurrentOnlineLogin(false));
    }

    @Override
    protected void showError(String message, boolean clearText) {
        view.onLoginMessage(message, clearText);
    }

    @Override
    protected FragmentActivity getActivity() {
        return view.getFragmentActivity();
    }

    @Override
    protected void showLoading() {
        view.showLoading();
    }

    @Override
    protected void hideLoading() {
        view.dismissLoading();
    }

    /**
     * Shows the existing-store dialog only when the view is still set and handleDeviceInfo accepts
     * the received device info.
     */
    private MulticastReceiver.DeviceInfoListener deviceListener = new MulticastReceiver.DeviceInfoListener() {
        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            if (view != null && MasterPosInfoReceiveHelper.handleDeviceInfo(deviceInfo)) {
                view.showExistingPoiDialog(deviceInfo);
            }
        }
    };
}
