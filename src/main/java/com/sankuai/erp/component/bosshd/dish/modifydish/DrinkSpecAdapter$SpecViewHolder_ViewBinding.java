/*
 * Looks up the three views of a drink spec row and assigns them to the fields of SpecViewHolder,
 * checking each view against its expected class. No click listeners are set here, so unbind only
 * clears the fields, and it throws if called twice.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import butterknife.internal.Utils;

public class DrinkSpecAdapter$SpecViewHolder_ViewBinding implements Unbinder {
  private DrinkSpecAdapter.SpecViewHolder target;

  @UiThread
  public DrinkSpecAdapter$SpecViewHolder_ViewBinding(DrinkSpecAdapter.SpecViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is missing or is of another
    // type.
    target.mSpecTitle = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_spec_title, "field 'mSpecTitle'", TextView.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.et_spec_item_name, "field 'mNameEditText'", InputCheckEditText.class);
    target.mSaleEditText = Utils.findRequiredViewAsType(source, R.id.et_spec_item_sales_price, "field 'mSaleEditText'", InputCheckEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkSpecAdapter.SpecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecTitle = null;
    target.mNameEditText = null;
    target.mSaleEditText = null;
  }
}
