/*
 * Drives account login. A button click first needs a stored tenant id, then probes the passport
 * host on an IO thread. If the host answers, or the probe fails, login goes through the passport
 * SDK, whose success callback builds a LoginResult from the SDK user and the stored store id; if
 * the host does not answer, login falls back to the local permission service with the password
 * encrypted. Both paths unwrap the response through LoginResponseTransformer and hide the loading
 * dialog, then either pass a bean User to the view or show a toast. SDK login subscriptions are
 * collected so release can clear them.
 */
package com.sankuai.erp.permissionbiz.fragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.permissionbiz.bean.LoginRequest;
import com.sankuai.erp.permissionbiz.bean.LoginResult;
import com.sankuai.erp.permissionbiz.constant.PreferenceKeys;
import com.sankuai.erp.permissionbiz.net.PermissionApiHolder;
import com.sankuai.erp.permissionbiz.net.RxLocalServerPermissionService;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.errorhanding.ExceptionHandler;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.platform.util.NetworkUtils;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 权限管理 presenter层
 */

public class PermissionLoginPresenter implements EPassportSDK.ILoginCallback, PermissionLoginContract.LoginPresenter {
    private static final String TAG = "PermissionLoginPresenter";
    private final PermissionLoginContract.LoginView view;
    private RxLocalServerPermissionService permissionService;

