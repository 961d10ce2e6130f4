/*
 * Builds RecoverFixCenter instances for Dagger. get() calls the no-argument constructor and then
 * runs the supplied MembersInjector on the new object, so the injected fields are assigned again
 * after the constructor's own inject(this) call.
 */
package com.sankuai.erp.cashier.data.recover;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecoverFixCenter_Factory implements Factory<RecoverFixCenter> {
  private final MembersInjector<RecoverFixCenter> membersInjector;

  public RecoverFixCenter_Factory(MembersInjector<RecoverFixCenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecoverFixCenter get() {
    return MembersInjectors.injectMembers(membersInjector, new RecoverFixCenter());
  }

  public static Factory<RecoverFixCenter> create(MembersInjector<RecoverFixCenter> membersInjector) {
    return new RecoverFixCenter_Factory(membersInjector);
  }
}
