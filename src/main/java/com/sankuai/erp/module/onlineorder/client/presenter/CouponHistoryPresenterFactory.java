/*
 * Builds CouponHistoryPresenter instances for Dagger. Each get call creates a new presenter from
 * the current CouponListView provider value, then passes it through the members injector before
 * returning it.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.view.CouponListView;

import javax.inject.Provider;

/**
 * Dagger工厂：创建CouponHistoryPresenter并注入成员
 */
public final class CouponHistoryPresenterFactory implements dagger.internal.Factory<CouponHistoryPresenter> {
    /**
     * Constant true, so the constructor's assertion branches never throw and both arguments are
     * stored as given.
     */
    private static final boolean assertionsOff = true;
    /**
     * Members injector applied to each new presenter after it is constructed.
     */
    private final dagger.MembersInjector<CouponHistoryPresenter> presenterProvider;
    private final Provider<CouponListView> viewProvider;

    /**
     * No caching: every call returns a distinct presenter.
     */
    @Override
    public CouponHistoryPresenter get() {
        return newInstance();
    }

    public CouponHistoryPresenterFactory(dagger.MembersInjector<CouponHistoryPresenter> presenterProvider,
        Provider<CouponListView> viewProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    /**
     * Constructs a presenter around viewProvider.get(), then returns the result of
     * MembersInjectors.injectMembers called with it and presenterProvider.
     */
    public CouponHistoryPresenter newInstance() {
        return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new CouponHistoryPresenter(viewProvider.get()));
    }

    /**
     * Static entry point that wraps the two arguments in a new factory.
     */
    public static dagger.internal.Factory<CouponHistoryPresenter> create(dagger.MembersInjector<CouponHistoryPresenter> presenterProvider,
        Provider<CouponListView> viewProvider) {
        return new CouponHistoryPresenterFactory(presenterProvider, viewProvider);
    }
}
