/*
 * Provider that returns ServiceModule.provideGson on each get; DaggerAppComponent wraps it in
 * DoubleCheck, so one Gson is shared per component.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
    private final ServiceModule module;

    public GsonFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    public Gson provideGson() {
        // A null Gson from the module becomes a NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Gson> create(ServiceModule module) {
        return new GsonFactory(module);
    }
}
