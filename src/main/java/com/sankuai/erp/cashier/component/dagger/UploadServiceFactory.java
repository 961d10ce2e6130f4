/*
 * Builds the UploadService for dependency injection: each get pulls a Gson from the injected
 * provider, passes it to NetModule.provideUploadService, and throws a NullPointerException if the
 * module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;
import com.sankuai.erp.platform.component.upload.UploadService;

public final class UploadServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;
    private final javax.inject.Provider<Gson> gsonProvider;

    static {
        // True, so neither constructor null check runs; a null module or provider only fails on
        // the first get.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideUploadService();
    }

    public UploadServiceFactory(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    public UploadService provideUploadService() {
        // The Gson lookup happens on every call before the module is reached, so a provider
        // failure stops provideUploadService from running.
        return dagger.internal.Preconditions.checkNotNull(module.provideUploadService(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<UploadService> create(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        return new UploadServiceFactory(module, gsonProvider);
    }
}
