/*
 * Implements CallWaiterComponent by wiring a presenter provider and two member injectors once, at
 * construction. A Builder must receive both the module and the parent component before build().
 * After that, each inject() only forwards to the matching injector.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCallWaiterComponent implements CallWaiterComponent {
  private Provider<DcDetailCallWaitorContract.CallWaiterPresenter> presenterProvider;

  private MembersInjector<DcDetailCallWaitorFragment> fragmentMembersInjector;

  private MembersInjector<DcDetailCallWaiterPresenter> presenterMembersInjector;

  private DaggerCallWaiterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.presenterProvider = CallWaiterPresenterFactory.create(builder.module);
    this.fragmentMembersInjector =
        FragmentMembersInjector.create(presenterProvider);
    this.presenterMembersInjector =
        PresenterMembersInjector.create(BuffetDetailModel_Factory.create());
  }

  @Override
  public void inject(DcDetailCallWaitorFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DcDetailCallWaiterPresenter dcDetailCallWaiterPresenter) {
    presenterMembersInjector.injectMembers(dcDetailCallWaiterPresenter);
  }

  public static final class Builder {
    private DcDetailCallWaitorModule module;

    private BuffetComponent2 buffetModule;

    private Builder() {}

    /**
     * Both setters must run first. A missing value fails here with an IllegalStateException naming
     * its type, rather than later during injection.
     */
    public CallWaiterComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            DcDetailCallWaitorModule.class.getCanonicalName() + " must be set");
      }
      if (buffetModule == null) {
        throw new IllegalStateException(
            BuffetComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCallWaiterComponent(this);
    }

    public Builder module(DcDetailCallWaitorModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder buffetModule(BuffetComponent2 buffetModule) {
      this.buffetModule = Preconditions.checkNotNull(buffetModule);
      return this;
    }
  }
}
