/*
 * Binds the loading icon view of a ConfigLoadingDialog to its mIvLoadingDialogIcon field on
 * construction and releases it on unbind.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class ConfigLoadingDialog_ViewBinding implements Unbinder {
  private ConfigLoadingDialog target;

  @UiThread
  public ConfigLoadingDialog_ViewBinding(ConfigLoadingDialog target, View source) {
    this.target = target;

    target.mIvLoadingDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_config_img, "field 'mIvLoadingDialogIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigLoadingDialog target = this.target;
    // A second unbind throws because target was already set to null. The field is cleared only
    // after that check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoadingDialogIcon = null;
  }
}
