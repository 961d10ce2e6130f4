/*
 * Dagger factory for the Resources of the dialog held by a DialogModule. get() calls provide(),
 * which reads them through the module each time and throws NullPointerException with the message
 * shown on null.
 */
package com.sankuai.erp.cashier.component.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final DialogModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public ResourcesFactory(final DialogModule module) {
    super();
    if (!ResourcesFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public Resources provide() {
    // Resources are fetched from the dialog at call time, not when the factory is created.
    return Preconditions.checkNotNull(this.module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Resources> create(final DialogModule dialogModule) {
    return new ResourcesFactory(dialogModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
