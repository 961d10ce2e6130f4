/*
 * Defines the two sides of the login screen's presenter–view pair. The view sends account, SMS and
 * send-code requests to the presenter. The presenter reports back the access token and the
 * countdown start, and gets the activity and fragment managers from the view.
 */
package com.sankuai.erp.module.waimai.login;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface WaimaiLoginContracts {

    interface IWaimaiLoginPresenter extends IPresenter<LoginView> {
        void loginWithAccount(String account, String password);

        void loginWithSms(String area, String phoneNum, String smsCode);

        void sendSmsCode(String area, String phoneNum);

        /**
         * The shown presenter uses this only to detach its login helper. The fragment calls it
         * from onDetach.
         */
        void updateButtons();
    }

    interface LoginView extends MvpView<IWaimaiLoginPresenter> {
        void onLoginSuccess(String accessToken);

        void onSmsCountdownEnd();

        void startCountdown();

        FragmentActivity getActivity();

        FragmentManager getChildFragmentManager();

        FragmentManager getFragmentManager();
    }
}
