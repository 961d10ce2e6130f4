/*
 * Sets the localServerService, lsSignService and tableConfigStore fields of TableConfigNode from
 * javax.inject Providers, following the Dagger MembersInjector contract. The store provider is
 * typed as the concrete PosConfigRepositoryImpl, matching the field it fills. create returns the
 * injector typed as MembersInjector<TableConfigNode>. injectMembers casts and delegates to
 * injectFields, and the static methods set one field each.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TableConfigNodeInjector implements MembersInjector {
  private final Provider<RxLocalServerCloudService> localServerProvider;
  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;
  private final Provider<PosConfigRepositoryImpl> tableConfigStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // An argument of another type fails here with ClassCastException; null is rejected in
    // injectFields.
    this.injectFields((TableConfigNode)instance);
  }

  public TableConfigNodeInjector(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepositoryImpl> tableConfigStoreProvider) {

    // Java asserts are skipped unless the JVM enables them, in which case a null provider would
    // surface only at get().
    assert localServerProvider != null;
    this.localServerProvider = localServerProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
    assert tableConfigStoreProvider != null;
    this.tableConfigStoreProvider = tableConfigStoreProvider;
  }

  public static MembersInjector<TableConfigNode> create(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepositoryImpl> tableConfigStoreProvider) {
    return new TableConfigNodeInjector(localServerProvider, lsSignServiceProvider, tableConfigStoreProvider);
  }

  /**
   * All three providers are queried on each call, so whether nodes share a repository depends on
   * the provider's scope.
   */
  public void injectFields(TableConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.localServerService = localServerProvider.get();
      instance.lsSignService = lsSignServiceProvider.get();
      instance.tableConfigStore = tableConfigStoreProvider.get();
    }
  }

  public static void injectLocalServerService(TableConfigNode instance, Provider<RxLocalServerCloudService> localServerService) {
    instance.localServerService = localServerService.get();
  }

  public static void injectLsSignService(TableConfigNode instance, Provider<RxLsSignLocalServerCloudService> lsSignService) {
    instance.lsSignService = lsSignService.get();
  }

  /**
   * The instance is not null-checked here, so a null argument throws NullPointerException on
   * assignment.
   */
  public static void injectTableConfigStore(TableConfigNode instance, Provider<PosConfigRepositoryImpl> tableConfigStore) {
    instance.tableConfigStore = tableConfigStore.get();
  }
}
