/*
 * Fills the dialog's four view fields and its highlight colour from the dialog's view tree, and
 * clears the view fields on unbind. The one-argument constructor searches the window's decor view,
 * so the dialog's content view must already be set when binding runs. A missing view, or one of
 * the wrong type, throws while binding.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class DeccaPayOrderListDialog_ViewBinding implements Unbinder {
  private DeccaPayOrderListDialog target;

  @UiThread
  public DeccaPayOrderListDialog_ViewBinding(DeccaPayOrderListDialog target) {
    // Uses the whole window's view tree as the place to look up the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeccaPayOrderListDialog_ViewBinding(DeccaPayOrderListDialog target, View source) {
    this.target = target;

    target.mDeccaTradeNo = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_list_trade_number, "field 'mDeccaTradeNo'", TextView.class);
    target.mDeccaPay = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_list_pay, "field 'mDeccaPay'", TextView.class);
    target.mDeccaRecyclerView = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_list_recycler_view, "field 'mDeccaRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.decca_pay_order_list_bottom_layout, 
        "field 'mBottomLayout'", LinearLayout.class);
    // The colour is resolved through the source view's context, not looked up as a view.
    target.mColorEF5636 = ContextCompat.getColor(source.getContext(), R.color.base_v2_EF5636);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeccaPayOrderListDialog target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeccaTradeNo = null;
    target.mDeccaPay = null;
    target.mDeccaRecyclerView = null;
    // The colour field is a plain int, so it keeps its value after unbind.
    target.mBottomLayout = null;
  }
}
