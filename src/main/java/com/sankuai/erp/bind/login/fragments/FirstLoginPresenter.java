/*
 * Drives the first login on a POS device, from the login result to a bound store and a loaded
 * staff profile. onLoginSuccess stores the user in several singletons and then chains
 * checkPoiSettled, loadPois and view.showPoiList. The view returns a chosen store through bindPoi,
 * which fetches a device id, binds the device and on success calls loadStaffInfo, ending in
 * view.onStaffReady. Every request goes into one CompositeSubscription, so detach cancels them
 * together. setAccountLoginInfo must be called before onLoginSuccess, because the stored
 * validation value is built from its password.
 */
package com.sankuai.erp.bind.login.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.SettledPoi;
import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.net.SettleApiService;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.bind.utils.NetworkUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.net.errorhanding.ExceptionHandler;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.component.net.rx.ServerException;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class FirstLoginPresenter implements FirstLoginContract.PoiBindPresenter {
    private static final String TAG = "FirstLoginPresenter";
    /**
     * Receives all UI feedback; the presenter never clears it, and detach only cancels requests.
     */
    private FirstLoginContract.FirstLoginView view;
    private RxBindCloudService cloudService;
    private RxBindPlatformService platformService;
    private SettleApiService settleApiService;
    /**
     * Set by the owner before onLoginSuccess; its password feeds the validation value stored with
     * the user.
     */
    private AccountLoginInfo accountLoginInfo;
    /**
     * bindPoi records the chosen store here for getSelectedPoi; the bind callbacks themselves use
     * the captured poiInfo argument.
     */
    private PoiInfo selectedPoi;

    /**
     * Holds every request of this presenter so detach can cancel them in one call; once it is
     * unsubscribed, RxJava 1 unsubscribes anything added later at once, so the presenter cannot be
     * reused after detach.
     */
    private CompositeSubscription subscriptions;

    /**
     * Creates the three service clients up front from ApiManager: platform for device ids, cloud
     * ERP for stores, binding and staff, and settle for the settlement check.
     */
    public FirstLoginPresenter(FirstLoginContract.FirstLoginView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        this.platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
        cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        settleApiService = ApiManager.getInstance().getSettleApi(SettleApiService.class);
    }

    /**
     * 登录成功后，保存用户信息并检测门店是否入驻
     */
    public void onLoginSuccess(User user) {
        BindLog.warn(TAG, "登录成功");
        UserInfo userInfo = new UserInfo();
        // Read before any bind, so this reflects the stored preference, not the master flag that
        // bindPoi sets later.
        userInfo.setMaster(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()));
        userInfo.setUserName(user.getLogin());
        // Validation is the encrypted concatenation of login name and password; for example, login
        // "a" with password "b" encrypts "ab".
        userInfo.setValidation(EncryptUtils.encrypt(user.getLogin() + accountLoginInfo.getPassword()));
        userInfo.setUserId(user.getBizAcctId());
        userInfo.setToken(user.getAccessToken());
        // Device id and POS id both come from the same "device_id" preference and fall back to 0
        // when it is absent.
        userInfo.setDeviceId(BindSdk.getInstance().getPreferences().getInt("device_id", 0));
        userInfo.setPosId(BindSdk.getInstance().getPreferences().getInt("device_id", 0));
        userInfo.setPoiId(BindSettings.INSTANCE.getCurrentPoiId(0));
        userInfo.setPoiName(BindSettings.INSTANCE.getPoiName());
        // partKey must be a decimal integer string; anything else makes parseInt throw, which
        // aborts the rest of this method, including the settlement check.
        userInfo.setTenantId(Integer.parseInt(user.getPartKey()));
        BindSettings.INSTANCE.setCurrentTenantId(userInfo.getTenantId());

        // Two broadcasts follow: the first carries only its own path string as body, and the
        // second below carries the full UserInfo.
        UserCenter.INSTANCE.onLogin(userInfo);
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.save_user_info_success")
                .setBody("com.sankuai.erp.binding.save_user_info_success")
                .build());

        NetworkUtil.saveBusinessPref("user_name", userInfo.getUserName());

        // Updates the bean returned by UserInfoManager and writes it back with setUserInfo; ids
        // are stored as strings, so poi 0 becomes "0".
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        userInfoBean.setUserId(userInfo.getUserId());
        userInfoBean.setPoiId(String.valueOf(userInfo.getPoiId()));
        userInfoBean.setTenantId(String.valueOf(userInfo.getTenantId()));
        userInfoBean.setLoginToken(userInfo.getToken());
        userInfoBean.setMasterPOS(MasterSlaveHelper.isMasterPos());
        UserInfoManager.getInstance().setUserInfo(userInfoBean);

        BuildInfoBean buildInfoBean = BuildInfoManager.getInstance().getBuildInfo();
        // The role label is derived from the same stored preference as the master flag above.
        buildInfoBean.setRole(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())
                ? "MasterPos"
                : "SlavePos");
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);

        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.get_user_success")
                .setBody(userInfo)
                .build());

        // The login chain continues asynchronously with the settlement check.
        checkPoiSettled();
    }

    /**
     * 绑定结束后，获取员工信息
     */
    private void onBindComplete() {
        loadStaffInfo();
    }

    /**
     * 门店是否入驻
     */
    private void checkPoiSettled() {
        // A result counts as settled only when it is non-null and its success flag is set;
        // otherwise loading ends with a toast and no store list is fetched.
        subscriptions.add(settleApiService.checkPoiSettled(1)
                .compose(RxTransformers.<SettledPoi>unwrapAndSchedule())
                .subscribe(new Action1<SettledPoi>() {
                    @Override
                    public void call(SettledPoi settledPoi) {
                        if (settledPoi != null && settledPoi.success) {
                            BindLog.warn(TAG, "门店已入驻：Poi = " + settledPoi.poi);
                            loadPois();
                        } else {
                            BindLog.warn(TAG, "门店未入驻");
                            if (view != null) {
                                view.dismissLoading();
                                ToastUtils.show("请先在管家APP完成账号激活");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        BindLog.notice(TAG, "入驻检测失败:" + throwable);
                        if (view != null) {
                            view.dismissLoading();
                        }
                        // The error toast appears only when ExceptionCenter yields a non-empty
                        // message; otherwise loading is just dismissed.
                        ApiException e = ExceptionCenter.handleException(throwable);
                        if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                            ToastUtils.show("入驻检测失败：" + e.getErrorMsg());
                        }
                    }
                }));
    }

    /**
     * 获取门店列表
     */
    private void loadPois() {
        // A non-empty list goes to the view for selection; an empty or null list ends loading with
        // a toast, and a request error shows a failure toast.
        subscriptions.add(cloudService.getPois()
                .compose(RxTransformers.<List<PoiInfo>>unwrapAndSchedule())
                .subscribe(new Action1<List<PoiInfo>>() {
                    @Override
                    public void call(List<PoiInfo> poiInfos) {
                        if (poiInfos != null && !poiInfos.isEmpty()) {
                            if (view != null) {
                                view.showPoiList(poiInfos);
                            }
                        } else {
                            ToastUtils.show("门店列表为空");
                            view.dismissLoading();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.dismissLoading();
                            view.showToast("获取门店列表失败");
                        }
                    }
                }));
    }

    /**
     * 登录失败
     */
    public void onLoginFailure(Throwable e) {
        // Falls back to the generic failure text unless the passport error handler parses an
        // exception that is marked for display and carries a non-empty message.
        BindLog.notice(TAG, "登录失败" + e);
        if (view != null) {
            view.dismissLoading();
        }

        EpassportException epassportException = EpassportErrorHandler.getInstance().parseException(e);
        String message = "登录失败";
        if (epassportException != null && epassportException.isShow() && !TextUtils.isEmpty(epassportException.getShowMessage())) {
            message = epassportException.getShowMessage();
        }

        ToastUtils.show(message);
    }

    @Override
    public void bindPoi(final PoiInfo poiInfo, final boolean isFirst) {
        // A null store is logged and ignored without showing loading, so the view stays as it was.
        if (poiInfo == null) {
            BindLog.notice(TAG, "poiInfo 为空");
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // The SDK logger is optional; it is started here and stopped in both the success and the
        // error callback.
        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }
        EventTracker.startTiming("LOGIN_POI_BIND_TIME");
        // The bind request below and the success steps both use poiInfo.
        this.selectedPoi = poiInfo;
        // Two requests run in sequence through flatMap: getDeviceId, then cloudService.bind for
        // the chosen store.
        subscriptions.add(platformService.getDeviceId()
                .flatMap(new Func1<ApiResponse<Integer>, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(ApiResponse<Integer> integerApiResponse) {
                        // A response without data becomes a ServerException with its code and
                        // message, which skips bind and lands in the error callback below.
                        if (integerApiResponse.getData() == null) {
                            return Observable.error(new ServerException(integerApiResponse.getErrorCode(),
                                    integerApiResponse.getErrorMsg(), true));
                        }
                        // 1. 获取设备ID并保存 2. 绑定设备
                        int deviceId = integerApiResponse.getData();
                        // For example, data 42 is written to BindSettings and UserCenter as 42 and
                        // to AppConfigUtil as "42"; these writes happen before bind, so they
                        // remain even if bind then fails.
                        BindSettings.INSTANCE.setCurrentDeviceId(deviceId);
                        UserCenter.INSTANCE.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);
                        AppConfigUtil.saveDeviceId(String.valueOf(deviceId));
                        AppConfigUtil.savePoiId(String.valueOf(poiInfo.getPoiId()));
                        // bind receives the serial number, whether hardware apps are installed,
                        // the store id and the isFirst flag; its unwrapped result is the device
                        // name.
                        return cloudService.bind("application/json", DeviceUtil.getSerialNumber(),
                                DeviceUtil.hasInstalledHardwareApps(), poiInfo.getPoiId(), isFirst);
                    }
                })
                .compose(RxTransformers.<String>unwrapAndSchedule())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String deviceName) {
                        BindLog.warn(TAG, "绑定设备成功：" + deviceName);
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        // An empty device name leaves the stored name unchanged.
                        if (!TextUtils.isEmpty(deviceName)) {
                            BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                        }

                        // A successful bind here always marks this POS as master.
                        MasterSlaveHelper.setMasterPos(true);
                        // 数据恢复标识
                        SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
                        // The three flags are saved with one apply call, which updates memory at
                        // once and writes to disk in the background.
                        editor.putBoolean("is_need_recover_data", true);
                        editor.putBoolean("is_new_bind_poi", true);
                        editor.putBoolean("is_need_update_config", true);
                        editor.apply();
                        UserCenter.INSTANCE.updatePoiId(BindSdk.getInstance().getApplication(), poiInfo.getPoiId());
                        AppConfigUtil.savePoiId(String.valueOf(poiInfo.getPoiId()));

                        // The bind_poi_success broadcast carries the whole PoiInfo as its body.
                        ComponentCenter.send(new CcpData.CcpDataBuilder()
                                .setComponentGroup("group_component_binding")
                                .setPath("com.sankuai.erp.binding.bind_poi_success")
                                .setBody(poiInfo)
                                .build());

                        UserCenter.INSTANCE.updatePoiName(BindSdk.getInstance().getApplication(),
                                poiInfo.getName());
                        // Missing options count as false, so the new-store guide stays off unless
                        // the store's options enable it.
                        boolean isEnterNewPoiGuide = poiInfo.getOptions() != null && poiInfo.getOptions().isEnterNewPoiGuide();
                        GuideInstance.INSTANCE.setEnterNewPoiGuide(isEnterNewPoiGuide);

                        // Loading is not dismissed on this path; the loadStaffInfo callbacks
                        // dismiss it.
                        onBindComplete();

                        // Closes the timer started at the top of bindPoi, after the staff request
                        // has been issued.
                        EventTracker.endTiming("LoginActivity", "LOGIN_POI_BIND_TIME", "click");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        BindLog.warn(TAG, "绑定设备失败：throwable:" + throwable);
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        // Error UI needs the view, but the logger is stopped either way.
                        if (view != null) {
                            view.dismissLoading();
                            com.sankuai.erp.platform.component.net.errorhanding.ApiException exception =
                                    ExceptionHandler.toApiException(throwable);
                            // Codes are routed as follows: 11100 and 11104 go to showBindError,
                            // 11500 to an error dialog, 11105, 11107 and 11108 to the
                            // unsupported-device dialog, and any other code to an error dialog;
                            // each branch passes its own default text to getShowMessage.
                            if (exception.getCode() == 11100 || exception.getCode() == 11104) {
                                view.showBindError(exception.getShowMessage("绑定失败，系统出现故障"));
                            } else if (exception.getCode() == 11500) {
                                view.showErrorDialog(exception.getShowMessage("服务器返回数据异常，请稍后再试"));
                            } else if (exception.getCode() == 11105) {
                                view.showUnsupportedDeviceDialog(exception.getShowMessage("您使用的设备未适配，无法使用云帆收银软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11107) {
                                view.showUnsupportedDeviceDialog(exception.getShowMessage("您使用的设备未适配，无法使用云帆收银软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11108) {
                                view.showUnsupportedDeviceDialog(exception.getShowMessage("您使用的设备未适配，无法使用云帆收银软件，请购买门店认证服务后继续使用。"));
                            } else {
                                view.showErrorDialog(exception.getShowMessage("绑定失败，系统出现故障"));
                            }
                            BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + exception.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void loadStaffInfo() {
        // Both outcomes store an AccountManagerBean as current user and as user data, then dismiss
        // loading and call onStaffReady, so a failed staff request still lets the flow continue.
        Subscription subscription = cloudService.getStaffTO()
                .compose(RxTransformers.<StaffTO>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<StaffTO>(view) {
                    @Override
                    protected void onSuccess(StaffTO staffTO) {
                        BindLog.verbose(TAG, "getStaffAndSafe staffTO = " + staffTO);
                        AccountManagerBean accountManagerBean = new AccountManagerBean();
                        accountManagerBean.setStaffTO(staffTO);
                        accountManagerBean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                        BindSettings.INSTANCE.setCurrentUser(accountManagerBean);
                        // 保存登录时的用户信息
                        BindSettings.INSTANCE.setUserData(accountManagerBean);

                        if (view != null) {
                            view.dismissLoading();
                            view.onStaffReady();
                        }
                    }

                    @Override
                    protected void onApiError(com.sankuai.erp.platform.component.net.errorhanding.ApiException e) {
                        BindLog.verbose(TAG, e);
                        // Fallback profile: a blank StaffTO holding only the login name from
                        // UserCenter, with the tenant id taken the same way as on success.
                        AccountManagerBean accountManagerBean = new AccountManagerBean();
                        StaffTO staffTO = new StaffTO();
                        staffTO.setBizAcctLogin(UserCenter.INSTANCE.getUserName());
                        accountManagerBean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                        accountManagerBean.setStaffTO(staffTO);
                        BindSettings.INSTANCE.setCurrentUser(accountManagerBean);
                        BindSettings.INSTANCE.setUserData(accountManagerBean);

                        if (view != null) {
                            view.dismissLoading();
                            view.onStaffReady();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        // Cancels every pending request so their callbacks no longer run; the view reference is
        // kept.
        subscriptions.unsubscribe();
    }

    public AccountLoginInfo getAccountLoginInfo() {
        return accountLoginInfo;
    }

    public void setAccountLoginInfo(AccountLoginInfo accountLoginInfo) {
        this.accountLoginInfo = accountLoginInfo;
    }

    public PoiInfo getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * Overwritten by bindPoi on every call with a non-null store.
     */
    public void setSelectedPoi(PoiInfo selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

}
