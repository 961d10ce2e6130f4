/*
 * Builds MaitonHistoryPresenter instances for Dagger. Each get call creates a new presenter from
 * the current MaitonListView provider value, then passes it through the members injector before
 * returning it.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.view.MaitonListView;

import javax.inject.Provider;

/**
 * Dagger工厂：创建MaitonHistoryPresenter并注入成员
 */
public final class MaitonHistoryPresenterFactory implements dagger.internal.Factory<MaitonHistoryPresenter> {
    /**
     * Constant true, so the constructor's assertion branches never throw and both arguments are
     * stored as given.
     */
    private static final boolean assertionsOff = true;
    /**
     * Members injector applied to each new presenter after it is constructed.
     */
    private final dagger.MembersInjector<MaitonHistoryPresenter> presenterProvider;
    private final Provider<MaitonListView> viewProvider;

    /**
     * No caching: every call returns a distinct presenter.
     */
    @Override
    public MaitonHistoryPresenter get() {
        return newInstance();
    }

    public MaitonHistoryPresenterFactory(dagger.MembersInjector<MaitonHistoryPresenter> presenterProvider,
        Provider<MaitonListView> viewProvider) {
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
    public MaitonHistoryPresenter newInstance() {
        return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new MaitonHistoryPresenter(viewProvider.get()));
    }

    /**
     * Static entry point that wraps the two arguments in a new factory.
     */
    public static dagger.internal.Factory<MaitonHistoryPresenter> create(dagger.MembersInjector<MaitonHistoryPresenter> presenterProvider,
        Provider<MaitonListView> viewProvider) {
        return new MaitonHistoryPresenterFactory(presenterProvider, viewProvider);
    }
}
