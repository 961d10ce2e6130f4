/*
 * Runs the login screen's path from signing in to binding this device to a store. login() gets a
 * Boolean from loadFlag(), stores it as the online-login flag, and then either shows the account
 * login or logs in offline. startEpassportLogin() connects to the master POS; checkPoiPermission()
 * confirms the current store is among the user's stores and then calls startBinding(), which binds
 * online or as a device according to the saved flag. Every subscription started here is added to
 * subscriptions2, so unsubscribe() cancels all pending requests at once. init() must run before
 * startDeviceSearch() or stopDeviceSearch(), because it creates the searcher they use.
 */
package com.sankuai.erp.bind.logined;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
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
import com.sankuai.erp.bind.utils.LoginFieldFiller;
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
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;

/**
 * loginInfo, userCenter, preferences, lsService, loadFlag() and offlineLogin() are not declared
 * here and come from EPassportPresenter. The protected overrides near the end route that base
 * class's UI needs to the view.
 */
public class LoginedPresenter extends EPassportPresenter implements LoginedContract.LoginPresenter {
    private static final String TAG = "Bind_LoginedPresenter";

    /**
     * Set once in the constructor. init() and the device listener check it for null; every other
     * method uses it directly.
     */
    private LoginedContract.LoginView view;

    /**
     * Holds every subscription started here. unsubscribe() calls clear(), which unsubscribes them
     * all but leaves the composite usable for later requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions2;

    private RxBindCloudService cloudService;

    private RxBindPlatformService platformService;

    /**
     * Stays null until init() runs; startDeviceSearch() and stopDeviceSearch() check for that.
     */
    private MasterPosInfoReceiveHelper deviceSearcher;

    public LoginedPresenter(LoginedContract.LoginView view) {
        this.view = view;
        this.subscriptions2 = new rx.subscriptions.CompositeSubscription();
        setWorkFlowType(WorkFlowType.LOGIN);
        // The two services reach different APIs: platformService only issues device ids, while
        // cloudService handles the bind, staff and store requests.
        cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
    }

    @Override
    public void startBinding() {
        // Reads the flag that login() stored from the loadFlag() result. True leads to
        // bindOnline(); false leads to bindDevice(), whose branch depends on master POS status and
        // the saved device id.
        boolean isOnline = BindSettings.INSTANCE.getCurrentOnlineLogin(true);
        if (isOnline) {
            bindOnline();
        } else {
            bindDevice();
        }
    }

    private void bindOnline() {
        bindPos(false);
    }

