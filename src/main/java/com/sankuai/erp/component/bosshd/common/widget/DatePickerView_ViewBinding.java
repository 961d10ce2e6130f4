/*
 * Finds the year, month and day WheelView children of a DatePickerView by id and assigns them to
 * its fields; unbind clears them again. The one-argument constructor passes the view as both
 * target and source, so the lookup searches the view's own hierarchy.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;

public class DatePickerView_ViewBinding implements Unbinder {
  private DatePickerView target;

  @UiThread
  public DatePickerView_ViewBinding(DatePickerView target) {
    this(target, target);
  }

  @UiThread
  public DatePickerView_ViewBinding(DatePickerView target, View source) {
    this.target = target;

    target.wvYear = Utils.findRequiredViewAsType(source, R.id.wv_year, "field 'wvYear'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
    target.wvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wvDay'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerView target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
  }
}
