/*
 * Binds BindWaimaiDialog's back icon, close icon and title TextView from the inflated layout when
 * ButterKnife.bind runs, throwing if an id is missing or the title is not a TextView. On unbind it
 * nulls them, so the fragment holds no views afterwards.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class BindWaimaiDialog_ViewBinding implements Unbinder {
  private BindWaimaiDialog target;

  @UiThread
  public BindWaimaiDialog_ViewBinding(BindWaimaiDialog target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWaimaiDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvClose = null;
    target.mTvTitle = null;
  }
}
