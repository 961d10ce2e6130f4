/*
 * Fills VipListTodayFragment's four view fields from the layout by id, and sets them to null on
 * unbind so the fragment holds no views afterwards.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipListTodayFragment_ViewBinding implements Unbinder {
  private VipListTodayFragment target;

  @UiThread
  public VipListTodayFragment_ViewBinding(VipListTodayFragment target, View source) {
    this.target = target;

    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mTotalParent = Utils.findRequiredView(source, R.id.total_parent, "field 'mTotalParent'");
    // The list and the total label are looked up with their expected classes, while the parent and
    // empty views are kept as plain View.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListTodayFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotal = null;
    target.mTotalParent = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
