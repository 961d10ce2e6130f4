/*
 * Injects the RxBuffetCloudService field of a BuffetMsgListPresenter from a provider.
 * injectMembers goes through the instance method, which rejects a null presenter before it calls
 * the provider. The static overload assigns the field directly without that check. Each injection
 * asks the provider again.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import com.sankuai.erp.module.buffet.net.RxBuffetCloudService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuffetMsgListPresenter_MembersInjector implements MembersInjector<BuffetMsgListPresenter> {
    private final Provider<RxBuffetCloudService> cloudServiceProvider;
    private static final boolean $assertionsOff;

    @Override
    public void injectMembers(final BuffetMsgListPresenter argInstance) {
        this.injectPresenter(argInstance);
    }

    static {
        $assertionsOff = true;
    }

    public BuffetMsgListPresenter_MembersInjector(final Provider<RxBuffetCloudService> cloudServiceProvider) {
        // $assertionsOff is true from the static block, so this never throws, and a null provider
        // would only fail when injection calls get().
        if (!BuffetMsgListPresenter_MembersInjector.$assertionsOff && cloudServiceProvider == null) {
            throw new AssertionError();
        }
        this.cloudServiceProvider = cloudServiceProvider;
    }

    public static MembersInjector<BuffetMsgListPresenter> create(final Provider<RxBuffetCloudService> cloudServiceProvider) {
        return new BuffetMsgListPresenter_MembersInjector(cloudServiceProvider);
    }

    public void injectPresenter(final BuffetMsgListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cloudService = this.cloudServiceProvider.get();
    }

    public static void injectPresenter(final BuffetMsgListPresenter instance, final Provider<RxBuffetCloudService> cloudServiceProvider) {
        instance.cloudService = cloudServiceProvider.get();
    }
}
