/*
 * Sets the two @Inject fields of WebViewPresenter, preferences and dataManager, from their
 * providers. injectMembers and injectPresenter fill both fields of an existing presenter, while
 * the static injectPreferences and injectDataManager fill one field each. Every call asks the
 * provider again, so the values depend on each provider's own scope.
 */
package com.sankuai.erp.cashier.webview;

import android.content.SharedPreferences;

import com.sankuai.erp.cashier.data.OnlineBusinessTokenCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewPresenter_MembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled = true;
    private final Provider<OnlineBusinessTokenCache> dataManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((WebViewPresenter) obj);
    }

    /**
     * The constructor takes the preferences provider first and the dataManager provider second;
     * create keeps that order, so callers must pass the providers in the same order.
     */
    public WebViewPresenter_MembersInjector(Provider<SharedPreferences> preferencesProvider, Provider<OnlineBusinessTokenCache> dataManagerProvider) {
        if (!assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!assertionsDisabled && dataManagerProvider == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<WebViewPresenter> create(Provider<SharedPreferences> preferencesProvider, Provider<OnlineBusinessTokenCache> dataManagerProvider) {
        return new WebViewPresenter_MembersInjector(preferencesProvider, dataManagerProvider);
    }

    /**
     * A null presenter is rejected before either provider is called; preferences is set before
     * dataManager.
     */
    public void injectPresenter(WebViewPresenter webViewPresenter) {
        if (webViewPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        webViewPresenter.preferences = this.preferencesProvider.get();
        webViewPresenter.dataManager = this.dataManagerProvider.get();
    }

    /**
     * The static setters skip the null check. With a null presenter the provider is still called,
     * and the field assignment then fails with a NullPointerException.
     */
    public static void injectPreferences(WebViewPresenter webViewPresenter, Provider<SharedPreferences> preferencesProvider) {
        webViewPresenter.preferences = preferencesProvider.get();
    }

    public static void injectDataManager(WebViewPresenter webViewPresenter, Provider<OnlineBusinessTokenCache> dataManagerProvider) {
        webViewPresenter.dataManager = dataManagerProvider.get();
    }
}
