/*
 * Provider of MaitonHistoryPresenter that calls FragmentModule.provideMaitonPresenter on each get,
 * giving a new presenter each time. DaggerFragmentComponent feeds it to the maiton fragment
 * injector.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.presenter.MaitonHistoryPresenter;

public final class MaitonPresenterFactory implements dagger.internal.Factory<MaitonHistoryPresenter> {
    private final FragmentModule module;

    public MaitonPresenterFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MaitonHistoryPresenter get() {
        return provideMaitonPresenter();
    }

    public MaitonHistoryPresenter provideMaitonPresenter() {
        // A null from the module fails here with a NullPointerException, before any fragment
        // receives it.
        return dagger.internal.Preconditions.checkNotNull(module.provideMaitonPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<MaitonHistoryPresenter> create(FragmentModule module) {
        return new MaitonPresenterFactory(module);
    }
}
