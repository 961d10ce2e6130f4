/*
 * Checks login input from the view and passes it to an EPassportLoginHelper, turning the helper's
 * callbacks into view updates. The helper and its callback are built in onCreate, so each request
 * method needs the lifecycle to have reached onCreate first. onPause, onStop and onDestroy are
 * passed on to the helper after the base presenter handles them. A response with user data leads
 * to onLoginSuccess with the access token, a sent SMS starts the view's countdown, and errors hide
 * the loading state and are logged. Loading show and hide are posted to the main looper, while the
 * other callbacks call the view on whatever thread invokes them.
 */
package com.sankuai.erp.module.waimai.login;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.module.waimai.epassport.EPassportLoginHelper;
import com.sankuai.erp.module.waimai.epassport.LoginCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

import java.util.regex.Pattern;

public class WaimaiLoginPresenter extends BasePresenter<WaimaiLoginContracts.LoginView> implements WaimaiLoginContracts.IWaimaiLoginPresenter {
    private static final String TAG = LogTagFactory.create("WaimaiLoginPresenter");
    /**
     * The whole string must be a digit followed by at least five more, so at least six digits in
     * all. "123456" matches, but "12345" and "12a456" do not.
     */
    private static final String PHONE_PATTERN = "^[0-9]\\d{5,}";
    /**
     * Null until onCreate runs initEPassport.
     */
    private EPassportLoginHelper mEPassportHelper;
    /**
     * Bound to the main looper, so posted actions run on the UI thread whatever thread posts them.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public WaimaiLoginPresenter(@NonNull WaimaiLoginContracts.LoginView v) {
        super(v);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        initEPassport();
    }

    @Override
    public void loginWithAccount(String account, String password) {
        // Checks run in order and stop at the first failure, so only one prompt shows. For
        // example, if both are empty, only the account prompt appears.
        if (TextUtils.isEmpty(account)) {
            getView().showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }
        mEPassportHelper.loginByAccount(account, password);
    }

    @Override
    public void loginWithSms(String area, String phoneNum, String smsCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            getView().showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            getView().showToast("请输入验证码");
            return;
        }
        // The area code is turned into an int before the helper call, and an area that cannot be
        // parsed becomes 0.
        mEPassportHelper.loginBySms(loadOrderDetail(area), phoneNum, smsCode);
    }

    @Override
    public void sendSmsCode(String area, String phoneNum) {
        // The phone format is checked only before sending a code. SMS login only checks for empty
        // values.
        if (!isValidPhone(phoneNum)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        mEPassportHelper.sendSms(loadOrderDetail(area), phoneNum);
    }

    @Override
    public void updateButtons() {
        // Only detaches the login helper. The fragment calls this from onDetach.
        mEPassportHelper.detach();
    }

    /**
     * Parses the area code, logging and returning 0 for null, empty or non-numeric input. For
     * example, "86" gives 86 and "abc" gives 0.
     */
    private int loadOrderDetail(String area) {
        int defaultCode = 0;
        try {
            defaultCode = Integer.parseInt(area);
        } catch (NumberFormatException e) {
            SdkLog.error(TAG, "safeParseInt  exception  ", e);
        }
        return defaultCode;
    }

    private boolean isValidPhone(String phoneNum) {
        return !TextUtils.isEmpty(phoneNum) && Pattern.matches(PHONE_PATTERN, phoneNum);
    }

    private void initEPassport() {
        LoginCallback callback = new LoginCallback() {
            @Override
            public int mode() {
                // Read from LoginTypeConfig on each call, not fixed when the callback is built.
                return LoginTypeConfig.getLoginType();
            }

            @Override
            public void onPostSuccess(BizApiResponse<User> result) {
                handleLoginResponse(result);
            }

            @Override
            public void onSmsReceived(SendSmsResult smsResult) {
                getView().hideLoading();
                getView().startCountdown();
                getView().showToast("短信已发送");
                SdkLog.info(TAG, "onSmsSendSuccess-外卖登录：发送验证码成功");
            }

            @Override
            public void onError(EpassportException e) {
                getView().hideLoading();
                SdkLog.warn(TAG, "onSmsSendFailed-外卖登录：发送验证码失败 -- " + e.getShowMessage());
            }

            @Override
            public void onRetry() {
                SdkLog.debug(TAG, "startTicker donothing ");
            }

            public void addControllerView(View view) {
                SdkLog.debug(TAG, "addControllerView donothing ");
            }

            @Override
            public FragmentActivity getActivity() {
                return getView().getActivity();
            }

            @Override
            public FragmentManager getOwnerFragmentManager() {
                // The helper gets the view's child fragment manager, not its own manager.
                return getView().getChildFragmentManager();
            }

            @Override
            public void showLoading() {
                // Posted through mMainHandler, so the view change runs later on the main thread
                // instead of inside the helper's call.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().showLoading();
                    }
                });
            }

            @Override
            public void dismissLoading() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                    }
                });
            }

            public void handleLoginResponse(BizApiResponse<User> user) {
                getView().hideLoading();
                // A null response or null data counts as a failed login and shows the
                // wrong-credentials toast. Otherwise the user's access token goes to the view.
                if (user == null || user.getData() == null) {
                    SdkLog.warn(TAG, "onPostSuccess-外卖登录：data = null  ");
                    getView().showToast("账号或密码错误，请核对后重试");
                    return;
                }
                User data = user.getData();
                SdkLog.info(TAG, "onPostSuccess-外卖登录：登录成功");
                getView().onLoginSuccess(data.getAccessToken());
            }

            @Override
            public void onPostFailure(EpassportException e) {
                // Only hides loading and logs the error's display message. No toast is shown here.
                getView().hideLoading();
                SdkLog.warn(TAG, "onPostSuccess-外卖登录：登录失败 -- " + e.getShowMessage());
            }
        };
        mEPassportHelper = new EPassportLoginHelper(callback);
        mEPassportHelper.init();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        mEPassportHelper.pause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
        mEPassportHelper.stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Destroy is passed on to the helper after the base presenter's onDestroy.
        mEPassportHelper.destroy();
    }

    private void runOnMainThread(Runnable action) {
        mMainHandler.post(action);
    }
}
