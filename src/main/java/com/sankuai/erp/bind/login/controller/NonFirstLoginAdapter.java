package com.sankuai.erp.bind.login.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;

/**
 * 非首次登录的登录界面适配器
 */
public class NonFirstLoginAdapter extends com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter {

    public NonFirstLoginAdapter(DefaultPagerAdapter.Callback config) {
        super(config);
    }

    /**
     * Forces keepPasswordEnabled to true before super.initView(layout), so the parent's bindViews and
     * saved-password restore run with remember-password on.
     */
    @Override
    protected void initView(LinearLayout layout) {
        //始终显示记住密码框
        keepPasswordEnabled = true;
        super.initView(layout);
        keepPwdContainer.setVisibility(View.VISIBLE);

        //用户名和密码都不为空时，设置登录按钮可点击
        if (!TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(passwordInput.getText())) {
            // Only ever enables the button here; with either input empty it keeps whatever state the
            // parent setup left.
            loginButton.setEnabled(true);
        }
    }

    @Override
    protected boolean isLoginEnabled() {
        return !TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(passwordInput.getText());
    }
}
