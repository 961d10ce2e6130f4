/*
 * Hosts ShopInfoFragment under the shop-info title. The fragment is added only when none with its
 * tag exists, so a recreated activity reuses the restored fragment instead of stacking a second
 * one. init also logs a page view, getPermissionCode returns code 2301, and the activity has no
 * presenter of its own.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class ShopInfoActivity extends BaseMvpActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_shop_info;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(R.string.bosshd_shop_info);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(ShopInfoFragment.TAG);
        if (fragment == null) {
            fragment = new ShopInfoFragment();
            // commitNowAllowingStateLoss adds the fragment synchronously before init returns, and
            // it does not throw if state was already saved.
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, ShopInfoFragment.TAG).commitNowAllowingStateLoss();
        }
        StatisticsUtils.logView(getPageInfoKey(), getPageCid(),
                "b_lo8fus00");
    }

    @Override
    protected String[] getPermissionCode() {
        return new String[]{"2301"};
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter here, since the screen's logic lives in ShopInfoFragment.
        return null;
    }

    @Override
    public String getPageCid() {
        return "c_mpbg9irq";
    }
}
