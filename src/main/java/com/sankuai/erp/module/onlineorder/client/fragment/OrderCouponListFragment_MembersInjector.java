/*
 * Fills the two @Inject fields of OrderCouponListFragment, mPresenter and mOrderFilter, from
 * providers stored at construction. injectMembers sets both fields together. The two static
 * methods each set one field from a provider passed in at the call.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCouponListFragment_MembersInjector implements MembersInjector<OrderCouponListFragment>
{
	private final Provider<CouponHistoryPresenter> mPresenterProvider;

	private final Provider<OrderFilter> mOrderFilterProvider;

	public OrderCouponListFragment_MembersInjector(Provider<CouponHistoryPresenter> mPresenterProvider, Provider<OrderFilter> mOrderFilterProvider)
	{
		this.mPresenterProvider = mPresenterProvider;
		this.mOrderFilterProvider = mOrderFilterProvider;
	}

	public static MembersInjector<OrderCouponListFragment> create(Provider<CouponHistoryPresenter> mPresenterProvider, Provider<OrderFilter> mOrderFilterProvider)
	{
		return new OrderCouponListFragment_MembersInjector(mPresenterProvider, mOrderFilterProvider);
	}

	@Override
	public void injectMembers(OrderCouponListFragment instance)
	{
		// A null fragment is rejected before either provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each get call asks the provider for a value, so injecting the same fragment again may
		// assign different instances, depending on the provider.
		instance.mPresenter = mPresenterProvider.get();
		instance.mOrderFilter = mOrderFilterProvider.get();
	}

	/**
	 * Unlike injectMembers, the static setters do no null check on the fragment.
	 */
	public static void injectMPresenter(OrderCouponListFragment instance, Provider<CouponHistoryPresenter> mPresenterProvider)
	{
		instance.mPresenter = mPresenterProvider.get();
	}

	public static void injectMOrderFilter(OrderCouponListFragment instance, Provider<OrderFilter> mOrderFilterProvider)
	{
		instance.mOrderFilter = mOrderFilterProvider.get();
	}
}
