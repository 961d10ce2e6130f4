/*
 * Binds a DatePickerPopWindow's title text, wheel date picker, confirm view and cancel view to its
 * fields by looking each up by id under the given root view, and sets those fields back to null on
 * unbind.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.widget.datepicker.WheelDatePicker;

public class DatePickerPopWindow_ViewBinding implements Unbinder {
  private DatePickerPopWindow target;

  @UiThread
  public DatePickerPopWindow_ViewBinding(DatePickerPopWindow target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerPopWindow target = this.target;
    // The first unbind sets target to null, so a second call on the same binding throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDatePicker = null;
    target.mSure = null;
    target.mCancel = null;
  }
}
