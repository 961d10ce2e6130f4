/*
 * Supplies NetConstants for dependency injection: each get asks the NetModule given at
 * construction for provideNetConstants, and throws a NullPointerException with the shown message
 * if the module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.component.net.NetConstants;

public final class NetServiceFFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    private final NetModule module;

    static {
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        return provideNetServiceF();
    }

    public NetServiceFFactory(NetModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    /**
     * Nothing is cached here, so every call reaches the module again and whether the same object
     * comes back depends on NetModule.
     */
    public NetConstants provideNetServiceF() {
        return dagger.internal.Preconditions.checkNotNull(module.provideNetConstants(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<NetConstants> create(NetModule module) {
        return new NetServiceFFactory(module);
    }
}
