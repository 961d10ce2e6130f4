/*
 * Connects the four bound view fields of OrderCouponListFragment to views found by id in a source
 * view, and later clears them. The constructor looks up each id with ButterKnife's required-view
 * helpers, which throw when a view is missing or of the wrong type. unbind nulls those fields and
 * forgets the target.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListHeader;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListLayout;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;

public class OrderCouponListFragment_ViewBinding implements Unbinder
{
	private OrderCouponListFragment target;

	@UiThread
	public OrderCouponListFragment_ViewBinding(OrderCouponListFragment target, View source)
	{
		this.target = target;

		// The quoted field name is used in the error message if the lookup fails.
		target.mCouponListHeader = Utils.findRequiredViewAsType(source, R.id.coupon_list_header, "field 'mCouponListHeader'", OrderCouponListHeader.class);
		target.mCouponListLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_table, "field 'mCouponListLayout'", OrderCouponListLayout.class);
		target.mPageButtonLayout = Utils.findRequiredViewAsType(source, R.id.coupon_page_button, "field 'mPageButtonLayout'", PageButtonLayout.class);
		target.mCouponEmptyView = Utils.findRequiredView(source, R.id.coupon_empty_view, "field 'mCouponEmptyView'");
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OrderCouponListFragment target = this.target;
		// The first call clears target, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCouponListHeader = null;
		target.mCouponListLayout = null;
		target.mPageButtonLayout = null;
		target.mCouponEmptyView = null;
	}
}
