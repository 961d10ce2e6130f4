/*
 * Builds the POSService for dependency injection: on each get it pulls a Gson from the injected
 * provider, hands it to NetModule.providePosService, and throws a NullPointerException if the
 * module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.net.POSService;

public final class PosServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;
    private final javax.inject.Provider<Gson> gsonProvider;

    static {
        // True, so neither null check in the constructor runs.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return providePosService();
    }

    public PosServiceFactory(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    /**
     * The Gson provider is asked again on every call, before the module runs, so an exception from
     * it stops providePosService from being reached.
     */
    public POSService providePosService() {
        return dagger.internal.Preconditions.checkNotNull(module.providePosService(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<POSService> create(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        return new PosServiceFactory(module, gsonProvider);
    }
}
