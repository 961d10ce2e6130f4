/*
 * Drives ePassport account login for the bind flow and relays the outcome to the view. An account
 * login click marks this POS as master, shows loading and starts an SDK login whose subscription
 * is tracked so clear() can cancel it. The EPassportPresenter base then calls onUserReady, which
 * saves the account name and reports success, or showError, which passes the message and retry
 * flag through. The view's FragmentActivity serves as the context for both the SDK call and the
 * account storage.
 */
package com.sankuai.erp.bind.bindflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.view.BizLoginFragment;
import com.meituan.epassport.utils.LoginInfoStore;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.epassport.EPassportPresenter;
import com.sankuai.erp.bind.utils.LoginFieldFiller;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.platform.BaseView2;

public class BindFlowPresenter extends EPassportPresenter implements BindFlowContract.Presenter {
    private final BindFlowContract.View2 view;
    /**
     * Holds pending login subscriptions; clear() unsubscribes and removes them while leaving the
     * composite usable for a later login.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BindFlowPresenter(BindFlowContract.View2 view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        setWorkFlowType(EPassportPresenter.WorkFlowType.BIND);
    }

    @Override
    protected BaseView2 getContext2() {
        return view;
    }

    /**
     * Saves the user name through the application context rather than the activity, before telling
     * the view the login succeeded.
     */
    @Override
    protected void onUserReady(UserInfo info) {
        LoginInfoStore.saveAccount(this.getActivity().getApplicationContext(), info.getUserName());
        this.view.onLoginSuccess();
    }

    @Override
    protected void showError(String e, boolean doRetry) {
        this.view.onLoginFailure(e, doRetry);
    }

    @Override
    protected FragmentActivity getActivity() {
        return this.view.getContext();
    }

    @Override
    protected void showLoading() {
        this.view.showLoading();
    }

    @Override
    protected void hideLoading() {
        this.view.dismissLoading();
    }

    /**
     * The subscription is added to subscriptions so that clear(), called from the activity's
     * onDestroy, can cancel a login still in flight.
     */
    @Override
    public void onAccountLoginClick(AccountLoginInfo info) {
        MasterSlaveHelper.setMasterPos(true);
        loginInfo = info;
        this.view.showLoading();
        this.subscriptions.add(EPassportSDK.getInstance().accountLogin(this.view.getContext(), loginInfo,
                new LoginCallback(this)));
    }

    /**
     * Only a BizLoginFragment gets saved credentials filled in; null and other fragment types are
     * ignored.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        if (fragment != null && fragment instanceof BizLoginFragment) {
            BizLoginFragment loginFragment = (BizLoginFragment) fragment;
            LoginFieldFiller.fillSavedCredentials(loginFragment);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onMobileLoginClick(MobileLoginInfo info) {

    }

    @Override
    public void clear() {
        this.subscriptions.clear();
    }

}
