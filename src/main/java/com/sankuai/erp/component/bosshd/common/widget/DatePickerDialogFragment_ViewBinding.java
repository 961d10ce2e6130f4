/*
 * Connects DatePickerDialogFragment to its inflated layout. The constructor finds the picker and
 * the close and confirm views by id, stores the picker in the fragment's field, and routes clicks
 * to onClose and onConfirm through debouncing listeners. unbind reverses all of this and works
 * only once.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class DatePickerDialogFragment_ViewBinding implements Unbinder {
  private DatePickerDialogFragment target;

  private View viewCloseIv;

  private View viewConfirmTv;

  @UiThread
  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, naming the field or
    // method given in the description string.
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'mDatePickerView'", DatePickerView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClose'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirm'");
    viewConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialogFragment target = this.target;
    // Because target is set to null just after this check, any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickerView = null;

    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
  }
}
