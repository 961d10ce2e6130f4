/*
 * Connects the login page's LoginCallback to the EPassport SDK presenters. It turns account or
 * mobile credentials into login info objects and hands them to presenters made by
 * LoginPresenterFactory. It also answers the SDK's view queries (activity, mode, fragment manager,
 * loading) by delegating to the callback, and passes SMS results and failures back to it. onPause
 * unsubscribes both presenters and pauses the SMS helper, while onDestroy tears down all three.
 */
package com.sankuai.erp.module.waimai.epassport;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.BaseController;
import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.core.presenter.AbsAccountPresenter;
import com.meituan.epassport.core.presenter.AbsMobilePresenter;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.utils.AccountUtils;

public class WaimaiLoginPresenter extends BaseController implements BasisView {

    private SmsLoginHelper smsHelper;
    private AbsAccountPresenter accountPresenter;
    private AbsMobilePresenter mobilePresenter;

    private LoginCallback callback;

    public WaimaiLoginPresenter(LoginCallback callback) {
        super();
        this.callback = callback;
        // The SMS helper gets this object as its view, so the mode, activity and loading calls it
        // needs go through the callback.
        smsHelper = new SmsLoginHelper(this);
        accountPresenter = LoginPresenterFactory.produceAccountPresenter(callback);
        mobilePresenter = LoginPresenterFactory.produceMobilePresenter(callback);
    }

    /**
     * 拼装发送验证码的参数
     */
    public void sendSmsCode(int interCode, String mobile) {
        smsHelper.forwardSmsCode(interCode, mobile);
    }

    /**
     * 使用账号和密码登录
     */
    public void loginWithAccount(String account, String password) {
        // A null part key makes the method below fall back to the derived default.
        loginWithAccountAndPart(null, account, password);
    }

    /**
     * 外卖的使用账号和密码登录
     *
     * @param partKey  渠道
     * @param account  账号
     * @param password 密码
     */
    public void loginWithAccountAndPart(String partKey, String account, String password) {
        final AccountLoginInfo loginInfo = new AccountLoginInfo();
        // partType is 0 when the current mode is without part type, and otherwise comes from the
        // global account params.
        int partType = LoginTypeConfig.isWithoutPartType(mode()) ? 0 : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        String defalutPartKey = "0";
        // With a nonzero partType the default key is read from the SDK context. With partType 0 it
        // stays "0".
        if (0 != partType) {
            defalutPartKey = AccountUtils.getPartKey(EPassportSDK.getInstance().getContext());
        }
        // A non-empty partKey argument overrides the default. For example, "5" is used as given,
        // while null or "" keeps the default.
        defalutPartKey = TextUtils.isEmpty(partKey) ? defalutPartKey : partKey;
        loginInfo.setWaiMaiLogin(LoginTypeConfig.isWaimaiLogin(mode()));
        loginInfo.setLogin(account);
        loginInfo.setPartKey(defalutPartKey);
        loginInfo.setPassword(password);
        loginInfo.setPartType(partType);
        accountPresenter.execute(loginInfo);
    }

    /**
     * 使用手机号和验证登录
     */
    public void loginWithMobile(int mInterCode, String mobile, String verifyCode) {
        final MobileLoginInfo loginInfo = new MobileLoginInfo();

        int partType = LoginTypeConfig.isWithoutPartType(mode()) ? 0 : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        // The international code is set only in inter-code login mode. In other modes the argument
        // is ignored.
        if (LoginTypeConfig.isInterCodeLogin(mode())) {
            loginInfo.setInterCode(mInterCode);
        }

        loginInfo.setWaiMaiLogin(LoginTypeConfig.isWaimaiLogin(mode()));
        loginInfo.setSmsCode(verifyCode);
        loginInfo.setMobile(mobile);
        loginInfo.setPartType(partType);
        mobilePresenter.execute(loginInfo);
    }


    @Override
    public void init() {

    }

    @Override
    public void onPause() {
        accountPresenter.unSubscribe();
        mobilePresenter.unSubscribe();
        smsHelper.onPause();
    }

    @Override
    public void onDestroy() {
        accountPresenter.onDestroy();
        mobilePresenter.onDestroy();
        smsHelper.onDestroy();
    }

    @Override
    public void addControllerView(View view) {

    }

    @Override
    public void onPostSuccess(Object o) {
        // The result is cast unchecked to SendSmsResult. Any other type throws a
        // ClassCastException here.
        SendSmsResult sendSmsResult = (SendSmsResult) o;
        onSmsSent(sendSmsResult);
    }


    @Override
    public FragmentActivity getActivity() {
        return callback.getActivity();
    }

    @Override
    public int mode() {
        return callback.mode();
    }

    @Override
    public void showLoading() {
        callback.showLoading();
    }

    @Override
    public void dismissLoading() {
        callback.dismissLoading();
    }

    public void onSmsSent(SendSmsResult result) {
        callback.onSmsReceived(result);
    }

    @Override
    public void onPostFailure(EpassportException error) {
        callback.onError(error);
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return callback.getOwnerFragmentManager();
    }

    /**
     * Only forwards to the callback's onRetry and does no resending itself.
     */
    public void refreshSms() {
        callback.onRetry();
    }
}
