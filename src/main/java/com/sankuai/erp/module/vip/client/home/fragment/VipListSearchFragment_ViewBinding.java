/*
 * Connects VipListSearchFragment's bound fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills all six fields in one pass. unbind sets them
 * to null and drops the target, so a second unbind fails.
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
import com.sankuai.erp.widget.view.VipCardEditText;

public class VipListSearchFragment_ViewBinding implements Unbinder {
  private VipListSearchFragment target;

  @UiThread
  public VipListSearchFragment_ViewBinding(VipListSearchFragment target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name appears in the error raised when the id is
    // missing from the layout. The AsType forms also check the view's class.
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchText'", VipCardEditText.class);
    target.mSearchCancel = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel'");
    target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.search_info, "field 'mSearchInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mShowAll = Utils.findRequiredView(source, R.id.show_all, "field 'mShowAll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListSearchFragment target = this.target;
    // Because target is cleared right after this check, each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
    target.mSearchCancel = null;
    target.mSearchInfo = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mShowAll = null;
  }
}
