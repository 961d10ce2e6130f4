/*
 * Defines the contract between the login screen and its presenter: LoginView supplies the dialogs,
 * prompts, page jumps and loading hooks that the presenter drives, while LoginPresenter takes
 * ePassport button clicks, binds the device, checks the master cash register and can be released.
 */
package com.sankuai.erp.bind.login;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

public interface LoginContract {
    interface LoginView extends BaseView, BaseView2<LoginPresenter> {
        FragmentActivity getContext();

        void forDebug();

        void jumpToSelfCheckPage();

        void doLogin();

        void showChangePosDialog(DeviceInfo deviceInfo, String username);

        /**
         * 显示已经绑定了主收银机的对话框
         */
        void showAlreadyHasMasterPosDialog(DeviceInfo deviceInfo);

        /**
         * 显示已经绑定了主收银机的对话框
         */
        void showAlreadyHasMasterPosDialog(String posName);

        void showConnectFailDialog(String message, String username);

        /**
         * The implementing presenter passes the stored current_is_offline_login flag here once the
         * user is ready.
         */
        void onLoginSuccess(boolean isLocalLogin);

        void onLoginFailure(String showMsg, boolean isLocalLoginFailed);

        void showErrorDeviceDialog(String message);

        /**
         * The presenter calls this for bind error codes 11100 and 11104, where the user may retry
         * through bindDevice(true).
         */
        void showForceBind(String message);

        void showErrorDialog(String message);

        void showErrorPrompt(String message);
    }

    interface LoginPresenter extends EPassportSDK.LoginBtnClickListener, Releasable {
        void loginWithCurrentMode();

        /**
         * 绑定设备
         */
        void bindDevice(boolean forceBind);

        /**
         * On a master register this goes straight to doLogin; otherwise it compares the master's
         * reported store, tenant and POS id with the saved ones.
         */
        void verifyMasterPos(String username);

        void attachLoginFragment(BizLoginFragment fg);

        void clearSubscriptions();

        void loginWithNetworkCheck();

        void verifyPoiMembership();

        void startDeviceSearch();

        void stopDeviceSearch();
    }
}
