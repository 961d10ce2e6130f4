/*
 * Dagger module that stores one list fragment, given through either constructor. On each call it
 * builds a new history presenter around that fragment, casting it to the view interface the
 * presenter needs.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponHistoryPresenter;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonHistoryPresenter;
import com.sankuai.erp.module.onlineorder.client.view.CouponListView;
import com.sankuai.erp.module.onlineorder.client.view.MaitonListView;
import com.sankuai.erp.platform.ui.BaseFragment;

import dagger.Provides;

/*
 * 界面相关组件
 */
@dagger.Module
public class FragmentModule {
    private BaseFragment fragment;

    public FragmentModule(OrderCouponListFragment couponView) {
        fragment = couponView;
    }

    public FragmentModule(OrderMaitonListFragment maitonView) {
        fragment = maitonView;
    }

    @Provides
    public CouponHistoryPresenter provideCouponPresenter() {
        // The cast throws ClassCastException if the stored fragment does not implement
        // CouponListView.
        return new CouponHistoryPresenter((CouponListView) fragment);
    }

    @Provides
    public MaitonHistoryPresenter provideMaitonPresenter() {
        // The same rule holds here for MaitonListView.
        return new MaitonHistoryPresenter((MaitonListView) fragment);
    }
}
