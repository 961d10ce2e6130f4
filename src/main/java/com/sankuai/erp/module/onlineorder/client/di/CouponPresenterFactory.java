/*
 * Provider of CouponHistoryPresenter that calls FragmentModule.provideCouponPresenter on every
 * get, so each get builds a new presenter. DaggerFragmentComponent passes it to the coupon
 * fragment injector.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.presenter.CouponHistoryPresenter;

public final class CouponPresenterFactory implements dagger.internal.Factory<CouponHistoryPresenter> {
    private final FragmentModule module;

    public CouponPresenterFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CouponHistoryPresenter get() {
        return provideCouponPresenter();
    }

    public CouponHistoryPresenter provideCouponPresenter() {
        // A null from the module ends in a NullPointerException here instead of reaching the
        // fragment.
        return dagger.internal.Preconditions.checkNotNull(module.provideCouponPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<CouponHistoryPresenter> create(FragmentModule module) {
        return new CouponPresenterFactory(module);
    }
}