    @Inject
    PermissionLoginPresenter(PermissionLoginContract.LoginView view) {
        this.view = view;
        this.permissionService = PermissionApiHolder.getInstance().getService();
        // An RxJava 1 container, because the SDK's accountLogin returns a subscription of that
        // type; the RxJava 2 observables in this class are not added to it.
        this.disposables = new rx.subscriptions.CompositeSubscription();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    /**
     * 在线登录
     */
    @Override
    public void onLoginSuccess(FragmentActivity activity, User user) {
        // Converts the SDK user into a wrapped LoginResult, unwraps it through the shared
        // transformer, and reports it to the view as an account login.
        fetchLoginResult(user).compose(LoginResponseTransformer.responseTransformer()).subscribe(new Observer<LoginResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LoginResult result) {
                onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // The try keeps an exception raised while reporting the failure from leaving the
                // error callback.
                try {
                    hideLoading();
                    Logger2.error("AuthenticationPresenter-->asyncGetUserTO",String.valueOf(ExceptionHandler.toApiException(throwable)));
                    handleLoginFailure("登录出现异常,建议重启App!", false);
                } catch (Exception s) {
                    Logger2.error("Handler RxJava OnError",String.valueOf(s));
                }
            }

            @Override
            public void onComplete() {

            }

            public void onSuccess(LoginResult data) {
                hideLoading();
                notifyLoginSuccess(data);
            }
        });
    }

    @Override
    public void onLoginFailure(FragmentActivity activity, BizApiException exception) {
        hideLoading();
        Logger2.error("AuthenticationPresenter", String.valueOf(exception));
        // The text passed here is the fallback prompt given to getShowMessage.
        handleLoginFailure(exception.getShowMessage("登录出现异常,稍后重试!"), false);
    }

    private Observable<ApiResponse<LoginResult>> fetchLoginResult(final User user) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse<LoginResult>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<LoginResult>> emitter) throws Exception {
                try {
                    // The session id is null on this path and stays null in the User the view
                    // receives; poiName is never set here either.
                    LoginResult loginResult = new LoginResult(user.getBizAcctId(), user.getAccessToken(), user.getLogin(), null);
                    // 0 when no store id has been saved.
                    loginResult.poiId = preferences.getInt(PreferenceKeys.POI_ID, 0);
                    // The SDK user's part key must parse as an int, for example "1024" gives 1024;
                    // a null or non-numeric key throws NumberFormatException, which the catch
                    // sends to onError and so to the restart prompt.
                    int tenantId = Integer.parseInt(user.getPartKey());
                    loginResult.tenantId = tenantId;
                    ApiResponse<LoginResult> apiResponse = new ApiResponse<>();
                    apiResponse.setData(loginResult);
                    emitter.onNext(apiResponse);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 离线登录
     */
    private void offlineLogin(AccountLoginInfo loginInfo) {
        Logger2.debug(TAG, "离线登录");
        // A null login or password makes toString throw before any loading text is shown.
        Observable<ApiResponse<LoginResult>> loginObservable = login(loginInfo.getLogin().toString(),
                loginInfo.getPassword().toString());
        if (loginObservable == null) {
            throw new RuntimeException("离线登录接口错误");
        }
        // Shown only after the request observable exists, replacing the earlier loading text in
        // the same dialog.
        showLoadingMessage("离线登录中...");
        loginObservable.compose(LoginResponseTransformer.responseTransformer())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginResult result) {
                        onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        // true marks the offline path, so an empty message turns into the generic
                        // offline failure prompt.
                        handleLoginFailure(throwable.getMessage(), true);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onSuccess(LoginResult data) {
                        hideLoading();
                        notifyLoginSuccess(data);
                    }
                });
    }

    private SharedPreferences preferences;

    private void notifyLoginSuccess(LoginResult result) {
        // Online and offline results both become the bean User here, with an empty string always
        // passed as the fourth argument.
        com.sankuai.erp.permissionbiz.bean.User user = new com.sankuai.erp.permissionbiz.bean.User(result.bizAcctId,
                result.accessToken, result.login, "",
                result.sessionId, result.poiId, result.tenantId, result.poiName);
        // Both login paths report true for isAccountLogin.
        view.onLoginSuccess(user, true);
    }

    /**
     * 处理登录失败提示
     */
    private void handleLoginFailure(String errorPrompt, boolean isOffline) {
        // Example: offline with a null message shows the offline failure text, while online with
        // an empty message shows no toast and logs nothing.
        if (isOffline && TextUtils.isEmpty(errorPrompt)) {
            errorPrompt = "离线登录失败";
        }
        if (!TextUtils.isEmpty(errorPrompt)) {
            view.showToast(errorPrompt);
            Logger2.error(TAG, "handleLoginFailure::errorPrompt=" + errorPrompt);
        }
    }

    /**
     * 检查服务器是否可访问
     *
     * @return true 服务器可达 false 服务器不可达
     */
    private Observable<Boolean> checkServerReachable() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // Reachable means the ping succeeded or, only if it failed, port 80 on the
                    // same host could be reached; the || skips the port check after a good ping.
                    String hostUrl = EPassportEnv.INSTANCE.getHost();
                    boolean isPingThrough = NetworkUtils.pingHostWorker(hostUrl);
                    emitter.onNext(isPingThrough || NetworkUtils.isPortReachable(hostUrl, 80));
                    emitter.onComplete();
                } catch (Exception e) {
                    // Any exception from the probe goes to onError, which the caller treats like a
                    // reachable host and tries the SDK login.
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void onMobileLoginClick(MobileLoginInfo loginInfo) {

    }

    protected void showError(String error, boolean reEdit) {
        view.showError(error, reEdit);
    }

    protected void showLoading() {
        view.showLoading();
    }

    protected void showLoadingMessage(String msg) {
        view.showLoadingDialog(msg);
    }

    /**
     * 隐藏正在加载页面
     */
    public void hideLoading() {
        view.hideLoading();
    }

    // rx回收池
    private final rx.subscriptions.CompositeSubscription disposables;

    @Override
    public void release() {
        // clear unsubscribes every SDK login subscription added so far, and the container can
        // still accept new ones afterwards.
        disposables.clear();
    }

    @Override
    public void onAccountLoginClick(final AccountLoginInfo loginInfo) {
        // -1 marks a missing tenant: the click then only logs and returns, before any loading
        // dialog is shown.
        int tenantId = preferences.getInt(PreferenceKeys.TENANT_ID, -1);
        if (tenantId == -1) {
            Logger2.error(TAG, "tenantId is -1");
            return;
        }
        // The stored tenant id, for example 1024, is sent as the part key "1024", which
        // fetchLoginResult later parses back to an int from the SDK user.
        loginInfo.setPartKey(String.valueOf(tenantId));
        showLoadingMessage("加载中...");
        // The probe runs on the IO scheduler, and observeOn moves its result to the main thread
        // before the SDK login or the offline request is started.
        checkServerReachable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean isPingThrough) {
                        onReachable(isPingThrough);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            // A failed probe still tries the online SDK login rather than the
                            // offline path, with this presenter receiving the SDK's success or
                            // failure callback.
                            disposables.add(EPassportSDK
                                    .getInstance()
                                    .accountLogin(view.getHostActivity(), loginInfo, PermissionLoginPresenter.this));

                        } catch (Exception e) {
                            Logger2.error("Handler RxJava OnError",String.valueOf(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onReachable(Boolean isPingThrough) {
                        Logger2.trace(TAG, "permissionPassHandle-->isPingThrough=" + isPingThrough);
                        // true starts the SDK login, whose result arrives through onLoginSuccess
                        // or onLoginFailure; false sends the same credentials to the local
                        // service.
                        if (isPingThrough) {
                            disposables.add(EPassportSDK
                                    .getInstance()
                                    .accountLogin(view.getHostActivity(), loginInfo, PermissionLoginPresenter.this));
                        } else {
                            offlineLogin(loginInfo);
                        }
                    }
                });
    }

    private Observable<ApiResponse<LoginResult>> login(String username, String password) {
        // Only the password is encrypted, and the account is sent as given; the observable comes
        // straight from the service, and offlineLogin treats a null one as an error.
        final LoginRequest loginRequest = new LoginRequest(username, EncryptUtils.encrypt(password));
        return permissionService.login(loginRequest);
    }
}
