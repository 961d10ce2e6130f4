/*
 * Fills the presenter field of a DcDetailPayViewFragment from a Provider, either through an
 * injector instance or the static helper. Each injection asks the provider again, so whether
 * fragments share a presenter depends on that provider's scope.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

public final class DcDetailPayViewFragmentMembersInjector implements dagger.MembersInjector<DcDetailPayViewFragment> {
    private static final boolean assertionsOff;
    /**
     * The only per-instance state; it is queried once per injectMembers call.
     */
    private final javax.inject.Provider<DcDetailPayContract.Presenter> presenterProvider;

    static {
        assertionsOff = true;
    }

    public DcDetailPayViewFragmentMembersInjector(
            javax.inject.Provider<DcDetailPayContract.Presenter> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<DcDetailPayViewFragment> create(
            javax.inject.Provider<DcDetailPayContract.Presenter> presenterProvider) {
        return new DcDetailPayViewFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DcDetailPayViewFragment instance) {
        // A null target fails fast with this message instead of failing later on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Same assignment without the null check, for callers that hold a provider but no injector
     * instance.
     */
    public static void injectPresenter(DcDetailPayViewFragment instance,
                                       javax.inject.Provider<DcDetailPayContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
