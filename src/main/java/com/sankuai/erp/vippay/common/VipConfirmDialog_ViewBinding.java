/*
 * Fills VipConfirmDialog's five annotated view fields from its layout and clears them on unbind.
 * Lookups search the decor view and fail with an error naming the field when a view is missing. No
 * click listeners are set here, since the dialog attaches its own in initView, so unbind only
 * nulls the fields and throws if called twice.
 */
package com.sankuai.erp.vippay.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class VipConfirmDialog_ViewBinding implements Unbinder {
  private VipConfirmDialog target;

  @UiThread
  public VipConfirmDialog_ViewBinding(VipConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipConfirmDialog_ViewBinding(VipConfirmDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mConfirm'", TextView.class);
    // The close view is taken as a plain View, matching the field's declared type.
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mCancel = null;
    target.mConfirm = null;
    target.mClose = null;
  }
}