    @Override
    public void bindPos(boolean isOnline) {
        // requestBind() first fetches and saves a device id, then sends the cloud bind. The
        // transformer hands the response's String data to onSuccess, and failures arrive at
        // onApiError as ApiException.
        Subscription s = requestBind(isOnline)
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    protected void onSuccess(String deviceName) {
                        BindLog.warn(TAG, "bindPos onSuccess, deviceName = " + deviceName);
                        // A null or empty device name leaves the previously stored name in place.
                        if (!TextUtils.isEmpty(deviceName)) {
                            BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                        }
                        // Announces the bind to other components through ComponentCenter before
                        // the view moves on.
                        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding").setPath("com.sankuai.erp.binding.bind_poi_success").build());
                        view.onBindSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Codes are checked in order: 11100 and 11104 get an error dialog, 11500 a
                        // failure message, 11105, 11107 and 11108 the unsupported-device screen,
                        // and any other code the generic failure. Each branch passes its own fixed
                        // text to getShowMessage.
                        if (e.getCode() == 11100 || e.getCode() == 11104) {
                            view.showErrorDialog(e.getShowMessage("\u7ed1\u5b9a\u5931\u8d25\uff0c\u7cfb\u7edf\u51fa\u73b0\u6545\u969c"));
                        } else if (e.getCode() == 11500) {
                            view.showFailure(e.getShowMessage("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"));
                        } else if (e.getCode() == 11105) {//设备不支持
                            view.showUnsupportedDevice(e.getShowMessage("\u60a8\u4f7f\u7528\u7684\u8bbe\u5907\u672a\u9002\u914d\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e91\u6a59\u9910\u996e\u7cfb\u7edf\u9752\u6625\u7248\u8f6f\u4ef6\uff0c\u8bf7\u8d2d\u4e70\u95e8\u5e97\u8ba4\u8bc1\u670d\u52a1\u540e\u7ee7\u7eed\u4f7f\u7528\u3002"));
                        } else if (e.getCode() == 11107) {//设备不支持
                            view.showUnsupportedDevice(e.getShowMessage("\u60a8\u4f7f\u7528\u7684\u8bbe\u5907\u672a\u9002\u914d\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e91\u6a59\u9910\u996e\u7cfb\u7edf\u9752\u6625\u7248\u8f6f\u4ef6\uff0c\u8bf7\u8d2d\u4e70\u95e8\u5e97\u8ba4\u8bc1\u670d\u52a1\u540e\u7ee7\u7eed\u4f7f\u7528\u3002"));
                        } else if (e.getCode() == 11108) {//设备不支持
                            view.showUnsupportedDevice(e.getShowMessage("\u60a8\u4f7f\u7528\u7684\u8bbe\u5907\u672a\u9002\u914d\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e91\u6a59\u9910\u996e\u7cfb\u7edf\u9752\u6625\u7248\u8f6f\u4ef6\uff0c\u8bf7\u8d2d\u4e70\u95e8\u5e97\u8ba4\u8bc1\u670d\u52a1\u540e\u7ee7\u7eed\u4f7f\u7528\u3002"));
                        } else {
                            view.showFailure(e.getShowMessage("\u7ed1\u5b9a\u5931\u8d25\uff0c\u7cfb\u7edf\u51fa\u73b0\u6545\u969c"));
                        }
                        // Runs for every error code, after the view has been updated.
                        BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + e.getMessage());
                    }
                });
        subscriptions2.add(s);
    }

    @Override
    public void loadStaff() {
        // Whether this request succeeds or fails, a current-user bean is saved and onStaffLoaded()
        // fires, so the screen always moves on.
        Subscription s = cloudService.getStaffTO()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<StaffTO>(view) {
                    @Override
                    protected void onSuccess(StaffTO staffTO) {
                        BindLog.verbose(TAG, "getStaffAndSafe staffTO = " + staffTO);
                        // Pairs the fetched staff record with the logged-in user's tenant id and
                        // saves it both as the current user and as user data.
                        AccountManagerBean bean = new AccountManagerBean();
                        bean.setStaffTO(staffTO);
                        bean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                        BindSettings.INSTANCE.setCurrentUser(bean);
                        BindSettings.INSTANCE.setUserData(bean);
                        view.onStaffLoaded();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.verbose(TAG, e);
                        // On failure, a staff record holding only the login name from UserCenter
                        // is saved instead. Because its StaffTO is non-null, init() can still show
                        // account info.
                        AccountManagerBean bean = new AccountManagerBean();
                        StaffTO staffTO = new StaffTO();
                        staffTO.setBizAcctLogin(UserCenter.INSTANCE.getUserName());
                        bean.setTenantId(UserCenter.INSTANCE.getUser().getTenantId());
                        bean.setStaffTO(staffTO);
                        BindSettings.INSTANCE.setCurrentUser(bean);
                        BindSettings.INSTANCE.setUserData(bean);
                        view.onStaffLoaded();
                    }
                });
        subscriptions2.add(s);
    }

    private void bindDevice() {
        // There are three cases: this device is the master POS, no device id is saved yet (0), or
        // an id is saved. For example, a secondary POS with saved id 42 skips the device-id
        // request and binds with 42. In the first and third cases onBindSuccess() is called right
        // after subscribing, while in the second it waits for the request's onSuccess.
        int currentDeviceId = BindSettings.INSTANCE.getCurrentDeviceId();
        Subscription s;
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            //本机就是主收银机
            s = bindCurrentPos();
            view.onBindSuccess();
        } else if (currentDeviceId == 0) {
            s = bindNewDevice();
        } else {
            //本机不是主收银机，已分配过设备ID
            s = bindMasterPos(currentDeviceId);
            view.onBindSuccess();
        }
        subscriptions2.add(s);
    }

    private Subscription bindCurrentPos() {
        // Fetches and stores a fresh device id and binds, but hands the result to an empty
        // subscriber, so nothing is shown to the user.
        return fetchDeviceId()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(BaseSubscriber2.emptySubscriber());
    }

    private Subscription bindNewDevice() {

        // Sends the same request chain as bindCurrentPos(), but with progress and messages; the
        // view advances only when the request succeeds.
        return fetchDeviceId()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    protected void onSuccess(String deviceName) {
                        BindLog.warn(TAG, "bindMasterPosWithNewDeviceId onSuccess deviceName = " + deviceName);
                        if (!TextUtils.isEmpty(deviceName)) {
                            BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                        }
                        view.onBindSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.warn(TAG, "bindMasterPosWithNewDeviceId onFailure " + e);
                        view.showMessage(e.getShowMessage("\u521d\u59cb\u5316\u8bbe\u5907\u6807\u8bc6\u51fa\u9519 \u8bf7\u68c0\u67e5\u7f51\u7edc"));
                    }
                });
    }

    private Observable<ApiResponse<String>> fetchDeviceId() {
        // Always requests a bind with isOnline set to false.
        return requestBind(false);
    }

    private Observable<ApiResponse<String>> requestBind(final boolean isOnline) {
        // Sends two requests in sequence: the device id from platformService, then the cloud bind.
        // The id is saved and given to userCenter before the bind is sent, so it stays stored even
        // if the bind fails.
        return platformService.getDeviceId()
                .flatMap(new Func1<Object, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(Object o) {
                        // The element type here is Object, so the cast to ApiResponse<Integer> is
                        // unchecked.
                        return bindAfterDeviceId((ApiResponse<Integer>) o);
                    }

                    public Observable<ApiResponse<String>> bindAfterDeviceId(ApiResponse<Integer> integerApiResponse) {
                        Integer posId = integerApiResponse.getData();

                        // Storing the id here lets later bindDevice() runs see it and take the
                        // saved-id branch instead of requesting a new one.
                        BindSettings.INSTANCE.setCurrentDeviceId(posId);
                        userCenter.updatePOSId(BindSdk.getInstance().getApplication(), posId);
                        // Sends the content type, the serial number, whether hardware apps are
                        // installed, the current store id and the caller's isOnline flag. The
                        // response data is the device name.
                        return cloudService.bind("application/json",
                                DeviceUtil.getSerialNumber(),
                                DeviceUtil.hasInstalledHardwareApps(),
                                userCenter.getCurrentPoiId(), isOnline);
                    }
                });
    }

    private Subscription bindMasterPos(int deviceId) {
        // Saves the given id again and requests no new one; the bind is always sent with isOnline
        // false. Success only updates the device name, and errors are only logged.
        BindSettings.INSTANCE.setCurrentDeviceId(deviceId);
        return cloudService.bind("application/json",
                DeviceUtil.getSerialNumber(),
                DeviceUtil.hasInstalledHardwareApps(),
                userCenter.getCurrentPoiId(), false)
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    protected void onSuccess(String deviceName) {
                        BindLog.warn(TAG, "bindMasterPos onSuccess deviceName = " + deviceName);
                        if (!TextUtils.isEmpty(deviceName)) {
                            BindSettings.INSTANCE.setCurrentDeviceName(deviceName);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.warn(TAG, "bindMasterPos onFailure " + e);
                    }
                });
    }


    @Override
    public void connectMasterPos(final String ip) {
        // A master POS never queries itself and goes straight to onMasterPosDetected().
        boolean isMasterPos = PosPreferences.isMasterPos(BindSdk.getInstance().getApplication());
        if (isMasterPos) {
            view.onMasterPosDetected();
            return;
        }
        // Asks the master POS for its device info. The ip argument does not affect this request
        // and is only passed through to the view.
        Subscription s = lsService.getPosInfo()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<DeviceInfo>(view) {
                    @Override
                    protected void onSuccess(DeviceInfo deviceInfo) {
                        // If the master POS's store, tenant or POS id differs from the saved
                        // values, it counts as a new connection and goes to onDeviceConnected().
                        // If all three match, it is treated as already known.
                        if (isPosChanged(deviceInfo)) {
                            if (TextUtils.isEmpty(deviceInfo.ipAddress)) {
                                // A reply without an IP gets the master POS IP from BindSettings,
                                // looked up with HostManager.masterPosUrl().
                                deviceInfo.ipAddress = BindSettings.INSTANCE.getMasterPosIP(HostManager.masterPosUrl());
                            }
                            view.onDeviceConnected(deviceInfo, ip);
                        } else {
                            view.onMasterPosDetected();
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showMessageWithIp(e.getShowMessage("\u8fde\u63a5\u4e3b\u6536\u94f6\u5931\u8d25"), ip);
                    }
                });
        subscriptions2.add(s);
    }


    private void loginWithEpassport() {
        BindLog.warn(TAG, "epassport login");
        // Shows the account login form using loginInfo, which startEpassportLogin() sets from the
        // view.
        view.showAccountLogin(loginInfo);

    }

    private boolean isPosChanged(DeviceInfo deviceInfo) {
        // Returns true when any of the three ids differs; with null-safe equality, null on both
        // sides counts as equal. For example, same store and tenant but master POS id 7 against a
        // saved 5 returns true.
        return !ObjectUtils.equalsNullSafe(deviceInfo.poiId, BindSettings.INSTANCE.getCurrentPoiId(0)) ||
                !ObjectUtils.equalsNullSafe(deviceInfo.tenantId, BindSettings.INSTANCE.getCurrentTenantId()) ||
                !ObjectUtils.equalsNullSafe(deviceInfo.posId, BindSettings.INSTANCE.getMasterPosId(Integer.MIN_VALUE));
    }


    @Override
    public void init() {
        BindLog.verbose(TAG, "init");
        // Resets the screen, then shows the account when a saved user has a staff record.
        if (view != null) {
            view.showInitState();
        }
        AccountManagerBean bean = BindSettings.INSTANCE.getCurrentUser();
        if (bean != null && bean.getStaffTO() != null && view != null) {
            view.showAccountInfo(bean);

        }

        PosPreferences.isMasterPos(BindSdk.getInstance().getApplication());
        // On the master POS the local POS URL is localhost. Otherwise it is the saved
        // master_pos_ip preference, read with localhost as the default.
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            ApiManager.getInstance().setLocalPosUrl("localhost");
        } else {
            ApiManager.getInstance().setLocalPosUrl(preferences.getString("master_pos_ip", "localhost"));

        }
        // Starts the shared receiver here; listeners are attached only later, by
        // startDeviceSearch().
        deviceSearcher = MasterPosInfoReceiveHelper.getInstance();
        deviceSearcher.startReceiver();
        AppConfigUtil.savePoiAndTenant();

    }

    @Override
    public void startDeviceSearch() {
        // Registers the deviceListener field so stopDeviceSearch() can remove the same object.
        // Before init() the call does nothing.
        if (deviceSearcher != null) {
            deviceSearcher.addListener(deviceListener);
        }
    }

    @Override
    public void stopDeviceSearch() {
        if (deviceSearcher != null) {
            deviceSearcher.removeListener(deviceListener);
        }
    }


    @Override
    public void unsubscribe() {
        // Using clear() rather than unsubscribe() keeps the composite usable, so the presenter can
        // start new requests afterwards.
        subscriptions2.clear();
    }

    @Override
    public void bindLoginFragment(BizLoginFragment loginFragment) {
        LoginFieldFiller.fillSavedCredentials(loginFragment);
    }

    @Override
    public void startEpassportLogin() {
        // When the saved tenant id is -1, only a log is written. Otherwise the view's account info
        // is captured for loginWithEpassport() and the saved master POS IP is connected.
        if (BindSettings.INSTANCE.getCurrentTenantId() == -1) {
            BindLog.notice(TAG, "tenantId is -1");
            return;
        }
        loginInfo = view.getAccountLoginInfo();
        connectMasterPos(preferences.getString("master_pos_ip", "localhost"));
    }

    @Override
    public void login() {
        BindLog.verbose(TAG, "login");
        // The optional logger brackets the request and is stopped on both the success and the
        // error path.
        view.showLoading();
        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }
        Subscription s = loadFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean isPingThrough) {
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        // The result becomes the online-login flag that startBinding() and
                        // onUserReady() read later.
                        BindSettings.INSTANCE.setCurrentOnlineLogin(isPingThrough);
                        BindLog.warn(TAG, "onSuccess-->isPingThrough=" + isPingThrough);
                        // reachable: log in through epassport, otherwise fall back to offline login
                        if (isPingThrough) {
                            loginWithEpassport();
                        } else {
                            offlineLogin(loginInfo);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // An error also leads to the account login, the same as a true result, and
                        // leaves the online flag unchanged.
                        BindLog.notice(TAG, "execute login failed : " + e.getShowMessage());
                        if (BindSdk.getInstance().getLogger() != null) {
                            BindSdk.getInstance().getLogger().stop();
                        }
                        loginWithEpassport();
                    }

                    protected boolean handleErrorSilently() {
                        return true;
                    }
                });
        subscriptions2.add(s);
    }

    @Override
    public void checkPoiPermission() {
        Subscription s = cloudService.getPois()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<List<PoiInfo>>(view) {
                    @Override
                    protected void onSuccess(List<PoiInfo> poiInfos) {
                        // Looks for the user's current store in the list by id. The first match
                        // sets the new-store guide flag from its options, and missing options
                        // count as false.
                        boolean isStaffOfPoi = false;
                        for (PoiInfo poiInfo : poiInfos) {
                            if (poiInfo.getPoiId() == userCenter.getCurrentPoiId()) {
                                GuideInstance.INSTANCE.setEnterNewPoiGuide(poiInfo.getOptions() != null
                                        && poiInfo.getOptions().isEnterNewPoiGuide());
                                isStaffOfPoi = true;
                                break;
                            }
                        }
                        // Only a match continues to startBinding(); an empty list or no match
                        // shows a message instead.
                        if (isStaffOfPoi) {
                            startBinding();
                        } else {
                            view.showMessage("\u60a8\u4e0d\u662f\u672c\u95e8\u5e97\u5458\u5de5\u4e0d\u80fd\u767b\u5f55\uff0c\u6216\u8005\u6ca1\u6709\u66f4\u65b0\u914d\u7f6e\u4fe1\u606f");
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        BindLog.verbose(TAG, e);
                        view.showMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5");
                    }
                });
        subscriptions2.add(s);
    }

    /**
     * These overrides route the base presenter's UI needs to the view; showError() passes its two
     * arguments on to setLoadingState().
     */
    @Override
    protected BaseView2 getContext2() {
        return view;
    }

    @Override
    protected void onUserReady(UserInfo user) {
        // The flag is read with false here, whereas startBinding() reads it with true.
        view.setOnlineLogin(BindSettings.INSTANCE.getCurrentOnlineLogin(false));
    }

    @Override
    protected void showError(String credential, boolean isLoading) {
        view.setLoadingState(credential, isLoading);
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
     * Both click hooks are empty, so these button clicks have no effect in this presenter.
     */
    @Override
    public void onAccountLoginClick(AccountLoginInfo info) {}

    @Override
    public void onMobileLoginClick(MobileLoginInfo info) {}

    /**
     * Receives device info from the multicast search. Only entries that handleDeviceInfo() accepts
     * are shown, and nothing happens once the view is null.
     */
    private MulticastReceiver.DeviceInfoListener deviceListener = new MulticastReceiver.DeviceInfoListener() {
        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            if (view == null) {
                return;
            }
            if (MasterPosInfoReceiveHelper.handleDeviceInfo(deviceInfo)) {
                view.showDeviceInfo(deviceInfo);
            } else {
                return;
            }
        }
    };
}
