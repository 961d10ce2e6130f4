/*
 * Fills the fragment's presenter field from a provider, through either the instance injector or
 * the static helper.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<DcDetailCallWaitorFragment> {
  private final Provider<DcDetailCallWaitorContract.CallWaiterPresenter> presenterProvider;

  public FragmentMembersInjector(Provider<DcDetailCallWaitorContract.CallWaiterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DcDetailCallWaitorFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With CallWaiterPresenterFactory as the provider, each injection creates a presenter bound to
    // the module's view.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DcDetailCallWaitorFragment> create(Provider<DcDetailCallWaitorContract.CallWaiterPresenter> presenterProvider) {
    return new FragmentMembersInjector(presenterProvider);
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails only on the field
   * write.
   */
  public static void injectPresenter(DcDetailCallWaitorFragment instance, Provider<DcDetailCallWaitorContract.CallWaiterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
