/*
 * Defines the two sides of the login-and-bind screen. The view interface lists the display
 * callbacks and lookups the presenter needs. The presenter interface lists the steps the screen
 * triggers, from login through the master POS connection and store permission check to device
 * binding.
 */
package com.sankuai.erp.bind.logined;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;

public class LoginedContract {
    /**
     * Screen side of the contract. The presenter also calls showLoading() and dismissLoading() on
     * it, which come from BaseView or BaseView2, and it hands the view to ProgressSubscriber for
     * its requests.
     */
    interface LoginView extends BaseView, BaseView2 {
        void showMessage(String message);

        void showMessageWithIp(String message, String ip);

        void showFailure(String errorCode);

        void showUnsupportedDevice(String errorCode);

        AccountLoginInfo getAccountLoginInfo();

        void setLoadingState(String credential, boolean isLoading);

        void setOnlineLogin(boolean isOnLineLogin);

        void showAccountInfo(AccountManagerBean user);

        void showDeviceInfo(DeviceInfo deviceInfo);

        void showAccountLogin(AccountLoginInfo loginInfo);

        void showErrorDialog(String message);

        void showErrorMessage(String message);

        FragmentActivity getFragmentActivity();

        void onStaffLoaded();

        /**
         * Receives the master POS info along with the IP that connectMasterPos() was called with,
         * which may differ from the info's own address.
         */
        void onDeviceConnected(DeviceInfo deviceInfo, String ip);

        void onMasterPosDetected();

        void onBindSuccess();

        void showInitState();

    }

    /**
     * Presenter side of the contract. Through the two extended interfaces it also receives the
     * EPassport login button clicks and the bind callback.
     */
    interface LoginPresenter extends EPassportSDK.LoginBtnClickListener, BindCallback {

        void loadStaff();

        void bindPos(boolean isOnline);

        void init();

        void startDeviceSearch();

        void stopDeviceSearch();

        void unsubscribe();

        void bindLoginFragment(BizLoginFragment loginFragment);

        void startEpassportLogin();

        void handleLoginFailure(String code, boolean forceCompleteInfo);

        void login();

        void connectMasterPos(String ip);

        void startBinding();

        void checkPoiPermission();

        void loadUser(User user);


    }

}
