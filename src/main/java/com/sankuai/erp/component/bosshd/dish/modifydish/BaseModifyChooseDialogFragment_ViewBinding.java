/*
 * Wires the choose dialog's layout to its fragment: it stores the drink tile in mDrinkLayout and
 * sends clicks on the drink, close, normal and weight views to onClick. It keeps each view that
 * gets a listener, so unbind can detach those listeners and drop every reference. unbind may run
 * only once.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.BossHdShadowLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseModifyChooseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private BaseModifyChooseDialogFragment target;

  private View drinkView;

  private View closeView;

  private View normalView;

  private View weightView;

  @UiThread
  public BaseModifyChooseDialogFragment_ViewBinding(final BaseModifyChooseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and the method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bosshd_dish_drink, "field 'mDrinkLayout' and method 'onClick'");
    target.mDrinkLayout = Utils.castView(view, R.id.bosshd_dish_drink, "field 'mDrinkLayout'", BossHdShadowLayout.class);
    drinkView = view;
    // The debouncing listener filters out rapid repeated clicks, then forwards the view to
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_dish_choose_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bosshd_dish_normal, "method 'onClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bosshd_dish_weight, "method 'onClick'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModifyChooseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the cleanup, so a second unbind call throws instead of repeating
    // the cleanup.
    this.target = null;

    target.mDrinkLayout = null;

    drinkView.setOnClickListener(null);
    drinkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    weightView.setOnClickListener(null);
    weightView = null;
  }
}
