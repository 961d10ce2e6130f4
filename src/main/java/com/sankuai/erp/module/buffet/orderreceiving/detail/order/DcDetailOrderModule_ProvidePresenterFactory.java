/*
 * Adapts the module's presenter method to a provider: every get() calls providePresenter afresh
 * and rejects a null result with a NullPointerException carrying a fixed message.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DcDetailOrderModule_ProvidePresenterFactory
    implements Factory<DcDetailOrderContract.Presenter> {
  private final DcDetailOrderModule module;

  public DcDetailOrderModule_ProvidePresenterFactory(DcDetailOrderModule module) {
    // The module must be non-null; the assert only checks this when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DcDetailOrderContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DcDetailOrderContract.Presenter> create(DcDetailOrderModule module) {
    return new DcDetailOrderModule_ProvidePresenterFactory(module);
  }
}
