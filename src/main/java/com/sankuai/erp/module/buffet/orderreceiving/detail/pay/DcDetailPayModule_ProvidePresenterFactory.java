/*
 * Adapts DcDetailPayModule to a Factory so injectors can request a presenter when needed. Each get
 * call passes through to the module and throws NullPointerException if the module returns null.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DcDetailPayModule_ProvidePresenterFactory implements Factory<DcDetailPayContract.Presenter> {
    private final DcDetailPayModule module;

    private static final boolean assertionsDisabled;

    static {
        // Fixed at true, so the constructor never throws AssertionError for a null module.
        assertionsDisabled = true;
    }

    @Override
    public DcDetailPayContract.Presenter get() {
        return providePresenter();
    }

    public DcDetailPayModule_ProvidePresenterFactory(DcDetailPayModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public DcDetailPayContract.Presenter providePresenter() {
        return Preconditions.checkNotNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DcDetailPayContract.Presenter> create(DcDetailPayModule module) {
        return new DcDetailPayModule_ProvidePresenterFactory(module);
    }
}
