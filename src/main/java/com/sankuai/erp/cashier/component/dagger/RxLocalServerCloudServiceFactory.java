/*
 * Supplies the RxLocalServerCloudService for dependency injection by calling
 * provideRxLocalServerCloudService on the NetModule held from construction; a null result throws a
 * NullPointerException with the shown message.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;

public final class RxLocalServerCloudServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;

    static {
        // True, so a null module passes the constructor and only fails when
        // provideRxLocalServerCloudService calls it.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideRxLocalServerCloudService();
    }

    public RxLocalServerCloudServiceFactory(NetModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public RxLocalServerCloudService provideRxLocalServerCloudService() {
        // Each call goes back to the module; no instance is kept here.
        return dagger.internal.Preconditions.checkNotNull(module.provideRxLocalServerCloudService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RxLocalServerCloudService> create(NetModule module) {
        return new RxLocalServerCloudServiceFactory(module);
    }
}
