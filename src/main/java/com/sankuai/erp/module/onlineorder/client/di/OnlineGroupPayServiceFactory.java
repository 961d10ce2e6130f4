/*
 * Provider that returns the OnlineGroupPayService made by ServiceModule, which obtains it from
 * HttpHelper.getService for the OnlineGroupPayService interface.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.http.OnlineGroupPayService;

public final class OnlineGroupPayServiceFactory implements dagger.internal.Factory<OnlineGroupPayService> {
    private final ServiceModule module;

    public OnlineGroupPayServiceFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OnlineGroupPayService get() {
        return provideOnlineGroupPayService();
    }

    public OnlineGroupPayService provideOnlineGroupPayService() {
        // Nothing is cached here: every get calls the module again, and a null result throws a
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(module.provideOnlineGroupPayService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OnlineGroupPayService> create(ServiceModule module) {
        return new OnlineGroupPayServiceFactory(module);
    }
}
