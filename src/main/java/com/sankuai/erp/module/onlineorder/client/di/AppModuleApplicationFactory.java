/*
 * Provider that asks an AppModule for its Application on each get and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import android.app.Application;

public final class AppModuleApplicationFactory implements dagger.internal.Factory<Application> {
    private final AppModule module;

    public AppModuleApplicationFactory(AppModule module) {
        // assert runs only when assertions are enabled, so otherwise a null module fails later, at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public Application provideApplication() {
        return dagger.internal.Preconditions.checkNotNull(module.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Application> create(AppModule module) {
        return new AppModuleApplicationFactory(module);
    }
}
