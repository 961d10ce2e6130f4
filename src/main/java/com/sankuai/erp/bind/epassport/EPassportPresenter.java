/*
 * Turns an e-passport login result into the POS user record. An SDK User, or a reply from the
 * offline login service, becomes a UserTO. handleUser builds a UserInfo from it and, unless the
 * flow is AUTHENTICATION, stores it, saves it through AppConfigUtil and broadcasts binding events,
 * before handing it to the subclass through onUserReady. Errors go through handleLoginFailure to
 * showError and a toast. Subclasses provide the view hooks, and they must set loginInfo before a
 * non-AUTHENTICATION handleUser, because its password is read there.
 */
package com.sankuai.erp.bind.epassport;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.utils.LoginInfoStore;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.LoginTO;
import com.sankuai.erp.bind.bean.UserTO;
import com.sankuai.erp.bind.event.EventNames;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.Http2Factory;
import com.sankuai.erp.bind.net.RxBindLSService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.utils.NetworkUtil;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.platform.component.net.rx.PlatformTransformers;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.platform.util.ToastUtils;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class EPassportPresenter {
    private static final String TAG = "AuthenticationPresenter";
    /**
     * Collects the subscriptions started by loadUser and offlineLogin. The one started in
     * LoginCallback.onLoginSuccess is not added here.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected UserCenter userCenter;
    protected RxBindLSService lsService;

    /**
     * Its password feeds the validation digest in persistUser. If it is null when handleUser runs
     * outside the AUTHENTICATION flow, that call throws a NullPointerException.
     */
    protected AccountLoginInfo loginInfo;
    /**
     * Stays null until setWorkFlowType is called. A null type is not AUTHENTICATION, so in that
     * case handleUser persists the user and sends events.
     */
    private WorkFlowType workFlowType;

    public void setWorkFlowType(WorkFlowType workFlowType) {
        this.workFlowType = workFlowType;
    }

    /**
     * Takes the preferences and editor from the BindSdk singleton, so writes made here share
     * pending edits with every other holder of that editor.
     */
    public EPassportPresenter() {
        preferences = BindSdk.getInstance().getPreferences();
        editor = BindSdk.getInstance().getEditor();
        userCenter = UserCenter.INSTANCE;
        lsService = Http2Factory.create(RxBindLSService.class);
    }

    /**
     * 存储userInfo，包括POIID,POINAME,userName，账号与密码的摘要，设置主从POS，并发送保存成功事件
     *
     * @param userInfo userInfo
     */
    private void persistUser(final UserInfo userInfo, String passWord, int businessType) {

        /*
        存储用户最新的租户ID
         */
        editor.putInt("current_tenant_id", userInfo.getTenantId()).commit();
        editor.apply();
        // The digest covers user name followed by the plain password. offlineLogin sends the same
        // account-plus-password digest, which lets a later offline login be matched against this
        // value.
        userInfo.setValidation(EncryptUtils.encrypt(userInfo.getUserName() + passWord));
        // These values come from preferences, so they replace whatever the UserTO carried for the
        // POI and master flag. The tenant id is the one written just above.
        userInfo.setPoiId(preferences.getInt("current_poi_id", 0));
        userInfo.setTenantId(preferences.getInt("current_tenant_id", 0));
        userInfo.setPoiName(preferences.getString("current_poiname", ""));
        userInfo.setMaster(preferences.getBoolean("is_master_pos", false));
        // A master POS uses its own device id. Otherwise the master's POS id is used. Either falls
        // back to 0 when the key is missing.
        userInfo.setPosId(userInfo.isMaster() ? preferences.getInt("device_id", 0)
                : preferences.getInt("master_pos_pos_id", 0));

        userCenter.onLogin(userInfo);

        // Sent after userCenter.onLogin, so listeners already see the logged-in user. The body is
        // just the event name.
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath(EventNames.SAVE_USER_INFO_SUCCESS)
                .setBody(EventNames.SAVE_USER_INFO_SUCCESS)
                .build());

        NetworkUtil.saveBusinessPref("user_name", userInfo.getUserName());
    }

    /**
     * 加载userTO信息
     *
     * @param user user
     * @return Observable<ApiResponse<UserTO>>
     */
    private Observable<ApiResponse<UserTO>> loadUserTO(final User user) {
        // Builds the UserTO locally with no network call and wraps it in a successful ApiResponse.
        // This lets PlatformTransformers unwrap it the same way as a server reply. The work runs
        // on the io scheduler.
        return Observable.create(new Observable.OnSubscribe<ApiResponse<UserTO>>() {
            @Override
            public void call(Subscriber<? super ApiResponse<UserTO>> subscriber) {
                // Emits nothing if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        UserTO userTO = new UserTO(user.getBizAcctId(), user.getAccessToken(), user.getLogin(), null);
                        userTO.poiName = preferences.getString("current_poiname", "");
                        userTO.poiId = preferences.getInt("current_poi_id", 0);
                        // A null or non-numeric partKey throws NumberFormatException here, and the
                        // catch below passes it to onError instead of emitting a user.
                        userTO.tenantId = Integer.parseInt(user.getPartKey());    // tenantId

                        ApiResponse<UserTO> apiResponse = new ApiResponse<>();
                        apiResponse.setCode(ApiResponse.CODE_SUCCESS);
                        apiResponse.setData(userTO);

                        subscriber.onNext(apiResponse);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 加载用户信息
     *
     * @param user user
     */
    public void loadUser(final User user) {
        // Same pipeline as LoginCallback.onLoginSuccess, but tracked in subscriptions. Passing
        // false keeps the current page open after the error.
        subscriptions.add(loadUserTO(user).compose(PlatformTransformers.apply())
                .subscribe(new BaseSubscriber2<UserTO>() {
                    @Override
                    protected void onSuccess(UserTO userTO) {
                        hideLoading();
                        handleUser(userTO);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        hideLoading();
                        BindLog.verbose("EPassportPresenter-->asyncGetUserTO", e);
                        handleLoginFailure("登录出现异常,建议重启App!", false);
                    }
                }));
    }

    /**
     * 无网络登录
     *
     * @param info AccountLoginInfo
     */
    protected void offlineLogin(final AccountLoginInfo info) {
        BindLog.warn(TAG, "离线登录");
        final String account = info.getLogin().toString();
        final String passWord = info.getPassword().toString();

        // The credential is the digest of account plus password, matching the validation value
        // stored by persistUser.
        LoginTO param = new LoginTO(account, EncryptUtils.encrypt(account + passWord));
        // ProgressSubscriber shows its progress message on the view returned by getContext2.
        Subscription subscription = lsService.login(param).compose(RxTransformers.<UserTO>unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<UserTO>(getContext2(), "离线登录中...") {
                    @Override
                    protected void onSuccess(UserTO userTO) {
                        hideLoading();
                        handleUser(userTO);
                        //保存密码
                        if (EPassportSDK.getInstance().isShowKeepPassword()) {
                            LoginInfoStore.saveAccount(BindSdk.getInstance().getApplication(), info.getLogin().toString());
                            LoginInfoStore.saveLoginInfo(BindSdk.getInstance().getApplication(), info);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        hideLoading();
                        // Passing true asks the page to finish. An empty message is replaced by
                        // the default offline prompt in handleLoginFailure.
                        handleLoginFailure(e.getShowMessage(), true);
                    }

                });
        subscriptions.add(subscription);
    }

    /**
     * 共同处理用户信息
     *
     * @param user user
     */
    public void handleUser(UserTO user) {

        // The master flag comes from PosPreferences and the device id from preferences, defaulting
        // to 0. The remaining values are copied from the UserTO.
        UserInfo userInfo = new UserInfo(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()),
                user.login, user.validation, user.id, user.token,
                BindSdk.getInstance().getPreferences().getInt("device_id", 0),
                user.poiId, user.poiName, user.tenantId, 0, false);
        // AUTHENTICATION 流程不持久化用户信息，也不发送事件
        if (workFlowType != WorkFlowType.AUTHENTICATION) {
            // persistUser then overwrites the POI, tenant, master and POS fields of this same
            // userInfo from preferences. That happens before the event below and before
            // onUserReady, so both see the stored values.
            persistUser(userInfo, loginInfo.getPassword().toString(), user.businessType);
            AppConfigUtil.saveUser(user);

            // Unlike SAVE_USER_INFO_SUCCESS, this event carries the UserInfo object itself as its
            // body.
            ComponentCenter.send(new CcpData.CcpDataBuilder()
                    .setComponentGroup("group_component_binding")
                    .setPath(EventNames.GET_USER_SUCCESS)
                    .setBody(userInfo)
                    .build());
        }

        // 传入userInfo
        onUserReady(userInfo);
    }

    /**
     * 共同处理登录失败问题
     *
     * @param errorPromt 错误提示
     * @param isGoFinish 是否结束当前页面
     */
    public void handleLoginFailure(String errorPromt, boolean isGoFinish) {
        // 离线登录失败且无错误信息时，使用默认提示
        if (isGoFinish && TextUtils.isEmpty(errorPromt)) {
            errorPromt = "离线登录失败";
        }
        // 有错误信息时提示
        if (!TextUtils.isEmpty(errorPromt)) {
            // For example, an empty message with false shows nothing at all. An empty message with
            // true shows the default text and lets the page finish.
            showError(errorPromt, isGoFinish);
            ToastUtils.show(errorPromt);
            BindLog.notice(TAG, "handleLoginFailure::errorPrompt=" + errorPromt);
        }
    }

    /**
     * 异步获取 NetworkUtil#isServerReachable 的结果
     *
     * @return 标记
     */
    protected Observable<Boolean> loadFlag() {
        // Runs the server reachability check on the io scheduler. Any exception from the check
        // reaches the subscriber's onError instead of a value.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(NetworkUtil.isServerReachable());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Receives the final UserInfo from handleUser in every flow type.
     */
    protected abstract void onUserReady(UserInfo userInfo);

    protected abstract void showLoading();

    protected abstract void hideLoading();

    /**
     * isFinish is passed straight through from handleLoginFailure's isGoFinish.
     */
    protected abstract void showError(String errorMessage, boolean isFinish);

    // 离线登录进度提示所用的视图
    protected abstract BaseView2 getContext2();

    protected abstract FragmentActivity getActivity();

    /**
     * Holds the presenter only weakly, so the SDK keeping this callback does not keep a finished
     * presenter alive. The subscription started here is not tracked in subscriptions.
     */
    public static class LoginCallback implements EPassportSDK.ILoginCallback {
        /*
          弱引用持有presenter
         */
        WeakReference<EPassportPresenter> presenterRef;

        public LoginCallback(EPassportPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onLoginSuccess(FragmentActivity activity, User user) {
            final EPassportPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.loadUserTO(user).compose(PlatformTransformers.apply())
                        .subscribe(new BaseSubscriber2<UserTO>() {
                            @Override
                            protected void onSuccess(UserTO userTO) {
                                presenter.hideLoading();
                                presenter.handleUser(userTO);
                            }

                            @Override
                            protected void onApiError(ApiException e) {
                                presenter.hideLoading();
                                BindLog.verbose("EPassportPresenter-->asyncGetUserTO", e);
                                presenter.handleLoginFailure("登录出现异常,建议重启App!", false);
                            }
                        });
            } else {
                // The presenter has been garbage collected, so the login result is dropped and
                // only logged.
                BindLog.notice("EPassportPresenter", "MyLoginCallBack weakReference is null");
            }
        }

        @Override
        public void onLoginFailure(FragmentActivity fragmentActivity, BizApiException e) {
            BindLog.verbose("EPassportPresenter", e);
            EPassportPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.hideLoading();
                // The supplied text is used when the exception has no message of its own. false
                // keeps the page open.
                presenter.handleLoginFailure(e.getShowMessage("登录出现异常,稍后重试!"), false);
            }
        }
    }

    /**
     * 登录流程类型
     */
    public enum WorkFlowType {
        /**
         * In the shown code, only AUTHENTICATION changes behaviour: it skips storing and events.
         */
        LOGIN, BIND, UNBIND, AUTHENTICATION
    }
}
