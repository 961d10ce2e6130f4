/*
 * Dagger members injector that sets SnackFixHelper.cloudService from a provider. create and the
 * constructor only store the provider. injectMembers rejects a null target and then delegates to
 * the static injectSnackFixHelper, which generated or other code can also call directly.
 */
package com.sankuai.erp.cashier.snackfix;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnackFixHelperMembersInjector implements MembersInjector<SnackFixHelper> {
    private final Provider<RxLocalServerCloudService> cloudServiceProvider;

    public SnackFixHelperMembersInjector(Provider<RxLocalServerCloudService> cloudServiceProvider) {
        assert cloudServiceProvider != null;
        this.cloudServiceProvider = cloudServiceProvider;
    }

    public static MembersInjector<SnackFixHelper> create(Provider<RxLocalServerCloudService> cloudServiceProvider) {
        return new SnackFixHelperMembersInjector(cloudServiceProvider);
    }

    @Override
    public void injectMembers(SnackFixHelper instance) {
        // A null target fails fast with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        injectSnackFixHelper(instance, cloudServiceProvider);
    }

    public static void injectSnackFixHelper(SnackFixHelper instance,
                                            Provider<RxLocalServerCloudService> cloudServiceProvider) {
        // The provider is asked on every injection, so whether each helper gets a new or a shared
        // service depends on how the provider is bound.
        instance.cloudService = cloudServiceProvider.get();
    }
}
