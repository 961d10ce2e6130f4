/*
 * Wires a CheckoutFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handlers, and unbind undoes all of it. Every lookup is required, so a missing id or a view of
 * the wrong type fails at bind time rather than later. The four clickable views are also held
 * here, since unbind needs them to detach listeners after the fragment's fields are cleared.
 */
package com.sankuai.erp.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.checkout.widget.CheckoutKeyboard;

public class CheckoutFragment_ViewBinding implements Unbinder {
  private CheckoutFragment target;

  /**
   * Kept only so unbind can remove the listener after the fragment's own field has been nulled.
   */
  private View confirmView;

  private View quickCashView;

  private View quickScanCodePayView;

  private View quickScanCodeLayoutView;

  @UiThread
  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View view) {
    this.target = target;

    target.mDiscountRecyclerView = Utils
        .findRequiredViewAsType(view, R.id.discount_recycler_view, "field 'mDiscountRecyclerView'", RecyclerView.class);
    target.mDiscountInfo = Utils.findRequiredViewAsType(view, R.id.discount_info, "field 'mDiscountInfo'", LinearLayout.class);
    target.mPayTypeRecyclerView = Utils
        .findRequiredViewAsType(view, R.id.pay_type_recycler_view, "field 'mPayTypeRecyclerView'", RecyclerView.class);
    target.mAccountRecyclerView = Utils
        .findRequiredViewAsType(view, R.id.account_recycler_view, "field 'mAccountRecyclerView'", RecyclerView.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(view, R.id.key_board, "field 'mKeyBoard'", CheckoutKeyboard.class);
    View view1;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view1 = Utils.findRequiredView(view, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view1, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view1;
    // Clicks go through DebouncingOnClickListener, which ignores repeat clicks arriving too soon
    // after one it has just passed on.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.quick_cash, "field 'mQuickCash' and method 'onQuickClick'");
    target.mQuickCash = Utils.castView(view1, R.id.quick_cash, "field 'mQuickCash'", TextView.class);
    quickCashView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuickClick();
      }
    });
    view1 = Utils
        .findRequiredView(view, R.id.quick_scan_code_pay, "field 'mQuickScanCodePay' and method 'onQuickScanCodeClick'");
    target.mQuickScanCodePay = Utils.castView(view1, R.id.quick_scan_code_pay, "field 'mQuickScanCodePay'", TextView.class);
    quickScanCodePayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuickScanCodeClick();
      }
    });
    view1 = Utils
        .findRequiredView(view, R.id.quick_scan_code_layout, "field 'mQuickScanCodeLayout' and method 'onQuickScanCodeClick2'");
    // This view is bound as a plain View, so no cast is made and any view type at this id is
    // accepted.
    target.mQuickScanCodeLayout = view1;
    quickScanCodeLayoutView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuickScanCodeClick2();
      }
    });
    // These two views get no listener, so unbind has nothing to detach for them.
    target.mSetupPayType = Utils.findRequiredView(view, R.id.tv_setup_pay_type, "field 'mSetupPayType'");
    target.mSetupDiscount = Utils.findRequiredView(view, R.id.tv_setup_discount, "field 'mSetupDiscount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDiscountRecyclerView = null;
    target.mDiscountInfo = null;
    target.mPayTypeRecyclerView = null;
    target.mAccountRecyclerView = null;
    target.mKeyBoard = null;
    target.mConfirm = null;
    target.mQuickCash = null;
    target.mQuickScanCodePay = null;
    target.mQuickScanCodeLayout = null;
    target.mSetupPayType = null;
    target.mSetupDiscount = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    quickCashView.setOnClickListener(null);
    quickCashView = null;
    quickScanCodePayView.setOnClickListener(null);
    quickScanCodePayView = null;
    quickScanCodeLayoutView.setOnClickListener(null);
    quickScanCodeLayoutView = null;
  }
}
