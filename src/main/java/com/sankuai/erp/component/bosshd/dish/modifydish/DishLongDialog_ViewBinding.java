/*
 * Connects the long-press menu layout to DishLongDialog: clicks on the delete and modify text
 * views go through debouncing listeners to onClickDelete and onClickModify. Both views are kept so
 * unbind can remove their listeners; a second unbind call throws.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sankuai.erp.component.bosshd.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DishLongDialog_ViewBinding implements Unbinder {
  private DishLongDialog target;

  private View deleteView;

  private View modifyView;

  @UiThread
  public DishLongDialog_ViewBinding(final DishLongDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming onClickDelete if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.tv_long_dish_dialog_delete, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long_dish_dialog_modify, "method 'onClickModify'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null target is the only guard against a repeated unbind, so it is set before the
    // listeners are removed.
    target = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
