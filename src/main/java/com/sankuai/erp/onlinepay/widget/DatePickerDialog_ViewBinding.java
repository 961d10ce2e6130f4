/*
 * Connects a DatePickerDialog to its views. The constructor looks each one up by id under the
 * given root and assigns it to the matching field, and unbind() sets those fields back to null.
 */
package com.sankuai.erp.onlinepay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.module.vip.widget.datepicker.WheelDatePicker;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    // Defaults the root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Typed lookups throw if the id is missing or the view is not a TextView or WheelDatePicker
    // respectively.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // Unbinding twice is an error, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDatePicker = null;
    target.mSure = null;
    target.mCancel = null;
  }
}
