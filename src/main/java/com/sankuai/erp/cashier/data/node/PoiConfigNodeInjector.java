/*
 * Fills the localServerService, lsSignService and configStore fields of a PoiConfigNode from three
 * javax.inject Providers, following the Dagger MembersInjector contract. create returns an
 * instance typed as MembersInjector<PoiConfigNode>. injectMembers casts to PoiConfigNode and hands
 * off to injectFields, which reads each provider once per call. The static per-field methods set
 * one field from one provider.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PoiConfigNodeInjector implements MembersInjector {
  private final Provider<RxLocalServerCloudService> localServerProvider;
  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;
  private final Provider<PosConfigRepository> configStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // A wrong type throws ClassCastException here; a null reaches injectFields and is rejected
    // there.
    this.injectFields((PoiConfigNode)instance);
  }

  public PoiConfigNodeInjector(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepository> configStoreProvider) {

    // These checks act only with JVM assertions enabled; without them a null provider is kept and
    // fails at the first get().
    assert localServerProvider != null;
    this.localServerProvider = localServerProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static MembersInjector<PoiConfigNode> create(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepository> configStoreProvider) {
    return new PoiConfigNodeInjector(localServerProvider, lsSignServiceProvider, configStoreProvider);
  }

  /**
   * Providers are queried on each call, so instance sharing between nodes is decided by how each
   * provider is scoped.
   */
  public void injectFields(PoiConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.localServerService = localServerProvider.get();
      instance.lsSignService = lsSignServiceProvider.get();
      instance.configStore = configStoreProvider.get();
    }
  }

  /**
   * The instance is not null-checked, so a null argument fails with NullPointerException at the
   * assignment.
   */
  public static void injectLocalServerService(PoiConfigNode instance, Provider<RxLocalServerCloudService> localServerService) {
    instance.localServerService = localServerService.get();
  }

  public static void injectLsSignService(PoiConfigNode instance, Provider<RxLsSignLocalServerCloudService> lsSignService) {
    instance.lsSignService = lsSignService.get();
  }

  public static void injectConfigStore(PoiConfigNode instance, Provider<PosConfigRepository> configStore) {
    instance.configStore = configStore.get();
  }
}
