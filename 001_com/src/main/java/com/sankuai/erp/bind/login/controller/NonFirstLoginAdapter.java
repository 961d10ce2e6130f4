package com.sankuai.erp.bind.login.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;

/**
 * 非首次登录的登录界面适配器
 */
public class NonFirstLoginAdapter extends com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter {

    public NonFirstLoginAdapter(DefaultPagerAdapter.a config) {
        super(config);
    }

    /**
     * Forces keepPasswordEnabled to true before super.a(layout), so the parent's bindViews and
     * saved-password restore run with remember-password on.
     */
    @Override
    protected void a(LinearLayout layout) {
        //始终显示记住密码框
        keepPasswordEnabled = true;
        super.a(layout);
        keepPwdContainer.setVisibility(View.VISIBLE);

        //用户名和密码都不为空时，设置登录按钮可点击
        if (!TextUtils.isEmpty(k.getText()) && !TextUtils.isEmpty(l.getText())) {
            // Only ever enables the button here; with k or l empty it keeps whatever state the
            // parent setup left.
            g.setEnabled(true);
        }
    }

    @Override
    protected boolean g() {
        return !TextUtils.isEmpty(k.getText()) && !TextUtils.isEmpty(l.getText());
    }
}
