package com.sankuai.erp.permissionbiz.fragment;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.sankuai.erp.permissionbiz.bean.User;

/**
 * Pairs the login screen's view callbacks with a presenter that receives the passport SDK's login
 * button events. The view shows loading, toasts and errors and reports the logged-in user as the
 * app's own User bean; release lets the host drop the presenter's SDK subscriptions.
 */
interface PermissionLoginContract {

    /**
     * 权限 契约类 - View 层
     */
    interface LoginView {

        void showLoading();

        void hideLoading();

        void showLoadingDialog(String message);

        void showToast(String message);

        void showError(String error, boolean reEdit);

        void onLoginSuccess(User user, Boolean isAccountLogin);

        FragmentActivity getHostActivity();
    }

    interface LoginPresenter extends EPassportSDK.LoginBtnClickListener {
        void release();
    }
}
