/*
 * Factory that produces an OnlineBusinessPresenter. It asks the fragment provider for a
 * BaseFragment and passes it to the module's provideOnlineBusiness. Both get and
 * provideOnlineBusiness do this, so each call yields a new presenter unless the caller wraps the
 * factory in a scoping provider.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.platform.ui.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebViewModule_ProvideOnlineBusinessFactory implements Factory {
    private static final boolean assertionsDisabled = true;
    private final Provider<BaseFragment> fragmentProvider;
    private final WebViewModule module;

    @Override
    public Object get() {
        return provideOnlineBusiness();
    }

    public WebViewModule_ProvideOnlineBusinessFactory(WebViewModule webViewModule, Provider<BaseFragment> fragmentProvider) {
        if (!assertionsDisabled && webViewModule == null) {
            throw new AssertionError();
        }
        this.module = webViewModule;
        if (!assertionsDisabled && fragmentProvider == null) {
            throw new AssertionError();
        }
        this.fragmentProvider = fragmentProvider;
    }

    public OnlineBusinessPresenter provideOnlineBusiness() {
        // A null from the module method becomes a NullPointerException carrying this message, so
        // null is never handed on to the code that depends on this binding.
        return Preconditions.checkNotNull(this.module.provideOnlineBusiness(this.fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnlineBusinessPresenter> create(WebViewModule webViewModule, Provider<BaseFragment> fragmentProvider) {
        return new WebViewModule_ProvideOnlineBusinessFactory(webViewModule, fragmentProvider);
    }
}
