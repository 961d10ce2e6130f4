/*
 * Builds the RxFingerPrintService for dependency injection: each get fetches a Gson from the
 * provider, passes it to NetModule.provideRxFingerPrintService, and throws a NullPointerException
 * when the module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.net.RxFingerPrintService;

public final class RxFingerPrintServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;
    private final javax.inject.Provider<Gson> gsonProvider;

    static {
        // True, so the constructor never rejects a null module or a null gsonProvider; either
        // would instead fail on the first get.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideRxFingerPrintService();
    }

    public RxFingerPrintServiceFactory(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    public RxFingerPrintService provideRxFingerPrintService() {
        // Nothing is cached; each call repeats both the Gson lookup and the module call.
        return dagger.internal.Preconditions.checkNotNull(module.provideRxFingerPrintService(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RxFingerPrintService> create(NetModule module, javax.inject.Provider<Gson> gsonProvider) {
        return new RxFingerPrintServiceFactory(module, gsonProvider);
    }
}
