/*
 * Builds PosConfigRepositoryImpl instances for Dagger. get() calls the empty constructor and then
 * runs the supplied MembersInjector, which is what sets configDao, since the constructor assigns
 * nothing.
 */
package com.sankuai.erp.cashier.data.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PosConfigRepositoryImpl_Factory implements Factory<PosConfigRepositoryImpl> {
  private final MembersInjector<PosConfigRepositoryImpl> membersInjector;

  public PosConfigRepositoryImpl_Factory(MembersInjector<PosConfigRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PosConfigRepositoryImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new PosConfigRepositoryImpl());
  }

  public static Factory<PosConfigRepositoryImpl> create(
      MembersInjector<PosConfigRepositoryImpl> membersInjector) {
    return new PosConfigRepositoryImpl_Factory(membersInjector);
  }
}
