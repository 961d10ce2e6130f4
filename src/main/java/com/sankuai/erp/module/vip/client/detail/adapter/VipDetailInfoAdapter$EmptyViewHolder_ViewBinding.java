/*
 * Binds and releases the one TextView of the empty-state row holder. The constructor looks up
 * R.id.empty_view in the source view and throws if it is missing or not a TextView; unbind nulls
 * the field and throws if called a second time.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailInfoAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private VipDetailInfoAdapter.EmptyViewHolder target;

  @UiThread
  public VipDetailInfoAdapter$EmptyViewHolder_ViewBinding(VipDetailInfoAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailInfoAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
  }
}
