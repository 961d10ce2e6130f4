/*
 * Supplies the RxLocalServerService for dependency injection by asking the NetModule held from
 * construction for provideRxLocalServerService and throwing a NullPointerException if it returns
 * null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.component.net.RxLocalServerService;

public final class RxLocalServerServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;

    static {
        // True, so a null module is accepted and only fails when provideRxLocalServerService calls
        // it.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideRxLocalServerService();
    }

    public RxLocalServerServiceFactory(NetModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public RxLocalServerService provideRxLocalServerService() {
        // No caching; every get reaches the module again.
        return dagger.internal.Preconditions.checkNotNull(module.provideRxLocalServerService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RxLocalServerService> create(NetModule module) {
        return new RxLocalServerServiceFactory(module);
    }
}
