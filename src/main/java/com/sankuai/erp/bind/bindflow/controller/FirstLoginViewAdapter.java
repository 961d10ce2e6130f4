package com.sankuai.erp.bind.bindflow.controller;

import android.text.TextUtils;

import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;

public class FirstLoginViewAdapter extends PosDefaultLoginAdapter {
    public FirstLoginViewAdapter(DefaultPagerAdapter.Callback listener) {
        super(listener);
    }

    @Override
    protected boolean isLoginEnabled() {
        // True only when the tenant, account and password inputs all hold text. TextUtils.isEmpty counts null as empty.
        return !TextUtils.isEmpty(tenantInput.getText())
                && !TextUtils.isEmpty(accountInput.getText())
                && !TextUtils.isEmpty(passwordInput.getText());
    }

}
