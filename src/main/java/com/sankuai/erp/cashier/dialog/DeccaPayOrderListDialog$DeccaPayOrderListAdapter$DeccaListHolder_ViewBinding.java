/*
 * Looks up the five views of one order cell by id in the cell's root view, stores them in the
 * holder's fields, and clears those fields again on unbind. The constructor fills every field or
 * throws if a view is absent or has the wrong type. unbind works only once, because it nulls its
 * target before clearing the fields.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class DeccaPayOrderListDialog$DeccaPayOrderListAdapter$DeccaListHolder_ViewBinding implements Unbinder {
  private DeccaPayOrderListDialog.DeccaPayOrderListAdapter.DeccaListHolder target;

  @UiThread
  public DeccaPayOrderListDialog$DeccaPayOrderListAdapter$DeccaListHolder_ViewBinding(DeccaPayOrderListDialog.DeccaPayOrderListAdapter.DeccaListHolder target, View source) {
    this.target = target;

    // Each lookup states the field name, so a failed lookup's error names the holder field it was
    // filling.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_cell_layout, "field 'mLayout'", RelativeLayout.class);
    target.mTableNo = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_cell_name, "field 'mTableNo'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_cell_number, "field 'mOrderNo'", TextView.class);
    target.mDeccaPayInfo = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_cell_information, "field 'mDeccaPayInfo'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_cell_selected_img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeccaPayOrderListDialog.DeccaPayOrderListAdapter.DeccaListHolder target = this.target;
    // A second unbind finds the target already null and throws, instead of silently clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTableNo = null;
    target.mOrderNo = null;
    target.mDeccaPayInfo = null;
    target.mImg = null;
  }
}
