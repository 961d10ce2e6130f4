/*
 * Builds the RxLocalServerPrintService for dependency injection: each get pulls a Gson from the
 * injected provider, gives it to NetModule.provideRxLocalServerPrintService, and throws a
 * NullPointerException if the module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;

public final class RxLocalServerPrintServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;
    private final javax.inject.Provider<Gson> gsonProvider;

    static {
        // True, so the constructor's checks on module and gsonProvider are skipped and null values
        // are stored unchanged.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideRxLocalServerPrintService();
    }

    public RxLocalServerPrintServiceFactory(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    public RxLocalServerPrintService provideRxLocalServerPrintService() {
        // The Gson is fetched first and again on every call, so what the module receives depends
        // on how the provider is scoped.
        return dagger.internal.Preconditions.checkNotNull(module.provideRxLocalServerPrintService(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RxLocalServerPrintService> create(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        return new RxLocalServerPrintServiceFactory(module, gsonProvider);
    }
}
