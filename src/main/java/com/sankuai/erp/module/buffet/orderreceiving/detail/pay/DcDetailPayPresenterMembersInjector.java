/*
 * Fills the BuffetDetailModel field of a DcDetailPayPresenter from a Provider, either through an
 * injector instance or the static helper. The provider is asked on every injection, so whether
 * presenters share one model depends on that provider's scope.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;

public final class DcDetailPayPresenterMembersInjector implements dagger.MembersInjector<DcDetailPayPresenter> {
    private static final boolean assertionsOff;
    /**
     * The only per-instance state; it is queried once per injectMembers call.
     */
    private final javax.inject.Provider<BuffetDetailModel> repositoryProvider;

    static {
        assertionsOff = true;
    }

    public DcDetailPayPresenterMembersInjector(javax.inject.Provider<BuffetDetailModel> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<DcDetailPayPresenter> create(
            javax.inject.Provider<BuffetDetailModel> repositoryProvider) {
        return new DcDetailPayPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(DcDetailPayPresenter instance) {
        // A null target fails fast with this message instead of failing later on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataSource = repositoryProvider.get();
    }

    /**
     * Same assignment without the null check, for callers that hold a provider but no injector
     * instance.
     */
    public static void injectRepository(DcDetailPayPresenter instance,
                                        javax.inject.Provider<BuffetDetailModel> repositoryProvider) {
        instance.dataSource = repositoryProvider.get();
    }
}
