/*
 * Sets the three injected fields of MenuConfigNode from javax.inject Providers, following the
 * Dagger MembersInjector contract. create builds an instance typed as
 * MembersInjector<MenuConfigNode>. injectMembers casts its argument and delegates to injectFields,
 * which pulls one value from each provider per call. The static inject methods each set a single
 * field for callers that hold only one provider.
 */
package com.sankuai.erp.cashier.data.node;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MenuConfigNodeInjector implements MembersInjector {
  private final Provider<RxLocalServerCloudService> localServerProvider;
  private final Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider;
  private final Provider<PosConfigRepository> configStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any argument that is not a MenuConfigNode fails here with ClassCastException; null passes
    // the cast and is rejected in injectFields.
    this.injectFields((MenuConfigNode)instance);
  }

  public MenuConfigNodeInjector(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepository> configStoreProvider) {

    // Java asserts run only when assertions are enabled in the JVM; otherwise a null provider is
    // stored and fails later at get().
    assert localServerProvider != null;
    this.localServerProvider = localServerProvider;
    assert lsSignServiceProvider != null;
    this.lsSignServiceProvider = lsSignServiceProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static MembersInjector<MenuConfigNode> create(Provider<RxLocalServerCloudService> localServerProvider, Provider<RxLsSignLocalServerCloudService> lsSignServiceProvider, Provider<PosConfigRepository> configStoreProvider) {
    return new MenuConfigNodeInjector(localServerProvider, lsSignServiceProvider, configStoreProvider);
  }

  /**
   * Every call asks each provider again, so whether two nodes share an instance depends on the
   * provider's scope, not on this class.
   */
  public void injectFields(MenuConfigNode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.localServerService = localServerProvider.get();
      instance.lsSignService = lsSignServiceProvider.get();
      instance.configStore = configStoreProvider.get();
    }
  }

  /**
   * There is no null check here, unlike in injectFields, so a null instance throws
   * NullPointerException on the field write.
   */
  public static void injectLocalServerService(MenuConfigNode instance, Provider<RxLocalServerCloudService> localServerService) {
    instance.localServerService = localServerService.get();
  }

  public static void injectLsSignService(MenuConfigNode instance, Provider<RxLsSignLocalServerCloudService> lsSignService) {
    instance.lsSignService = lsSignService.get();
  }

  public static void injectConfigStore(MenuConfigNode instance, Provider<PosConfigRepository> configStore) {
    instance.configStore = configStore.get();
  }
}
