/*
 * Assigns DatePickerDialog's title, wheel picker, and sure and cancel views into its fields by
 * looking up ids in a root view; unbind clears those fields again.
 */
package com.sankuai.erp.module.vip.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.widget.datepicker.WheelDatePicker;

/**
 * DatePickerDialog 的视图绑定
 */
public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window and content
    // must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source; the AsType variant also fails when the
    // view is not of the given class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // A second unbind is rejected; target is cleared first so the binding stops holding the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDatePicker = null;
    target.mSure = null;
    target.mCancel = null;
  }
}
