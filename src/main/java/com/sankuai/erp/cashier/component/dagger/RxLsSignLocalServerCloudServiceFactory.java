/*
 * Supplies the RxLsSignLocalServerCloudService for dependency injection: each get calls
 * provideRxLsSignLocalServerCloudService on the NetModule held from construction and throws a
 * NullPointerException with the shown message if that returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;

public final class RxLsSignLocalServerCloudServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;

    static {
        // True, so the constructor's null check never runs and a null module is kept.
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideRxLsSignLocalServerCloudService();
    }

    public RxLsSignLocalServerCloudServiceFactory(NetModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public RxLsSignLocalServerCloudService provideRxLsSignLocalServerCloudService() {
        // Nothing is stored here; whether repeated calls share one instance depends on NetModule.
        return dagger.internal.Preconditions.checkNotNull(module.provideRxLsSignLocalServerCloudService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RxLsSignLocalServerCloudService> create(NetModule module) {
        return new RxLsSignLocalServerCloudServiceFactory(module);
    }
}
