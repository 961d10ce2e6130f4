/*
 * Binds the fragment's four view fields (header, table, page buttons and empty placeholder) by id
 * from a root view, using ButterKnife helpers. Binding happens once in the constructor, and unbind
 * nulls the same fields. Views are looked up only inside the given root.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.widget.OrderMaitonListHeader;
import com.sankuai.erp.module.onlineorder.client.widget.OrderMaitonListLayout;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;

public class OrderMaitonListFragment_ViewBinding implements Unbinder {
  private OrderMaitonListFragment target;

  @UiThread
  public OrderMaitonListFragment_ViewBinding(OrderMaitonListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or, for the typed lookups, if the view
    // is not of the requested class; the message names the field.
    target.mListHeader = Utils.findRequiredViewAsType(source, R.id.pigeon_list_header, "field 'mListHeader'", OrderMaitonListHeader.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.pigeon_list_table, "field 'mListLayout'", OrderMaitonListLayout.class);
    target.mPageButton = Utils.findRequiredViewAsType(source, R.id.pigeon_page_button, "field 'mPageButton'", PageButtonLayout.class);
    target.mCouponEmptyView = Utils.findRequiredView(source, R.id.pigeon_empty_view, "field 'mCouponEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMaitonListFragment target = this.target;
    // Clearing target first makes a second unbind throw, rather than silently nulling fields of a
    // fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its showList and setListTotalPages
    // null checks tolerate.
    target.mListHeader = null;
    target.mListLayout = null;
    target.mPageButton = null;
    target.mCouponEmptyView = null;
  }
}
