/*
 * Factory that constructs a WebViewPresenter from a view provider and a business provider, then
 * runs the members injector on it. The presenter must be constructed first because the injector
 * needs an instance to work on. Both provide and get do this, so each call makes a new presenter.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WebViewPresenter_Factory implements Factory {
    private static final boolean assertionsDisabled = true;
    private final Provider<OnlineBusinessPresenter> businessProvider;
    private final MembersInjector<WebViewPresenter> presenterMembersInjector;
    private final Provider<WebViewContract.View2> view;

    @Override
    public Object get() {
        return provide();
    }

    public WebViewPresenter_Factory(MembersInjector<WebViewPresenter> presenterMembersInjector, Provider<WebViewContract.View2> viewProvider, Provider<OnlineBusinessPresenter> businessProvider) {
        if (!assertionsDisabled && presenterMembersInjector == null) {
            throw new AssertionError();
        }
        this.presenterMembersInjector = presenterMembersInjector;
        if (!assertionsDisabled && viewProvider == null) {
            throw new AssertionError();
        }
        this.view = viewProvider;
        if (!assertionsDisabled && businessProvider == null) {
            throw new AssertionError();
        }
        this.businessProvider = businessProvider;
    }

    public WebViewPresenter provide() {
        // The view provider is asked before the business provider, matching the constructor's
        // argument order. The injector then runs over the @Inject fields, after the constructor's
        // own component injection has already filled them.
        return MembersInjectors.injectMembers(this.presenterMembersInjector, new WebViewPresenter(this.view.get(), this.businessProvider.get()));
    }

    public static Factory<WebViewPresenter> create(MembersInjector<WebViewPresenter> presenterMembersInjector, Provider<WebViewContract.View2> viewProvider, Provider<OnlineBusinessPresenter> businessProvider) {
        return new WebViewPresenter_Factory(presenterMembersInjector, viewProvider, businessProvider);
    }
}
