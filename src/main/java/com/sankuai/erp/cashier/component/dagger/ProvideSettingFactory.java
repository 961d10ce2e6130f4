/*
 * Dagger factory that exposes PosConfigRepository through PrintModule, fed by a provider of
 * PosConfigRepositoryImpl. The constructor stores the module and then the provider, and its null
 * checks never run because the flag is fixed to true. get() goes through provide() on each call.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final PrintModule module;
  private final Provider<PosConfigRepositoryImpl> provider;

  static {
    $assertionsDisabled = true;
  }
  
  public ProvideSettingFactory(final PrintModule module, final Provider<PosConfigRepositoryImpl> provider) {
    super();
    if (!ProvideSettingFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!ProvideSettingFactory.$assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }
  
  public PosConfigRepository provide() {
    // Because provideSettingService returns its argument, the result is exactly the
    // PosConfigRepositoryImpl from the provider, typed as the interface. A null from the provider
    // surfaces as the NullPointerException thrown here.
    return Preconditions.checkNotNull(this.module.provideSettingService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PosConfigRepository> create(final PrintModule printModule, final Provider<PosConfigRepositoryImpl> provider) {
    return new ProvideSettingFactory(printModule, provider);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
