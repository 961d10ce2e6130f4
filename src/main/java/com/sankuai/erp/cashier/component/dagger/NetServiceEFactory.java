/*
 * Supplies a PosMarker for dependency injection by calling providePosMarker on the NetModule
 * passed to the constructor or to create, and rejects a null result.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.component.net.PosMarker;

public final class NetServiceEFactory implements dagger.internal.Factory {
    /**
     * Set to true in the static block, so the constructor's null check is skipped and a null
     * module is stored as is, failing only when provideNetServiceE calls it.
     */
    private static final boolean assertionsDisabled;
    private final NetModule module;

    static {
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideNetServiceE();
    }

    public NetServiceEFactory(NetModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public PosMarker provideNetServiceE() {
        return dagger.internal.Preconditions.checkNotNull(module.providePosMarker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<PosMarker> create(NetModule module) {
        return new NetServiceEFactory(module);
    }
}
