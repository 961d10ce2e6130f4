/*
 * Hosts the passport SDK's login form as a child fragment inside a dialog and implements the view
 * side of the login contract. Setup creates a presenter bound to this fragment, hides the tenant
 * and keep-password inputs, and adds the form once under a fixed tag; onResume then gives the
 * presenter to the form as its button listener. A successful login reaches the caller through
 * LoginCallback, and loading states use one LoadingDialog2 that is reused across calls.
 */
package com.sankuai.erp.permissionbiz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.dialog.LoadingDialog2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.util.DialogUtils;
import com.sankuai.permissionbiz.R;

/**
 * 登录界面
 */

public class PermissionLoginFragment extends BaseFragmentDialog implements PermissionLoginContract.LoginView, View.OnClickListener {

    private static final String TAG = "PermissionLoginFragment";
    private PermissionLoginContract.LoginPresenter presenter;
    private LoginCallback loginCallback;
    private LoadingDialog2 loadingDialog;
    private BizLoginFragment loginFragment;

    @Override
    public Context getContext() {
        return getHostActivity();
    }

    public static PermissionLoginFragment newInstance() {
        return new PermissionLoginFragment();
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogUtils.centerDialogFragment(this);
        ((ImageView)view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // setupLoginFragment is also called from onContentViewCreated; each run makes a new
        // presenter, while the tag lookup keeps the form from being added a second time.
        setupLoginFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.permissionbiz_fragment_login;
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        setupLoginFragment();
    }

    protected void setupLoginFragment() {
        presenter = new PermissionLoginPresenter(this);
        FragmentManager fragmentManager = getChildFragmentManager();
        EPassportSDK.getInstance().showTenantInput(false);
        EPassportSDK.getInstance().showKeepPassword(false);
        // A form already registered under TAG, as after the child manager restores its fragments,
        // is reused; only a missing one is created.
        loginFragment = (BizLoginFragment) fragmentManager.findFragmentByTag(TAG);
        if (loginFragment == null) {
            loginFragment = new BizLoginFragment();
            loginFragment.setAccountOnly(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_login_fragment, loginFragment, TAG);
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost of it not being kept if state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the form's clicks reach the current presenter; this relies on
        // setup having run earlier so loginFragment is not null.
        loginFragment.setLoginBtnClickListener(presenter);
    }

    @Override
    public void showError(String error, boolean reEdit) {

    }

    @Override
    public void onLoginSuccess(User user, Boolean isAccountLogin) {
        // With no callback set, a successful login has no further effect here.
        if (loginCallback != null) {
            loginCallback.onLogin(user, isAccountLogin, this);
        }
    }
    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is created once, with the first message. Later calls update the text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity(), msg);
        }
        loadingDialog.setMessage(msg);
        // show is called only while the dialog is hidden, and any exception it throws is logged
        // instead of propagating.
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception ex) {
                Logger2.trace(ex.getMessage());
            }
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                // Errors from dismissing are logged, not thrown; with no dialog ever created this
                // does nothing.
                loadingDialog.dismiss();
            } catch (Exception ex) {
                Logger2.trace(ex.getMessage());
            }
        }
    }

    /**
     * 显示toast提示框
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dismisses on the close icon id; the listener attached in onViewCreated uses
        // dismissAllowingStateLoss instead.
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Receives the logged-in user together with this fragment, so the caller can close the dialog
     * itself.
     */
    public interface LoginCallback {
        void onLogin(User user, boolean isAccountLogin, PermissionLoginFragment loginFragment);
    }
}
