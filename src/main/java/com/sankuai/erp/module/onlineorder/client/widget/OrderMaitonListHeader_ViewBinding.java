/*
 * Connects OrderMaitonListHeader's @BindView fields and @OnClick methods to its inflated children.
 * Each id is looked up under source, cast to the field's type and stored. The six clickable views
 * get debouncing listeners that call onClick or onSelectDay. The private View fields exist so
 * unbind can later detach those listeners. unbind may run only once; it clears the header's
 * fields, then the listeners and the stored references, so neither side keeps the other reachable.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class OrderMaitonListHeader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * cleared.
   */
  private OrderMaitonListHeader target;

  private View searchDateView;

  private View searchIconView;

  private View todayView;

  private View yesterdayView;

  private View last7DayView;

  private View confirmView;

  @UiThread
  public OrderMaitonListHeader_ViewBinding(OrderMaitonListHeader target) {
    // Uses the header itself as the root for every id lookup.
    this(target, target);
  }

  @UiThread
  public OrderMaitonListHeader_ViewBinding(final OrderMaitonListHeader target, View source) {
    this.target = target;

    View view;
    // The date container is found under maiton_time_picker; it gets no listener and is the view
    // that onClick passes to onClickDateFilter.
    target.mSearchDateLayout = Utils.findRequiredView(source, R.id.maiton_time_picker, "field 'mSearchDateLayout'");
    view = Utils.findRequiredView(source, R.id.tv_search_date, "field 'mSearchDateTV' and method 'onClick'");
    target.mSearchDateTV = Utils.castView(view, R.id.tv_search_date, "field 'mSearchDateTV'", TextView.class);
    searchDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow icon goes through the same onClick as the date text; the target tells them apart
    // by id but handles both the same way.
    view = Utils.findRequiredView(source, R.id.coupon_time_imagebtn, "field 'mTimeRightIcon' and method 'onClick'");
    target.mTimeRightIcon = Utils.castView(view, R.id.coupon_time_imagebtn, "field 'mTimeRightIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the group is stored; which button is checked is set by the header's setters, not by a
    // listener here.
    target.mTimeSelectRG = Utils.findRequiredViewAsType(source, R.id.onlineorder_rg_time, "field 'mTimeSelectRG'", RadioGroup.class);
    // All three day buttons call onSelectDay with the tapped view, and the target maps their ids
    // to 0, -1 or -2.
    view = Utils.findRequiredView(source, R.id.onlineorder_rb_today, "field 'mTodayRB' and method 'onSelectDay'");
    target.mTodayRB = Utils.castView(view, R.id.onlineorder_rb_today, "field 'mTodayRB'", RadioButton.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineorder_rb_yesterday, "field 'mYesterdayRB' and method 'onSelectDay'");
    target.mYesterdayRB = Utils.castView(view, R.id.onlineorder_rb_yesterday, "field 'mYesterdayRB'", RadioButton.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineorder_rb_last7day, "field 'mLast7DayRB' and method 'onSelectDay'");
    target.mLast7DayRB = Utils.castView(view, R.id.onlineorder_rb_last7day, "field 'mLast7DayRB'", RadioButton.class);
    last7DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    // The confirm button is the last clickable binding; onClick routes it to onClickGotoVerify.
    view = Utils.findRequiredView(source, R.id.btn_confirm_coupon, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm_coupon, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field first makes a second unbind throw instead of using views that were
    // already cleared.
    OrderMaitonListHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchDateLayout = null;
    target.mSearchDateTV = null;
    target.mTimeRightIcon = null;
    target.mTimeSelectRG = null;
    target.mTodayRB = null;
    target.mYesterdayRB = null;
    target.mLast7DayRB = null;
    target.mConfirmBtn = null;

    // Listeners are removed because each anonymous listener holds the header, so leaving them
    // would let the views keep the header alive.
    searchDateView.setOnClickListener(null);
    searchDateView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    last7DayView.setOnClickListener(null);
    last7DayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
