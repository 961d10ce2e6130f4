/*
 * Implements FragmentComponent. The Builder takes a FragmentModule and an AppComponent, and
 * initialize wires a presenter provider and an OrderFilter factory into one members injector per
 * fragment type. Calling inject hands the fragment to the matching injector, which sets its
 * injected members. Both presenter providers read the same FragmentModule, which holds a single
 * fragment.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter_Factory;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment_MembersInjector;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment_MembersInjector;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponHistoryPresenter;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonHistoryPresenter;

public final class DaggerFragmentComponent implements FragmentComponent {
  private javax.inject.Provider<CouponHistoryPresenter> couponPresenterProvider;

  private dagger.MembersInjector<OrderCouponListFragment> couponFragmentMembersInjector;

  private javax.inject.Provider<MaitonHistoryPresenter> maitonPresenterProvider;

  private dagger.MembersInjector<OrderMaitonListFragment> maitonFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The coupon provider must exist before the injector that takes it is created. The providers
    // are not wrapped in DoubleCheck, so each injection asks the module for a new presenter.
    this.couponPresenterProvider = CouponPresenterFactory.create(builder.fragmentModule);
    this.couponFragmentMembersInjector = OrderCouponListFragment_MembersInjector.create(this.couponPresenterProvider, OrderFilter_Factory.create());
    this.maitonPresenterProvider = MaitonPresenterFactory.create(builder.fragmentModule);
    this.maitonFragmentMembersInjector = OrderMaitonListFragment_MembersInjector.create(this.maitonPresenterProvider, OrderFilter_Factory.create());
  }

  @Override
  public void inject(OrderCouponListFragment fragment) {
    couponFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrderMaitonListFragment fragment) {
    // The presenter for this fragment is built from the module's stored fragment cast to
    // MaitonListView, not from the fragment passed here.
    maitonFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    public FragmentComponent build() {
      // Both values must be set before build; unlike DaggerAppComponent, no default is created, so
      // a missing one throws IllegalStateException naming its type.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
    
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = dagger.internal.Preconditions.checkNotNull(fragmentModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
