/*
 * Connects the four view fields of DatePickerPopWindow to views found by id under a root view, and
 * clears those fields again on unbind.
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

public class DatePickerPopWindow_ViewBinding implements Unbinder {
  private DatePickerPopWindow target;

  @UiThread
  public DatePickerPopWindow_ViewBinding(DatePickerPopWindow target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here rather than leaving
    // a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerPopWindow target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDatePicker = null;
    target.mSure = null;
    target.mCancel = null;
  }
}
