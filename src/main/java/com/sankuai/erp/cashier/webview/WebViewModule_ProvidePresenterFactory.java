/*
 * Factory that builds the WebViewContract.Presenter. It takes an OnlineBusinessPresenter from
 * businessProvider and passes it to the module's providePresenter, which pairs it with the
 * module's view. Each get call runs the module method again and so makes a new WebViewPresenter.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebViewModule_ProvidePresenterFactory implements Factory {
    private static final boolean assertionsDisabled = true;
    private final Provider<OnlineBusinessPresenter> businessProvider;
    private final WebViewModule module;

    @Override
    public Object get() {
        return providePresenter();
    }

    public WebViewModule_ProvidePresenterFactory(WebViewModule webViewModule, Provider<OnlineBusinessPresenter> businessProvider) {
        if (!assertionsDisabled && webViewModule == null) {
            throw new AssertionError();
        }
        this.module = webViewModule;
        if (!assertionsDisabled && businessProvider == null) {
            throw new AssertionError();
        }
        this.businessProvider = businessProvider;
    }

    public WebViewContract.Presenter providePresenter() {
        // businessProvider is asked first, so creating this presenter also creates or fetches its
        // OnlineBusinessPresenter; a null result from the module throws instead of being returned.
        return Preconditions.checkNotNull(this.module.providePresenter(this.businessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebViewContract.Presenter> create(WebViewModule webViewModule, Provider<OnlineBusinessPresenter> businessProvider) {
        return new WebViewModule_ProvidePresenterFactory(webViewModule, businessProvider);
    }
}
