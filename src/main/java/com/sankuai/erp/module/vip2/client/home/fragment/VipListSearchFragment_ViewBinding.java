/*
 * Wires the views of VipListSearchFragment to its annotated fields. The constructor looks up each
 * view by id in the source view and fails if one is missing or has the wrong type. unbind sets all
 * eight fields to null and throws if it is called a second time.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.view.VipCardEditText;

public class VipListSearchFragment_ViewBinding implements Unbinder {
  private VipListSearchFragment target;

  @UiThread
  public VipListSearchFragment_ViewBinding(VipListSearchFragment target, View source) {
    this.target = target;

    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchText'", VipCardEditText.class);
    target.mSearchCancel = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel'");
    target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.search_info, "field 'mSearchInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mShowAll = Utils.findRequiredView(source, R.id.show_all, "field 'mShowAll'");
    target.mShowAdd = Utils.findRequiredView(source, R.id.show_add, "field 'mShowAdd'");
    target.mDeleteView = Utils.findRequiredView(source, R.id.ic_delete, "field 'mDeleteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListSearchFragment target = this.target;
    // Clearing target right after this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
    target.mSearchCancel = null;
    target.mSearchInfo = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mShowAll = null;
    target.mShowAdd = null;
    target.mDeleteView = null;
  }
}
