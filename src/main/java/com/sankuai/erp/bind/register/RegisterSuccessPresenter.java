/*
 * Runs the bind flow after registration and also handles tea-mode activation. confirmBind checks
 * that currentEnvName parses as an int. fetchPois then requires exactly one store, bindDevice gets
 * a device id and binds the device to that store, and fetchStaffInfo saves the user before calling
 * onLoginSuccess2. A failure before the staff step shows a toast and calls toReplaceFirstLogin2.
 * Every request joins one CompositeSubscription that detach unsubscribes, and confirmBind's
 * loading indicator is dismissed at each end of the chain.
 */
package com.sankuai.erp.bind.register;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.ActivateTeaReq;
import com.sankuai.erp.bind.bean.ActivateTeaResp;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.BossApiService;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.BindConstants;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.bind.utils.SignatureUtil;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.net.rx.ServerException;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class RegisterSuccessPresenter implements RegisterContract.Presenter {
    /*
     * 激活模式
     */
    private static final int MODE_CM_TEA = 4;

    private static final String TAG = "RegisterSuccessPresenter";
    /**
     * Holds every request so detach can cancel them together; an unsubscribed
     * CompositeSubscription unsubscribes anything added later at once, so the presenter cannot be
     * reused after detach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Every call on the view below is guarded by a null check.
     */
    private RegisterContract.LoginView view;
    private RxBindPlatformService platformService;
    private RxBindCloudService cloudService;
    private BossApiService bossService;

    /**
     * Gets three API proxies from ApiManager: platform for the device id, cloud for stores, device
     * binding and staff, and boss for activation.
     */
    public RegisterSuccessPresenter(RegisterContract.LoginView view) {
        this.view = view;
        platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
        cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        bossService = ApiManager.getInstance().getBossApi(BossApiService.class);
    }

    @Override
    public void confirmBind(PoiInfoReq poiInfoReq) {
        if (view != null) {
            view.showLoading();
        }
        // -1 marks a failure. Integer.valueOf throws NumberFormatException for null or non-numeric
        // text, so "abc" leaves -1 and aborts, while "1024" continues. A name that is literally
        // "-1" also aborts.
        int poiId = -1;
        try {
            poiId = Integer.valueOf(BindConstants.currentEnvName);
        } catch (NumberFormatException e) {
            BindLog.notice(TAG, "poiId cast error " + e);
        }
        //校验信息
        if (poiId == -1) {
            if (view != null) {
                view.dismissLoading();
                view.toReplaceFirstLogin2();
            }
            ToastUtils.show("登录绑定失败，请重新登录");
            return;
        }
        // Starts the bind logger; bindDevice stops it on both its success and its error.
        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }
        // The timing is ended in bindDevice's success handler.
        EventTracker.startTiming("LOGIN_POI_BIND_TIME");
        // Switches to master POS before any request; after a successful bind, setMasterPos(true)
        // records this device as master.
        MasterSlaveHelper.switchToMasterPos();
        fetchPois();
    }

    @Override
    public void activateTeaMode(final String appId, final String tenantId, final String activateToken, final WidgetActivateDialog.ActivateCallback callback) {
        // Sends activateToken under appId with a signature of mode "4" and tenantId. The result is
        // true only for a non-null response with success set, a non-empty bizToken, and a token
        // that verifies against "true" and tenantId; anything else reports false.
        subscriptions.add(
                bossService.activateTeaModeByCode(
                        appId,
                        new ActivateTeaReq(activateToken, SignatureUtil.sign(
                                String.valueOf(MODE_CM_TEA), tenantId))
                )
                        .compose(RxTransformers.unwrapAndSchedule())
                        .subscribe(new Action1<ActivateTeaResp>() {
                            @Override
                            public void call(ActivateTeaResp activateTeaResp) {
                                if (activateTeaResp != null && activateTeaResp.getSuccess()
                                        && !TextUtils.isEmpty(activateTeaResp.getBizToken())
                                        && SignatureUtil.verify(
                                        Boolean.TRUE.toString(),
                                        tenantId,
                                        activateTeaResp.getBizToken()
                                )) {
                                    callback.onResult(true);
                                } else {
                                    callback.onResult(false);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only a non-null throwable reaches onError, and it carries the
                                // throwable's message, which can itself be null.
                                if (throwable != null) {
                                    BindLog.debug(throwable);
                                    final String errorMsg = throwable.getMessage();
                                    callback.onError(errorMsg);
                                }
                            }
                        }));
    }

    /**
     * Chains getDeviceId into the cloud bind for the store's poi id, so one error handler covers
     * both requests and the null-data case.
     */
    private void bindDevice(final PoiInfo poiInfo) {
        //绑定设备账户
        subscriptions.add(
                platformService.getDeviceId()
                        .flatMap(new Func1<ApiResponse<Integer>, rx.Observable<ApiResponse<String>>>() {
                            @Override
                            public rx.Observable<ApiResponse<String>> call(ApiResponse<Integer> response) {
                                // A response without data becomes a ServerException carrying the
                                // server's code and message, so the subscriber's error path
                                // handles it like a failed request.
                                if (response.getData() == null) {
                                    return rx.Observable.error(new ServerException(response.getErrorCode(), response.getErrorMsg(), true));
                                }
                                // The device id and poi id are stored before the bind call, so
                                // they remain stored even if the bind then fails.
                                int deviceId = response.getData();
                                BindSettings.INSTANCE.setCurrentDeviceId(deviceId);
                                UserCenter.INSTANCE.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);
                                AppConfigUtil.saveDeviceId(String.valueOf(deviceId));
                                AppConfigUtil.savePoiId(BindConstants.currentEnvName);
                                // Binds with a JSON content type, the device serial number,
                                // whether hardware apps are installed, the store's poi id and a
                                // true flag; the unwrapped result is the device name.
                                return cloudService.bind("application/json",
                                        DeviceUtil.getSerialNumber(),
                                        DeviceUtil.hasInstalledHardwareApps(),
                                        poiInfo.getPoiId(), true);
                            }
                        }).compose(RxTransformers.unwrapAndSchedule())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String deviceName) {
                                BindLog.warn(TAG, "绑定设备成功：" + deviceName);
                                if (BindSdk.getInstance().getLogger() != null) {
                                    BindSdk.getInstance().getLogger().stop();
                                }
                                // An empty or null device name leaves the stored name unchanged.
                                if (!TextUtils.isEmpty(deviceName)) {
                                    BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                                }
                                MasterSlaveHelper.setMasterPos(true);
                                // Sets three flags for later app steps; apply writes them in the
                                // background instead of blocking this callback.
                                SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
                                editor.putBoolean("is_need_recover_data", true);
                                editor.putBoolean("is_new_bind_poi", true);
                                editor.putBoolean("is_need_update_config", true);
                                editor.apply();
                                // UserCenter gets the poi id of the fetched store, while
                                // AppConfigUtil is given currentEnvName again.
                                UserCenter.INSTANCE.updatePoiId(BindSdk.getInstance().getApplication(), poiInfo.getPoiId());
                                AppConfigUtil.savePoiId(BindConstants.currentEnvName);
                                ComponentCenter.send(new CcpData.CcpDataBuilder().group("group_component_binding")
                                        .action("com.sankuai.erp.binding.bind_poi_success").build());
                                UserCenter.INSTANCE.updatePoiName(BindSdk.getInstance().getApplication(), poiInfo.getName());
                                // Null options count as not new, so the guide flag is false.
                                boolean isNewPoi = poiInfo.getOptions() != null && poiInfo.getOptions().isEnterNewPoiGuide();
                                GuideInstance.INSTANCE.setEnterNewPoiGuide(isNewPoi);

                                //获取员工信息
                                fetchStaffInfo();
                                // The timing started in confirmBind ends here, right after the
                                // staff request is sent and not when it returns.
                                EventTracker.endTiming("LoginActivity", "LOGIN_POI_BIND_TIME", "click");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                BindLog.warn(TAG, "绑定设备失败：throwable:" + throwable);
                                if (BindSdk.getInstance().getLogger() != null) {
                                    BindSdk.getInstance().getLogger().stop();
                                }
                                BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + throwable);
                                // The toast always shows; the loading dismissal and the return to
                                // first login happen only while a view is present.
                                ToastUtils.show("登录绑定失败，请重新登录");
                                if (view != null) {
                                    view.dismissLoading();
                                    view.toReplaceFirstLogin2();
                                }
                            }
                        }));
    }

    /**
     * Accepts exactly one store. A null or empty list, more than one store (a size of 2, for
     * example) or a null first element each shows its own toast and returns to first login.
     */
    private void fetchPois() {
        subscriptions.add(cloudService.getPois()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new Action1<List<PoiInfo>>() {
                    @Override
                    public void call(List<PoiInfo> poiInfos) {
                        // With no view the whole result is ignored and no bind is started.
                        if (view != null) {
                            if (poiInfos == null || poiInfos.isEmpty()) {
                                ToastUtils.show("门店列表为空，请重新登录");
                                view.dismissLoading();
                                view.toReplaceFirstLogin2();
                                return;
                            }
                            if (poiInfos.size() > 1) {
                                ToastUtils.show("检测有存在多个门店，请重新登录");
                                view.dismissLoading();
                                view.toReplaceFirstLogin2();
                                return;
                            }
                            final PoiInfo poiInfo = poiInfos.get(0);
                            if (poiInfo == null) {
                                ToastUtils.show("门店获取失败，请重新登录");
                                view.dismissLoading();
                                view.toReplaceFirstLogin2();
                                return;
                            }
                            bindDevice(poiInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed store request shows the toast only while a view is present.
                        if (view != null) {
                            view.dismissLoading();
                            ToastUtils.show("获取门店列表失败，请重新登录");
                            view.toReplaceFirstLogin2();
                        }
                    }
                }));
    }

    /**
     * Always ends in onLoginSuccess2. On failure it stores a default StaffTO whose bizAcctLogin is
     * the UserCenter user name, so login still completes without staff data.
     */
    private void fetchStaffInfo() {
        Subscription subscription = cloudService.getStaffTO().compose(RxTransformers.unwrapAndSchedule()).subscribe(new Action1<StaffTO>() {
            @Override
            public void call(StaffTO staffTO) {
                BindLog.verbose(TAG, "getStaffAndSafe staffTO = " + staffTO);
                final AccountManagerBean userData = new AccountManagerBean();
                userData.setStaffTO(staffTO);
                // The tenant id comes from UserCenter's current user in both branches.
                userData.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                BindSettings.INSTANCE.setCurrentUser(userData);
                BindSettings.INSTANCE.setUserData(userData);
                if (view != null) {
                    view.dismissLoading();
                    view.onLoginSuccess2();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                BindLog.verbose(TAG, throwable);
                final AccountManagerBean userData = new AccountManagerBean();
                final StaffTO defaultStaff = new StaffTO();
                defaultStaff.setBizAcctLogin(UserCenter.INSTANCE.getUserName());
                userData.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                userData.setStaffTO(defaultStaff);
                BindSettings.INSTANCE.setCurrentUser(userData);
                BindSettings.INSTANCE.setUserData(userData);
                if (view != null) {
                    view.dismissLoading();
                    view.onLoginSuccess2();
                }
            }
        });
        // Added to the composite so that detach also cancels a pending staff request.
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }
}
