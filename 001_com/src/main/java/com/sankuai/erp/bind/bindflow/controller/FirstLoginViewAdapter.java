package com.sankuai.erp.bind.bindflow.controller;

import android.text.TextUtils;

import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;

public class FirstLoginViewAdapter extends PosDefaultLoginAdapter {
    public FirstLoginViewAdapter(DefaultPagerAdapter.a listener) {
        super(listener);
    }

    @Override
    protected boolean g() {
        // True only when m, k and l all hold text. TextUtils.isEmpty counts null as empty.
        return !TextUtils.isEmpty(m.getText())
                && !TextUtils.isEmpty(k.getText())
                && !TextUtils.isEmpty(l.getText());
    }

}
