/*
 * Sets the fragment's presenter field from a presenter provider, either through an injector
 * instance or through the static helper. Because the module's provider creates a presenter per
 * get(), each injection gives the fragment a fresh one.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DcDetailOrderFragmentMembersInjector implements MembersInjector<DcDetailOrderFragment> {
  private final Provider<DcDetailOrderContract.Presenter> presenterProvider;

  public DcDetailOrderFragmentMembersInjector(Provider<DcDetailOrderContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DcDetailOrderFragment> create(Provider<DcDetailOrderContract.Presenter> presenterProvider) {
    return new DcDetailOrderFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DcDetailOrderFragment instance) {
    // A null fragment fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DcDetailOrderFragment instance, Provider<DcDetailOrderContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
