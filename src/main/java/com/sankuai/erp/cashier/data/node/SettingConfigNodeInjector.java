/*
 * Sets the configStore, localServerService and lsSignService fields of SettingConfigNode from
 * javax.inject Providers, following the Dagger MembersInjector contract. Its constructor and
 * create take the repository provider first, unlike the other injectors here, so arguments must be
 * passed in that order. injectMembers casts and delegates to injectFields, which reads every
 * provider once per call. The static methods each set one field.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SettingConfigNodeInjector implements MembersInjector {
  private final Provider<PosConfigRepository> configStoreProvider;
  private final Provider<RxLocalServerCloudService> localServerProvider;
  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // A non-SettingConfigNode argument throws ClassCastException; null is caught in injectFields.
    this.injectFields((SettingConfigNode)instance);
  }

  public SettingConfigNodeInjector(Provider<PosConfigRepository> configStoreProvider, Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider) {

    // These asserts take effect only with JVM assertions on; otherwise null providers fail later,
    // at get().
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert localServerProvider != null;
    this.localServerProvider = localServerProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
  }

  public static MembersInjector<SettingConfigNode> create(Provider<PosConfigRepository> configStoreProvider, Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider) {
    return new SettingConfigNodeInjector(configStoreProvider, localServerProvider, lsSignServiceProvider);
  }

  /**
   * Each call fetches from every provider anew, so sharing of instances depends on provider scope.
   */
  public void injectFields(SettingConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.configStore = configStoreProvider.get();
      instance.localServerService = localServerProvider.get();
      instance.lsSignService = lsSignServiceProvider.get();
    }
  }

  /**
   * No null check is made on instance, so null fails with NullPointerException when the field is
   * written.
   */
  public static void injectConfigStore(SettingConfigNode instance, Provider<PosConfigRepository> configStore) {
    instance.configStore = configStore.get();
  }

  public static void injectLocalServerService(SettingConfigNode instance, Provider<RxLocalServerCloudService> localServerService) {
    instance.localServerService = localServerService.get();
  }

  public static void injectLsSignService(SettingConfigNode instance, Provider<RxLsSignLocalServerCloudService> lsSignService) {
    instance.lsSignService = lsSignService.get();
  }
}
