/*
 * Looks up the four child views of a PrintConfigPictureItem by id inside a source view and writes
 * them into its package-private fields; unbind sets them back to null. The one-argument
 * constructor uses the item itself as the source view.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigPictureItem_ViewBinding implements Unbinder {
  private PrintConfigPictureItem target;

  @UiThread
  public PrintConfigPictureItem_ViewBinding(PrintConfigPictureItem target) {
    this(target, target);
  }

  @UiThread
  public PrintConfigPictureItem_ViewBinding(PrintConfigPictureItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.itemNameTV = Utils.findRequiredViewAsType(source, R.id.print_tv_config_item_pic_name, "field 'itemNameTV'", TextView.class);
    target.itemHelpIV = Utils.findRequiredViewAsType(source, R.id.print_iv_config_item_pic_help, "field 'itemHelpIV'", ImageView.class);
    target.itemHintTV = Utils.findRequiredViewAsType(source, R.id.print_tv_config_item_pic_hint, "field 'itemHintTV'", TextView.class);
    target.itemPreviewIV = Utils.findRequiredViewAsType(source, R.id.print_iv_config_item_pic_preview, "field 'itemPreviewIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintConfigPictureItem target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the view once the
    // fields are reset.
    this.target = null;

    target.itemNameTV = null;
    target.itemHelpIV = null;
    target.itemHintTV = null;
    target.itemPreviewIV = null;
  }
}
