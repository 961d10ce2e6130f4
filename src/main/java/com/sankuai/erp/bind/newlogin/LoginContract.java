/*
 * Defines the contract between the account-login screen and its presenter. LoginNewAccountFragment
 * implements LoginView and creates a LoginNewPresenter as its LoginPresenter. It forwards
 * lifecycle events, login clicks, ePassport results and dialog choices to the presenter, while
 * LoginView exposes the dialogs, loading state and login calls the presenter side can invoke.
 */
package com.sankuai.erp.bind.newlogin;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;

public class LoginContract {
    interface LoginPresenter extends EPassportSDK.LoginBtnClickListener, BindCallback {

        /**
         * The fragment calls this with true when the left button of the bind-confirm dialog is
         * pressed.
         */
        void setSkipBinding(boolean skipBinding);

        /**
         * Receives the User from ePassport's login success callback.
         */
        void loadUser(User user);

        void onViewStart();

        void onViewStop();

        /**
         * Together with onLoadingShown, reached only through LoginView.setLoading in the fragment,
         * which does no UI work itself.
         */
        void onLoadingHidden();

        void onLoadingShown();

        void restoreState();

        void onPreLoginRequested();

        /**
         * callbackTag is passed through unchanged from the retry dialog or the POI-change dialog
         * that triggered the retry.
         */
        void retryLogin(String callbackTag);

        /**
         * The account fragment always passes isSms as false.
         */
        void handleLoginFailure(String msg, boolean isSms);

        void onViewDestroy();

        void onLoginClicked();

    }

    interface LoginView extends BaseView, BaseView2 {

        void refreshShopInfo();

        void showPoiNameDialog(String poiName);

        /**
         * 登录成功
         */
        void notifyLoginSuccess();

        void setLoading(boolean loading);

        /**
         * 获取FragmentActivity
         *
         * @return FragmentActivity
         */
        FragmentActivity getFragmentActivity();

        void showToast(String toastMsg);

        void startPreLogin();

        void loginWithAccount(AccountLoginInfo info);

        /**
         * Reads the form into a new AccountLoginInfo, using empty strings for missing fields.
         */
        AccountLoginInfo collectLoginInfo();

        /**
         * 弹出已存在主收银台对话框
         *
         * @param deviceInfo 主收银台Device
         */
        void showExistingPoiDialog(DeviceInfo deviceInfo);

        /**
         * 弹出错误提示对话框
         *
         * @param message 对话框提示信息
         */
        void showRetryDialog(String message, String callbackTag);

        /**
         * 提示主收银台信息变流
         *
         * @param deviceInfo 主收银设备信息
         */
        void showPoiChangeDialog(DeviceInfo deviceInfo, String tag);

        void showBindConfirmDialog(String msg);

        void showMessageDialog(String message);

        void showProgressDialog(String monitorUrl);

        void onLoginMessage(String message, boolean succeed);
    }
}
