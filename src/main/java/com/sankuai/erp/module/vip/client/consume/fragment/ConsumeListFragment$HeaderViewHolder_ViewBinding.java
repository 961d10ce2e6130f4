/*
 * Attaches the header views of ConsumeListFragment.HeaderViewHolder to its fields, and clears them
 * again later. The constructor looks up each view id inside the given source view and stores the
 * view on the holder. unbind sets every one of those fields back to null. A binding can be unbound
 * only once, because unbind drops its own target reference first.
 */
package com.sankuai.erp.module.vip.client.consume.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.widget.view.VipCardEditText;

public class ConsumeListFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; unbind sets this to null, which is how a second unbind is detected.
   */
  private ConsumeListFragment.HeaderViewHolder target;

  @UiThread
  public ConsumeListFragment$HeaderViewHolder_ViewBinding(ConsumeListFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is missing from the source layout, or the view is not of
    // the requested class, ButterKnife throws an IllegalStateException whose message names the
    // field, so the header layout must contain all fourteen ids.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", VipCardEditText.class);
    // The two picker containers are only used as click targets and popup anchors, so they are
    // bound as plain View without a cast.
    target.mStartTimePicker = Utils.findRequiredView(source, R.id.time_picker_start, "field 'mStartTimePicker'");
    target.mEndTimePicker = Utils.findRequiredView(source, R.id.time_picker_end, "field 'mEndTimePicker'");
    target.mTimeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'mTimeStart'", TextView.class);
    target.mTimeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'mTimeEnd'", TextView.class);
    target.mTimeToday = Utils.findRequiredViewAsType(source, R.id.time_today, "field 'mTimeToday'", TextView.class);
    target.mTimeYesterday = Utils.findRequiredViewAsType(source, R.id.time_yesterday, "field 'mTimeYesterday'", TextView.class);
    target.mTimeWeek = Utils.findRequiredViewAsType(source, R.id.time_week, "field 'mTimeWeek'", TextView.class);
    target.mSearchDo = Utils.findRequiredViewAsType(source, R.id.search_do, "field 'mSearchDo'", TextView.class);
    target.mSearchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'mSearchClear'", TextView.class);
    target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.search_info, "field 'mSearchInfo'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mAmountPay = Utils.findRequiredViewAsType(source, R.id.amount_pay, "field 'mAmountPay'", TextView.class);
    target.mAmountUse = Utils.findRequiredViewAsType(source, R.id.amount_use, "field 'mAmountUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListFragment.HeaderViewHolder target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the header views once it is
    // unbound.
    target.mSearchEdit = null;
    target.mStartTimePicker = null;
    target.mEndTimePicker = null;
    target.mTimeStart = null;
    target.mTimeEnd = null;
    target.mTimeToday = null;
    target.mTimeYesterday = null;
    target.mTimeWeek = null;
    target.mSearchDo = null;
    target.mSearchClear = null;
    target.mSearchInfo = null;
    target.mAmount = null;
    target.mAmountPay = null;
    target.mAmountUse = null;
  }
}
