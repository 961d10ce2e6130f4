// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
// Sign-in goes to the account server that EPassportEnv names (a setting; this machine by default),
// through ApiServiceProvider; there is no other sign-in logic here.
package com.meituan.epassport;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.utils.AccountUtils;
import com.meituan.epassport.utils.LoginInfoStore;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class EPassportSDK {

    private static final EPassportSDK INSTANCE = new EPassportSDK();

    private Context context;
    private EPassportTheme theme;
    private boolean showKeepPassword = true;
    private boolean showTenantInput = true;
    private ILoginCallback accountLoginHook;

    private EPassportSDK() {
    }

    public static EPassportSDK getInstance() {
        return INSTANCE;
    }

    public void install(Application application, EPassportTheme theme, IRequiredParams params) {
        this.context = application.getApplicationContext();
        this.theme = theme;
        AccountGlobal.INSTANCE.setRequiredParams(params);
    }

    public Context getContext() {
        return context;
    }

    public EPassportTheme getTheme() {
        return theme;
    }

    /**
     * Selects the account server environment (see EPassportEnv).
     */
    public void setEnv(int env) {
        EPassportEnv.INSTANCE.setEnv(env);
    }

    public void setBetaEnv(boolean beta) {
        EPassportEnv.INSTANCE.setBeta(beta);
    }

    public void showKeepPassword(boolean show) {
        this.showKeepPassword = show;
    }

    public boolean isShowKeepPassword() {
        return showKeepPassword;
    }

    public void showTenantInput(boolean show) {
        this.showTenantInput = show;
    }

    public boolean isShowTenantInput() {
        return showTenantInput;
    }

    public void registerEpassportAccountLoginHook(ILoginCallback hook) {
        this.accountLoginHook = hook;
    }

    public void unregisterEpassportAccountLoginHook() {
        this.accountLoginHook = null;
    }

    /**
     * Signs the account in on the account server; the callback hears the result on the main
     * thread. Unsubscribing drops the result. A signed-in account is kept on the device, with its
     * password when "remember password" is shown.
     */
    public Subscription accountLogin(final Context activityContext, final AccountLoginInfo info,
                                     final ILoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("login", String.valueOf(info.getLogin()));
        params.put("password", String.valueOf(info.getPassword()));
        params.put("part_type", String.valueOf(info.getPartType()));
        if (info.getPartKey() != null) {
            params.put("part_key", info.getPartKey());
        }
        IRequiredParams required = AccountGlobal.INSTANCE.getAccountParams();
        if (required != null && required.getAppKey() != null) {
            params.put("app_key", required.getAppKey());
        }
        return ApiServiceProvider.get().login(params)
                .compose(NetworkTransformers.<User>handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BizApiResponse<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        int code = e instanceof ServerException ? ((ServerException) e).getCode() : -1;
                        BizApiException exception = new BizApiException(e, code);
                        FragmentActivity activity = asActivity(activityContext);
                        if (callback != null) {
                            callback.onLoginFailure(activity, exception);
                        }
                        if (accountLoginHook != null) {
                            accountLoginHook.onLoginFailure(activity, exception);
                        }
                    }

                    @Override
                    public void onNext(BizApiResponse<User> response) {
                        if (context != null) {
                            AccountUtils.saveAccount(context, response.getData());
                            if (showKeepPassword) {
                                LoginInfoStore.saveLoginInfo(context, info);
                            }
                        }
                        FragmentActivity activity = asActivity(activityContext);
                        if (callback != null) {
                            callback.onLoginSuccess(activity, response.getData());
                        }
                        if (accountLoginHook != null) {
                            accountLoginHook.onLoginSuccess(activity, response.getData());
                        }
                    }
                });
    }

    private static FragmentActivity asActivity(Context context) {
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    /**
     * Result of a sign-in.
     */
    public interface ILoginCallback {
        void onLoginSuccess(FragmentActivity activity, User user);

        void onLoginFailure(FragmentActivity activity, BizApiException e);
    }

    /**
     * The sign-in page's buttons, handed on to the host's presenter.
     */
    public interface LoginBtnClickListener {
        void onAccountLoginClick(AccountLoginInfo info);

        void onMobileLoginClick(MobileLoginInfo info);
    }

    /**
     * What the host app tells the SDK at install.
     */
    public interface IRequiredParams {
        String getAppKey();

        String getAppSecret();

        String getAppVersion();

        String getSubBrandWaimaiAppKey();

        String getSubBrandWaimaiAppSecret();

        int getBgSource();

        String getUUID();

        int getPartType();

        boolean getLogDebug();

        String getBizServicePhone();

        String getFingerPrint();
    }
}
