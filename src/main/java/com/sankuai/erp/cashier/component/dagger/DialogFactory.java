/*
 * Dagger factory for the PosDialogManager bound in ExecutorModule. Each get() goes through
 * provide(), which asks the module anew and throws NullPointerException with the given message on
 * null. It holds no instance of its own.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.dialog.PosDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final ExecutorModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public DialogFactory(final ExecutorModule module) {
    super();
    // The flag is fixed to true, so this check is never evaluated, and a null module only fails
    // once provide() runs.
    if (!DialogFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public PosDialogManager provide() {
    return Preconditions.checkNotNull(this.module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PosDialogManager> create(final ExecutorModule executorModule) {
    return new DialogFactory(executorModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
