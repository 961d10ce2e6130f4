/*
 * Fills BindWaimaiAdDialog's two ImageView fields from the inflated view when ButterKnife.bind
 * runs, failing if either id is missing or is not an ImageView, and clears them again on unbind.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class BindWaimaiAdDialog_ViewBinding implements Unbinder {
  private BindWaimaiAdDialog target;

  @UiThread
  public BindWaimaiAdDialog_ViewBinding(BindWaimaiAdDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWaimaiAdDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mImageView = null;
  }
}
