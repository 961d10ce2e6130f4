/*
 * Connects each of the six view fields of CustomerNumberInputFragmentDialog to the view with its
 * id in the inflated layout. unbind clears them, so the dialog holds no views afterward.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class CustomerNumberInputFragmentDialog_ViewBinding implements Unbinder {
  private CustomerNumberInputFragmentDialog target;

  @UiThread
  public CustomerNumberInputFragmentDialog_ViewBinding(CustomerNumberInputFragmentDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so a layout change surfaces here rather than as a null later.
    target.mGridViewNumber = Utils.findRequiredViewAsType(source, R.id.gv_number, "field 'mGridViewNumber'", GridView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTextViewNumber'", EditText.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTopTitle'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mBtTableOpen = Utils.findRequiredViewAsType(source, R.id.bt_tableOpen, "field 'mBtTableOpen'", Button.class);
    target.mBtTableOpenAndDishOrder = Utils.findRequiredViewAsType(source, R.id.bt_tableOpenAndDishOrder, "field 'mBtTableOpenAndDishOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerNumberInputFragmentDialog target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridViewNumber = null;
    target.mTextViewNumber = null;
    target.mTopTitle = null;
    target.mIvClose = null;
    target.mBtTableOpen = null;
    target.mBtTableOpenAndDishOrder = null;
  }
}
