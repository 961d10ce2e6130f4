/*
 * Dagger factory that returns the BaseFragmentDialog stored in a DialogModule. Each get() reaches
 * provideDialogWindow() through provide(), and a null dialog ends in a NullPointerException from
 * Preconditions.checkNotNull.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.platform.ui.BaseFragmentDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFragmentFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final DialogModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public DialogFragmentFactory(final DialogModule module) {
    super();
    // Always skipped because the flag is true, so a null module fails later, inside provide().
    if (!DialogFragmentFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public BaseFragmentDialog provide() {
    return Preconditions.checkNotNull(this.module.provideDialogWindow(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<BaseFragmentDialog> create(final DialogModule dialogModule) {
    return new DialogFragmentFactory(dialogModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
