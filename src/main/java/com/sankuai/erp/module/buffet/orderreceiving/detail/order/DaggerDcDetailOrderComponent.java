/*
 * Assembles the order-detail dependency graph. A Builder collects the view module and the app
 * component. The constructor wires a presenter provider into a fragment injector and a model
 * factory into a presenter injector. The two inject methods hand their argument to the matching
 * injector. build() must succeed before any injection, since the injectors exist only after
 * initialize runs.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel_Factory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerDcDetailOrderComponent implements DcDetailOrderComponent {
  /**
   * Backed by the module factory, so each get() call creates a new presenter bound to the module's
   * view.
   */
  private Provider<DcDetailOrderContract.Presenter> presenterProvider;

  private MembersInjector<DcDetailOrderFragment> fragmentInjector;

  private MembersInjector<DcDetailOrderPresenter> modelInjector;

  private DaggerDcDetailOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    // Must be created first because the fragment injector below captures this provider.
    this.presenterProvider =
        DcDetailOrderModule_ProvidePresenterFactory.create(builder.orderModule);

    this.fragmentInjector = DcDetailOrderFragmentMembersInjector.create(presenterProvider);

    this.modelInjector =
        DcDetailOrderPresenter_MembersInjector.create(BuffetDetailModel_Factory.create());
  }

  @Override
  public void inject(DcDetailOrderFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DcDetailOrderPresenter presenter) {
    modelInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private DcDetailOrderModule orderModule;

    private BuffetComponent2 appComponent;

    private Builder() {
    }

    public DcDetailOrderComponent build() {
      // Both setters must be called before build(); a missing one fails here with that class's
      // name in the message, and a null argument is already rejected by the setter.
      if (orderModule == null) {
        throw new IllegalStateException(DcDetailOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(BuffetComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerDcDetailOrderComponent(this);
    }

    public Builder orderModule(DcDetailOrderModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder appComponent(BuffetComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
