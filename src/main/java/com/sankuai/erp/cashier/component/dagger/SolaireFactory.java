/*
 * Dagger factory for the SolaireInfo bound in ExecutorModule. Each get() calls provide(), which
 * asks the module again and throws NullPointerException if the module returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.solaire.SolaireInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SolaireFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final ExecutorModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public SolaireFactory(final ExecutorModule module) {
    super();
    if (!SolaireFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public SolaireInfo provide() {
    // Returns whatever SolaireInfo.getInstance() gives at this call; the factory keeps no copy
    // between calls.
    return Preconditions.checkNotNull(this.module.provideSolaire(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<SolaireInfo> create(final ExecutorModule executorModule) {
    return new SolaireFactory(executorModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
