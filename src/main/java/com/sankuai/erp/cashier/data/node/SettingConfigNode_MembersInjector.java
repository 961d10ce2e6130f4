/*
 * Fills a SettingConfigNode's configStore, localServerService and lsSignService fields from three
 * providers fixed at construction. create returns a new injector over the same providers.
 * injectMembers refuses a null node, then assigns one provider value per field on each call,
 * leaving any sharing of instances to the providers.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingConfigNode_MembersInjector implements MembersInjector<SettingConfigNode> {
  private final Provider<PosConfigRepository> configStoreProvider;

  private final Provider<RxLocalServerCloudService> localServerServiceProvider;

  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;

  public SettingConfigNode_MembersInjector(
      Provider<PosConfigRepository> configStoreProvider,
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider) {
    // configStore comes first here, matching the constructor and create signatures, unlike the
    // other config node injectors. The asserts only act when assertions are enabled.
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert localServerServiceProvider != null;
    this.localServerServiceProvider = localServerServiceProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
  }

  public static MembersInjector<SettingConfigNode> create(
      Provider<PosConfigRepository> configStoreProvider,
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider) {
    return new SettingConfigNode_MembersInjector(configStoreProvider, localServerServiceProvider, lsSignServiceProvider);
  }

  @Override
  public void injectMembers(SettingConfigNode instance) {
    // Failing fast on null means no provider is called for a node that cannot receive values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configStore = configStoreProvider.get();
    instance.localServerService = localServerServiceProvider.get();
    instance.lsSignService = lsSignServiceProvider.get();
  }
}
