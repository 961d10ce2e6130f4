/*
 * Adapts the SDK's account-login pager controller to the bind flow. It installs a
 * FirstLoginViewAdapter as the pager's adapter and passes login-button clicks to a listener
 * supplied from outside. Callers set the click listener and the input listener after construction.
 * The input listener reaches the adapter only if the pager already holds one.
 */
package com.sankuai.erp.bind.bindflow.controller;

import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.controller.business.AccountLoginPagerController;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;

public class AccountLoginController extends AccountLoginPagerController {

    private EPassportSDK.LoginBtnClickListener loginListener;

    private AccountLoginInfo loginInfo;

    public AccountLoginController(com.meituan.epassport.core.basis.BasisView<BizApiResponse<User>> view,
                                  ViewGroup container, int mode) {
        super(view, container, mode);
    }

    @Override
    protected void setupAdapter() {
        // This controller is the adapter's callback. getLoginAdapter and setAdapterListener cast
        // the pager's adapter back to this class, so those casts fail if another adapter type is
        // installed.
        viewPager.setAdapter(new FirstLoginViewAdapter(this));
    }

    public PosDefaultLoginAdapter getLoginAdapter() {
        return (PosDefaultLoginAdapter) viewPager.getAdapter();
    }

    @Override
    public void onAccountLogin(AccountLoginInfo loginInfo) {
        // With no listener set, the click is dropped and loginInfo is not recorded either. The
        // listener must therefore be set before the user can log in.
        if (loginListener == null) {
            return;
        }
        loginListener.onAccountLoginClick(loginInfo);
        this.loginInfo = loginInfo;
    }

    public void a(User user) {

    }

    public void a(EpassportException exception) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setAdapterListener(PosDefaultLoginAdapter.InputBindingListener listener) {
        // If no adapter is installed yet, the listener is ignored and not kept for later.
        if (viewPager != null && viewPager.getAdapter() != null) {
            ((FirstLoginViewAdapter) viewPager.getAdapter()).setInputListener(listener);
        }
    }

    public void setLoginClickListener(EPassportSDK.LoginBtnClickListener loginListener) {
        this.loginListener = loginListener;
    }
}
