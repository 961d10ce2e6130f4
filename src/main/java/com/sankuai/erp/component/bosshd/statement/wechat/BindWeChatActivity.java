/*
 * Screen that hosts BindWeChatFragment in home_container. It has no presenter of its own, hides
 * the toolbar and declares a single permission code.
 */
package com.sankuai.erp.component.bosshd.statement.wechat;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class BindWeChatActivity extends BaseMvpActivity<Presenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_bind_we_chat;
    }

    @Override
    protected void init() {
        super.init();
        // The tag matches BindWeChatFragment.TAG.
        getSupportFragmentManager()
                .beginTransaction().add(R.id.home_container, new BindWeChatFragment(), "BindWeChatFragment").commit();
    }

    @Override
    protected Presenter createPresenter() {
        // Null here; the QR refresh logic lives in the fragment's own presenter.
        return null;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected String[] getPermissionCode() {
        return new String[] {
            "2311"
        };
    }
}
