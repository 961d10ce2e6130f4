/*
 * Wraps BuffetMsgListModule.providePresenter as a Dagger Factory. Each get() call goes to the
 * module, which builds a new presenter, and a null result is turned into an exception by
 * Preconditions.checkNotNull.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuffetMsgListModule_ProvidePresenterFactory implements Factory<BuffetMsgListContract.Presenter> {
    private final BuffetMsgListModule module;
    private static final boolean $assertionsOff;

    @Override
    public BuffetMsgListContract.Presenter get() {
        return this.providePresenter();
    }

    static {
        $assertionsOff = true;
    }

    public BuffetMsgListModule_ProvidePresenterFactory(final BuffetMsgListModule module) {
        if (!BuffetMsgListModule_ProvidePresenterFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public BuffetMsgListContract.Presenter providePresenter() {
        // Throws with this message if the module returns null, so callers of get() never receive
        // null.
        return Preconditions.checkNotNull(this.module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BuffetMsgListContract.Presenter> create(final BuffetMsgListModule module) {
        return new BuffetMsgListModule_ProvidePresenterFactory(module);
    }
}
