/*
 * Sets the presenter field of a BuffetMsgListFragment from a provider, so a Dagger component can
 * fill the fragment after it is created. injectMembers delegates to injectFragment, which rejects
 * a null fragment and then asks the provider for a presenter on every call.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuffetMsgListFragment_MembersInjector implements MembersInjector<BuffetMsgListFragment> {
    private final Provider<BuffetMsgListContract.Presenter> presenterProvider;
    private static final boolean $assertionsOff;

    @Override
    public void injectMembers(final BuffetMsgListFragment argInstance) {
        this.injectFragment(argInstance);
    }

    static {
        $assertionsOff = true;
    }

    public BuffetMsgListFragment_MembersInjector(final Provider<BuffetMsgListContract.Presenter> presenterProvider) {
        // $assertionsOff is set to true in the static block, so this condition is always false and
        // the provider is stored without a null check.
        if (!BuffetMsgListFragment_MembersInjector.$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuffetMsgListFragment> create(final Provider<BuffetMsgListContract.Presenter> presenterProvider) {
        return new BuffetMsgListFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(final BuffetMsgListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * Static variant for callers that hold their own provider; unlike injectFragment it does not
     * check the instance for null.
     */
    public static void injectPresenter(final BuffetMsgListFragment instance, final Provider<BuffetMsgListContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
