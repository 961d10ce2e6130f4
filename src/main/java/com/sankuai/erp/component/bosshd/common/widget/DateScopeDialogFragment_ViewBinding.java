/*
 * Connects DateScopeDialogFragment to its layout. It finds the date picker and the start and end
 * labels by id and stores them in the fragment's fields. It routes taps on the two labels, the
 * close view and the confirm view to onStartDateClick, onEndDateClick, onClose and onConfirm. The
 * four clicked views are kept so unbind can remove their listeners, and unbind also clears the
 * fragment's fields.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class DateScopeDialogFragment_ViewBinding implements Unbinder {
  private DateScopeDialogFragment target;

  private View viewStartDateTv;

  private View viewEndDateTv;

  private View viewCloseIv;

  private View viewConfirmTv;

  @UiThread
  public DateScopeDialogFragment_ViewBinding(final DateScopeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'mDatePickerView'", DatePickerView.class);
    // The start label is both a bound field and a click target, so it is looked up once and then
    // type-checked by castView, which throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'mStartDateTV' and method 'onStartDateClick'");
    target.mStartDateTV = Utils.castView(view, R.id.start_date_tv, "field 'mStartDateTV'", TextView.class);
    viewStartDateTv = view;
    // The debouncing listener lets only the first of several quick taps through, so a fast double
    // tap runs onStartDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTV' and method 'onEndDateClick'");
    target.mEndDateTV = Utils.castView(view, R.id.end_date_tv, "field 'mEndDateTV'", TextView.class);
    viewEndDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateClick();
      }
    });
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
    DateScopeDialogFragment target = this.target;
    // unbind works only once; a second call fails this check because target is set to null right
    // after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickerView = null;
    target.mStartDateTV = null;
    target.mEndDateTV = null;

    viewStartDateTv.setOnClickListener(null);
    viewStartDateTv = null;
    viewEndDateTv.setOnClickListener(null);
    viewEndDateTv = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
  }
}
