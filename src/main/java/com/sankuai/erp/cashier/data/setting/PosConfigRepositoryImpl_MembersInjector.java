/*
 * Sets PosConfigRepositoryImpl's configDao from a Dagger provider. injectMembers rejects a null
 * instance, while the static injectConfigDao assigns without that check. The constructor's assert
 * guards against a null provider only when assertions are enabled.
 */
package com.sankuai.erp.cashier.data.setting;

import dagger.MembersInjector;

import com.sankuai.erp.domain.config.ConfigMirrorDao;

import javax.inject.Provider;

public final class PosConfigRepositoryImpl_MembersInjector
    implements MembersInjector<PosConfigRepositoryImpl> {
  private final Provider<ConfigMirrorDao> configDaoProvider;

  public PosConfigRepositoryImpl_MembersInjector(
      Provider<ConfigMirrorDao> configDaoProvider) {
    assert configDaoProvider != null;
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<PosConfigRepositoryImpl> create(
      Provider<ConfigMirrorDao> configDaoProvider) {
    return new PosConfigRepositoryImpl_MembersInjector(configDaoProvider);
  }

  @Override
  public void injectMembers(PosConfigRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configDao = configDaoProvider.get();
  }

  public static void injectConfigDao(
      PosConfigRepositoryImpl instance, Provider<ConfigMirrorDao> configDaoProvider) {
    instance.configDao = configDaoProvider.get();
  }
}
