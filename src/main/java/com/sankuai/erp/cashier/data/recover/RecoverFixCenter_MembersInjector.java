/*
 * Assigns RecoverFixCenter's two injected fields from Dagger providers. injectMembers fills both
 * fields at once and rejects a null target with a NullPointerException. The static
 * injectCloudService and injectPrintService each set one field without that null check. Every call
 * asks its provider again, so whether the same service object is reused depends on how the
 * provider is scoped.
 */
package com.sankuai.erp.cashier.data.recover;

import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverFixCenter_MembersInjector implements MembersInjector<RecoverFixCenter> {
  private final Provider<RxLocalServerCloudService> cloudServiceProvider;

  private final Provider<RxLocalServerPrintService> printServiceProvider;

  public RecoverFixCenter_MembersInjector(
      Provider<RxLocalServerCloudService> cloudServiceProvider,
      Provider<RxLocalServerPrintService> printServiceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and surfaces as a NullPointerException at the first get().
    assert cloudServiceProvider != null;
    this.cloudServiceProvider = cloudServiceProvider;
    assert printServiceProvider != null;
    this.printServiceProvider = printServiceProvider;
  }

  public static MembersInjector<RecoverFixCenter> create(
      Provider<RxLocalServerCloudService> cloudServiceProvider,
      Provider<RxLocalServerPrintService> printServiceProvider) {
    return new RecoverFixCenter_MembersInjector(cloudServiceProvider, printServiceProvider);
  }

  @Override
  public void injectMembers(RecoverFixCenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cloudService = cloudServiceProvider.get();
    instance.printService = printServiceProvider.get();
  }

  public static void injectCloudService(
      RecoverFixCenter instance,
      Provider<RxLocalServerCloudService> cloudServiceProvider) {
    instance.cloudService = cloudServiceProvider.get();
  }

  public static void injectPrintService(
      RecoverFixCenter instance,
      Provider<RxLocalServerPrintService> printServiceProvider) {
    instance.printService = printServiceProvider.get();
  }
}
