/*
 * Wires a TableConfigNode's localServerService, lsSignService and tableConfigStore fields from
 * three providers stored at construction. create forwards to the constructor. injectMembers
 * rejects a null node, then draws one value from each provider per call, so sharing of instances
 * is up to the providers.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableConfigNode_MembersInjector implements MembersInjector<TableConfigNode> {
  private final Provider<RxLocalServerCloudService> localServerServiceProvider;

  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;

  /**
   * Typed to the concrete PosConfigRepositoryImpl, not the PosConfigRepository interface that the
   * other config node injectors use, so the node's field must accept that class.
   */
  private final Provider<PosConfigRepositoryImpl> tableConfigStoreProvider;

  public TableConfigNode_MembersInjector(
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider,
      Provider<PosConfigRepositoryImpl> tableConfigStoreProvider) {
    // Null providers are checked only when assertions are enabled; without them, the failure moves
    // to the first injection.
    assert localServerServiceProvider != null;
    this.localServerServiceProvider = localServerServiceProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
    assert tableConfigStoreProvider != null;
    this.tableConfigStoreProvider = tableConfigStoreProvider;
  }

  public static MembersInjector<TableConfigNode> create(
      Provider<RxLocalServerCloudService> localServerServiceProvider,
      Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider,
      Provider<PosConfigRepositoryImpl> tableConfigStoreProvider) {
    return new TableConfigNode_MembersInjector(localServerServiceProvider, lsSignServiceProvider, tableConfigStoreProvider);
  }

  @Override
  public void injectMembers(TableConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localServerService = localServerServiceProvider.get();
    instance.lsSignService = lsSignServiceProvider.get();
    instance.tableConfigStore = tableConfigStoreProvider.get();
  }
}
