/*
 * Injects a PrintMessageHelper's rxLocalServerService and gson fields from two providers held
 * since construction. injectMembers rejects a null helper and pulls a value from each provider on
 * every call.
 */
package com.sankuai.erp.cashier.data.socketio;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintMessageHelper_MembersInjector implements MembersInjector<PrintMessageHelper> {
  private final Provider<RxLocalServerService> rxLocalServerServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PrintMessageHelper_MembersInjector(
      Provider<RxLocalServerService> rxLocalServerServiceProvider,
      Provider<Gson> gsonProvider) {
    // Unless assertions are enabled these checks are skipped, and a null provider fails only when
    // injectMembers calls it.
    assert rxLocalServerServiceProvider != null;
    this.rxLocalServerServiceProvider = rxLocalServerServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PrintMessageHelper> create(
      Provider<RxLocalServerService> rxLocalServerServiceProvider,
      Provider<Gson> gsonProvider) {
    return new PrintMessageHelper_MembersInjector(rxLocalServerServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PrintMessageHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so they must not be private in PrintMessageHelper.
    instance.rxLocalServerService = rxLocalServerServiceProvider.get();
    instance.gson = gsonProvider.get();
  }
}
