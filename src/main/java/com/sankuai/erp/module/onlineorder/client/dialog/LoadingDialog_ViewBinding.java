/*
 * Looks up the loading dialog's image and text views and stores them in its fields. It has no
 * parent binding and no click handlers. unbind clears both fields and may run only once.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // The window's decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a wrong view type throws here.
    target.mIvDialogConfigImg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_config_img, "field 'mIvDialogConfigImg'", ImageView.class);
    target.mTvDialogConfigTxt = Utils.findRequiredViewAsType(source, R.id.tv_dialog_config_txt, "field 'mTvDialogConfigTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDialogConfigImg = null;
    target.mTvDialogConfigTxt = null;
  }
}
