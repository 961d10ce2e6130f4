/*
 * Finds the RecyclerView by id in the inflated view and assigns it to the fragment's field, then
 * clears that field again on unbind.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BusinessRemarkFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BusinessRemarkFragment target;

  @UiThread
  public BusinessRemarkFragment_ViewBinding(BusinessRemarkFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a RecyclerView, with the field name
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bosshd_remark_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BusinessRemarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so the fragment no longer holds the view afterwards.
    this.target = null;

    target.mRecyclerView = null;
  }
}
