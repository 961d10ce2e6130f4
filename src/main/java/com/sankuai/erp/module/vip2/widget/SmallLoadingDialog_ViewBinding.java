/*
 * Binds SmallLoadingDialog's image and text fields to the views with those ids. It looks them up
 * under the dialog's decor view unless another root is passed, and clears both fields on unbind.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class SmallLoadingDialog_ViewBinding implements Unbinder {
  private SmallLoadingDialog target;

  @UiThread
  public SmallLoadingDialog_ViewBinding(SmallLoadingDialog target) {
    // The dialog's window must already hold its content, or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallLoadingDialog_ViewBinding(SmallLoadingDialog target, View source) {
    this.target = target;

    target.mDialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'mDialogImg'", ImageView.class);
    target.mDialogTxt = Utils.findRequiredViewAsType(source, R.id.dialog_txt, "field 'mDialogTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLoadingDialog target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogImg = null;
    target.mDialogTxt = null;
  }
}
