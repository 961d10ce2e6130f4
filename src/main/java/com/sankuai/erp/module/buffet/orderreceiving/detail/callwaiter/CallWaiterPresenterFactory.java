/*
 * Supplies the call-waiter presenter on demand by delegating to the module, so each get() returns
 * whatever the module builds at that moment.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallWaiterPresenterFactory implements Factory<DcDetailCallWaitorContract.CallWaiterPresenter> {
  private final DcDetailCallWaitorModule module;

  public CallWaiterPresenterFactory(DcDetailCallWaitorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DcDetailCallWaitorContract.CallWaiterPresenter get() {
    // A null from providePresenter becomes a NullPointerException with this message instead of
    // being handed on to the injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DcDetailCallWaitorContract.CallWaiterPresenter> create(DcDetailCallWaitorModule module) {
    return new CallWaiterPresenterFactory(module);
  }
}
