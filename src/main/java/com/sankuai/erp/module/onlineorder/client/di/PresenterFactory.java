/*
 * Provider that returns ServiceModule.providePresenter on every get, so each call yields a new
 * BasePresenter2.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.presenter.BasePresenter2;

public final class PresenterFactory implements dagger.internal.Factory<BasePresenter2> {
    private final ServiceModule module;

    public PresenterFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BasePresenter2 get() {
        return providePresenter();
    }

    public BasePresenter2 providePresenter() {
        // The module builds its result with new, so this null check passes for ServiceModule
        // itself.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<BasePresenter2> create(ServiceModule module) {
        return new PresenterFactory(module);
    }
}
