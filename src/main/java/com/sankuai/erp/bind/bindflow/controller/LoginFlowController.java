/*
 * Acts as the view that the EPassport account-login controller reports to, and hosts that
 * controller inside the given container. The constructor creates an AccountLoginController with
 * this object as its view. Listeners set here are forwarded to that controller, and stop and
 * destroy pass lifecycle calls on to it. After destroy clears the activity and container, methods
 * that use them cannot be called.
 */
package com.sankuai.erp.bind.bindflow.controller;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;

public class LoginFlowController implements com.meituan.epassport.core.basis.BasisView {

    private FragmentActivity activity;
    private ViewGroup container;

    private AccountLoginController loginController;

    public LoginFlowController(FragmentActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        // mode() runs during construction, so it switches on the SDK's tenant input before the
        // controller is built.
        loginController = new AccountLoginController(this, container, mode());
    }

    public PosDefaultLoginAdapter getLoginAdapter() {
        return loginController.getLoginAdapter();
    }

    @Override
    public void addControllerView(View view) {
        // Index 0 puts the controller's view first among the container's children, so it is drawn
        // beneath any views already there.
        container.addView(view, 0);
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        // Requires the activity. After destroy sets it to null, this call throws.
        return activity.getSupportFragmentManager();
    }

    @Override
    public void onPostFailure(EpassportException exception) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostSuccess(Object result) {
        // The SDK passes the result as Object. It is cast unchecked to BizApiResponse<User>, the
        // type AccountLoginController's view is declared with.
        handleLoginResponse((BizApiResponse<User>) result);
    }

    public void setLoginClickListener(EPassportSDK.LoginBtnClickListener listener) {
        this.loginController.setLoginClickListener(listener);
    }

    public void setAdapterListener(PosDefaultLoginAdapter.InputBindingListener listener) {
        this.loginController.setAdapterListener(listener);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public int mode() {
        // Each call also switches on the SDK-wide tenant input. This matches
        // FirstLoginViewAdapter, which enables login only when tenant text is present.
        EPassportSDK.getInstance().showTenantInput(true);
        return LoginTypeConfig.getLoginType();
    }

    public void handleLoginResponse(BizApiResponse<User> response) {
    }


    public void stop() {
        this.loginController.onPause();
    }

    public void destroy() {
        // The inner controller is destroyed before the references are cleared.
        this.loginController.onDestroy();

        activity = null;
        container = null;
    }

    private static final int DEFAULT_FLAG = 1;

}
