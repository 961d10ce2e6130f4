/*
 * Dagger factory for the PlatService from NetModule, with a Gson provider as its second input.
 * Both inputs are stored after constructor checks that are always skipped because the flag is
 * fixed to true. Each get() runs provide(), which resolves Gson, calls the module, and rejects a
 * null result with NullPointerException.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.net.PlatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatServiceFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final NetModule module;
  private final Provider<Gson> provider;

  static {
    $assertionsDisabled = true;
  }
  
  public PlatServiceFactory(final NetModule module, final Provider<Gson> provider) {
    super();
    if (!PlatServiceFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!PlatServiceFactory.$assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }
  
  public PlatService provide() {
    // Gson is pulled from its provider on every call before the module is asked, so that provider
    // runs once per get().
    return Preconditions.checkNotNull(this.module.providePlatService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PlatService> create(final NetModule netModule, final Provider<Gson> provider) {
    return new PlatServiceFactory(netModule, provider);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
