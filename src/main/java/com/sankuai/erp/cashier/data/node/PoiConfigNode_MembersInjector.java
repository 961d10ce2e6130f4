/*
 * Sets the localServerService, lsSignService and configStore fields of a PoiConfigNode from
 * providers captured by the constructor. create only forwards to the constructor. Each
 * injectMembers call rejects a null node and then takes one value from every provider, so the
 * providers decide whether instances are shared between nodes.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiConfigNode_MembersInjector implements MembersInjector<PoiConfigNode> {
  private final Provider<RxLocalServerCloudService> localServerServiceProvider;

  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;

  private final Provider<PosConfigRepository> configStoreProvider;

  public PoiConfigNode_MembersInjector(
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider,
      Provider<PosConfigRepository> configStoreProvider) {
    // A null provider is caught here only when assertions are on; with them off, it shows up as a
    // NullPointerException during injection.
    assert localServerServiceProvider != null;
    this.localServerServiceProvider = localServerServiceProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static MembersInjector<PoiConfigNode> create(
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider,
      Provider<PosConfigRepository> configStoreProvider) {
    return new PoiConfigNode_MembersInjector(localServerServiceProvider, lsSignServiceProvider, configStoreProvider);
  }

  @Override
  public void injectMembers(PoiConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order with no rollback, so an exception from a provider leaves
    // the later fields untouched.
    instance.localServerService = localServerServiceProvider.get();
    instance.lsSignService = lsSignServiceProvider.get();
    instance.configStore = configStoreProvider.get();
  }
}
