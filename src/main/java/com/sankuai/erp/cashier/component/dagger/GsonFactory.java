/*
 * Dagger factory for the Gson bound in NetModule. Every get() calls provide(), which asks the
 * module again and throws NullPointerException if it returns null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final NetModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public GsonFactory(final NetModule module) {
    super();
    if (!GsonFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public Gson provide() {
    // Yields whatever JsonUtils.getGson() returns at the moment of the call.
    return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Gson> create(final NetModule netModule) {
    return new GsonFactory(netModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
