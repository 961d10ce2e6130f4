/*
 * Fills the fragment's two injected fields, the history presenter and the order filter, from
 * Dagger providers. Each injection calls get() on the providers, so the objects assigned are
 * whatever those providers return at that moment. The fragment must be non-null for a full
 * injection. The static helpers set one field at a time.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderMaitonListFragment_MembersInjector implements MembersInjector<OrderMaitonListFragment> {
  private final Provider<MaitonHistoryPresenter> mPresenterProvider;

  private final Provider<OrderFilter> mOrderFilterProvider;

  public OrderMaitonListFragment_MembersInjector(
      Provider<MaitonHistoryPresenter> mPresenterProvider,
      Provider<OrderFilter> mOrderFilterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mOrderFilterProvider = mOrderFilterProvider;
  }

  public static MembersInjector<OrderMaitonListFragment> create(
      Provider<MaitonHistoryPresenter> mPresenterProvider,
      Provider<OrderFilter> mOrderFilterProvider) {
    return new OrderMaitonListFragment_MembersInjector(mPresenterProvider, mOrderFilterProvider);
  }

  @Override
  public void injectMembers(OrderMaitonListFragment instance) {
    // A null target is rejected before any provider is touched, so a failed call never half-fills
    // a fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the filter; both must be set before the fragment's initData
    // and listeners use them.
    instance.mPresenter = mPresenterProvider.get();
    instance.mOrderFilter = mOrderFilterProvider.get();
  }

  public static void injectMPresenter(
      OrderMaitonListFragment instance, Provider<MaitonHistoryPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMOrderFilter(
      OrderMaitonListFragment instance, Provider<OrderFilter> mOrderFilterProvider) {
    instance.mOrderFilter = mOrderFilterProvider.get();
  }
}
