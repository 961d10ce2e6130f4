/*
 * Connects an OrderCouponListHeader to the views under a source view and sends their clicks back
 * to it. The constructor looks up each required id and stores the view in the target's matching
 * field. For each clickable view it also keeps a private reference and installs a debouncing
 * listener that calls target.onClick or target.onSelectDay. unbind may run only once after
 * construction: it nulls the target's fields, then detaches and drops the six listener views, so
 * the header no longer holds the views and the views no longer hold the header.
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

public class OrderCouponListHeader_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it first, so a second call is detected.
   */
  private OrderCouponListHeader target;

  /**
   * Kept only so unbind can detach the listener set on this view; the other five View fields below
   * serve the same purpose for their views.
   */
  private View searchDateView;

  private View searchIconView;

  private View todayView;

  private View yesterdayView;

  private View last7DayView;

  private View confirmView;

  @UiThread
  public OrderCouponListHeader_ViewBinding(OrderCouponListHeader target) {
    this(target, target);
  }

  @UiThread
  public OrderCouponListHeader_ViewBinding(final OrderCouponListHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted string names the field
    // and method, so the error says which binding failed.
    target.mSearchDateLayout = Utils.findRequiredView(source, R.id.search_date_container_layout, "field 'mSearchDateLayout'");
    view = Utils.findRequiredView(source, R.id.tv_search_date, "field 'mSearchDateTV' and method 'onClick'");
    // castView throws if the found view is not a TextView; the same view object is both the field
    // value and the click source.
    target.mSearchDateTV = Utils.castView(view, R.id.tv_search_date, "field 'mSearchDateTV'", TextView.class);
    searchDateView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow icon calls the same onClick as the date text, so the target must tell the two
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.coupon_time_imagebtn, "field 'mSearchRightIcon' and method 'onClick'");
    target.mSearchRightIcon = Utils.castView(view, R.id.coupon_time_imagebtn, "field 'mSearchRightIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group gets no listener here; only its three buttons below are wired for clicks.
    target.mTimeSelectRG = Utils.findRequiredViewAsType(source, R.id.onlineorder_coupon_rg_time, "field 'mTimeSelectRG'", RadioGroup.class);
    // All three day buttons call onSelectDay with the tapped view, and the target maps the id to a
    // day.
    view = Utils.findRequiredView(source, R.id.onlineorder_coupon_rb_today, "field 'mTodayRB' and method 'onSelectDay'");
    target.mTodayRB = Utils.castView(view, R.id.onlineorder_coupon_rb_today, "field 'mTodayRB'", RadioButton.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineorder_coupon_rb_yesterday, "field 'mYesterdayRB' and method 'onSelectDay'");
    target.mYesterdayRB = Utils.castView(view, R.id.onlineorder_coupon_rb_yesterday, "field 'mYesterdayRB'", RadioButton.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineorder_coupon_rb_last7day, "field 'mLast7DayRB' and method 'onSelectDay'");
    target.mLast7DayRB = Utils.castView(view, R.id.onlineorder_coupon_rb_last7day, "field 'mLast7DayRB'", RadioButton.class);
    last7DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDay(v);
      }
    });
    // The confirm button shares the onClick path with the two date views.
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
    // The field is copied to a local and cleared before any other work, so every call after the
    // first throws the exception below.
    OrderCouponListHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the header holds no view references, and any later use of these fields on the
    // target sees null.
    target.mSearchDateLayout = null;
    target.mSearchDateTV = null;
    target.mSearchRightIcon = null;
    target.mTimeSelectRG = null;
    target.mTodayRB = null;
    target.mYesterdayRB = null;
    target.mLast7DayRB = null;
    target.mConfirmBtn = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // holds the final target captured by the constructor.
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
