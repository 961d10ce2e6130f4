/*
 * Sets the posService field of an OnlineBusinessPresenter from a provider. It can fill a whole
 * presenter through injectMembers or injectPresenter, or set the field through the static
 * injectPosService. Each call asks the provider again.
 */
package com.sankuai.erp.cashier.webview.onlineBusiness;

import com.sankuai.erp.cashier.component.net.POSService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnlineBusinessPresenter_MembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled = true;
    private final Provider<POSService> posServiceProvider;

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((OnlineBusinessPresenter) obj);
    }

    public OnlineBusinessPresenter_MembersInjector(Provider<POSService> posServiceProvider) {
        if (!assertionsDisabled && posServiceProvider == null) {
            throw new AssertionError();
        }
        this.posServiceProvider = posServiceProvider;
    }

    public static MembersInjector<OnlineBusinessPresenter> create(Provider<POSService> posServiceProvider) {
        return new OnlineBusinessPresenter_MembersInjector(posServiceProvider);
    }

    /**
     * A null presenter throws a NullPointerException with a message before the provider is
     * consulted.
     */
    public void injectPresenter(OnlineBusinessPresenter onlineBusinessPresenter) {
        if (onlineBusinessPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        onlineBusinessPresenter.posService = this.posServiceProvider.get();
    }

    /**
     * Skips the null check. With a null presenter the provider is still called, and the field
     * assignment then fails.
     */
    public static void injectPosService(OnlineBusinessPresenter onlineBusinessPresenter, Provider<POSService> posServiceProvider) {
        onlineBusinessPresenter.posService = posServiceProvider.get();
    }
}
