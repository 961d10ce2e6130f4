/*
 * Fills the four view fields of a DiscountTypeHolder from its item view, each lookup required so a
 * missing id or wrong type throws at bind time; unbind clears those fields and can run only once.
 */
package com.sankuai.erp.checkout.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class DiscountTypeAdapter$DiscountTypeHolder_ViewBinding implements Unbinder {
  private DiscountTypeAdapter.DiscountTypeHolder target;

  @UiThread
  public DiscountTypeAdapter$DiscountTypeHolder_ViewBinding(
      DiscountTypeAdapter.DiscountTypeHolder target, View view) {
    this.target = target;

    target.mDiscountName = Utils
        .findRequiredViewAsType(view, R.id.discount_name, "field 'mDiscountName'", TextView.class);
    target.mDiscountDesc = Utils
        .findRequiredViewAsType(view, R.id.discount_desc, "field 'mDiscountDesc'", TextView.class);
    target.mSelectedIcon = Utils.findRequiredView(view, R.id.selected_icon, "field 'mSelectedIcon'");
    // Bound as a plain View; the adapter only toggles its selected state.
    target.layout = Utils.findRequiredView(view, R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountTypeAdapter.DiscountTypeHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind call hit the exception above.
    this.target = null;

    target.mDiscountName = null;
    target.mDiscountDesc = null;
    target.mSelectedIcon = null;
    target.layout = null;
  }
}
