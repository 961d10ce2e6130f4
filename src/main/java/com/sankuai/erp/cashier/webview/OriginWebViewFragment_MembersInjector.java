/*
 * Fills the presenter field of an OriginWebViewFragment from a Provider. A caller builds one
 * injector through create, then passes each fragment to injectMembers or injectFragment. Each call
 * asks the provider again, so whether fragments share one presenter depends on that provider's
 * scope.
 */
package com.sankuai.erp.cashier.webview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OriginWebViewFragment_MembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled = true;
    private final Provider<WebViewContract.Presenter> presenterProvider;

    @Override
    public void injectMembers(Object obj) {
        injectFragment((OriginWebViewFragment) obj);
    }

    public OriginWebViewFragment_MembersInjector(Provider<WebViewContract.Presenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OriginWebViewFragment> create(Provider<WebViewContract.Presenter> presenterProvider) {
        return new OriginWebViewFragment_MembersInjector(presenterProvider);
    }

    /**
     * Rejects a null fragment with a NullPointerException before the provider is asked, so a null
     * target never triggers presenter creation.
     */
    public void injectFragment(OriginWebViewFragment originWebViewFragment) {
        if (originWebViewFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        originWebViewFragment.presenter = this.presenterProvider.get();
    }

    /**
     * Static form that sets the field directly, without the null check on the fragment.
     */
    public static void injectPresenter(OriginWebViewFragment originWebViewFragment, Provider<WebViewContract.Presenter> presenterProvider) {
        originWebViewFragment.presenter = presenterProvider.get();
    }
}
