/*
 * Account-login pager controller whose pager uses a NonFirstLoginAdapter and whose account-login
 * action goes to an outside listener. setupAdapter installs the adapter, and setInputListener and
 * getPosAdapter then reach it through the pager. onAccountLogin forwards the built
 * AccountLoginInfo to whatever listener setLoginClickListener stored.
 */
package com.sankuai.erp.bind.login.controller;

import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.controller.business.AccountLoginPagerController;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;

/**
 * 登录相关的页面控制器
 */

public class LoginPagerController extends AccountLoginPagerController {

    private EPassportSDK.LoginBtnClickListener loginClickListener;

    public LoginPagerController(BasisView<BizApiResponse<User>> loginResultCallback, ViewGroup fragmentsContainer, int viewPagerId) {
        super(loginResultCallback, fragmentsContainer, viewPagerId);
    }

    /***
     * 设置绑定输入布局的Editor与事件监听的接口
     */
    public void setInputListener(PosDefaultLoginAdapter.InputBindingListener listener) {
        // If the pager or its adapter is not set up yet, the listener is not stored anywhere.
        if (viewPager != null && viewPager.getAdapter() != null) {
            PosDefaultLoginAdapter adapter = (PosDefaultLoginAdapter) viewPager.getAdapter();
            ((NonFirstLoginAdapter) adapter).setInputListener(listener);
        }
    }

    /**
     * 获取适配器
     *
     * @return PosDefaultLoginAdapter
     */
    public PosDefaultLoginAdapter getPosAdapter() {
        // Relies on setupAdapter having run, since before that the pager has no adapter to return.
        return (PosDefaultLoginAdapter) viewPager.getAdapter();
    }

    @Override
    protected void setupAdapter() {
        viewPager.setAdapter(new NonFirstLoginAdapter(this));
    }

    /**
     * 设置登录按钮的点击监听器
     */
    public void setLoginClickListener(EPassportSDK.LoginBtnClickListener listener) {
        this.loginClickListener = listener;
    }

    @Override
    public void onAccountLogin(AccountLoginInfo accountLoginInfo) {
        // The superclass version is not called, so with no listener set a login click has no
        // effect.
        if (loginClickListener == null) {
            return;
        }
        loginClickListener.onAccountLoginClick(accountLoginInfo);
    }

}
