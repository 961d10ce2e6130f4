/*
 * ButterKnife-style view binding for PayRecordFragment.HeaderViewHolder. The constructor looks up
 * every header view by resource id inside the inflated source view and assigns it to the matching
 * holder field, casting where a concrete widget type is needed. unbind later nulls those fields
 * again. The holder must not be used after unbind, and unbind may run only once per binding.
 */
package com.sankuai.erp.onlinepay.module.taika;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;

public class PayRecordFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private PayRecordFragment.HeaderViewHolder target;

  @UiThread
  public PayRecordFragment$HeaderViewHolder_ViewBinding(PayRecordFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name goes into
    // that error message, so a layout missing any of these ids fails here rather than later with a
    // null field.
    target.mRoot = Utils.findRequiredView(source, R.id.header_root, "field 'mRoot'");
    target.mStartTimePicker = Utils.findRequiredView(source, R.id.time_picker_start, "field 'mStartTimePicker'");
    target.mEndTimePicker = Utils.findRequiredView(source, R.id.time_picker_end, "field 'mEndTimePicker'");
    // The AsType variant also casts the found view to the given class, so an id bound to a
    // different widget type fails at bind time.
    target.mTimeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'mTimeStart'", TextView.class);
    target.mTimeStartIv = Utils.findRequiredViewAsType(source, R.id.iv_time_start, "field 'mTimeStartIv'", ImageView.class);
    target.mTimeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'mTimeEnd'", TextView.class);
    target.mTimeEndIv = Utils.findRequiredViewAsType(source, R.id.iv_time_end, "field 'mTimeEndIv'", ImageView.class);
    target.mTimeSelectRG = Utils.findRequiredViewAsType(source, R.id.pay_record_rg_time, "field 'mTimeSelectRG'", RadioGroup.class);
    target.mTimeToday = Utils.findRequiredViewAsType(source, R.id.pay_record_rb_today, "field 'mTimeToday'", RadioButton.class);
    target.mTimeYesterday = Utils.findRequiredViewAsType(source, R.id.pay_record_rb_yesterday, "field 'mTimeYesterday'", RadioButton.class);
    target.mTimeWeek = Utils.findRequiredViewAsType(source, R.id.pay_record_rb_last7day, "field 'mTimeWeek'", RadioButton.class);
    target.mPayChannelParent = Utils.findRequiredView(source, R.id.pay_channel_parent, "field 'mPayChannelParent'");
    target.mPayTypeParent = Utils.findRequiredView(source, R.id.pay_type_parent, "field 'mPayTypeParent'");
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannel'", TextView.class);
    target.mPayChannelIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_channel, "field 'mPayChannelIv'", ImageView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mPayTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'mPayTypeIv'", ImageView.class);
    target.mSearchDo = Utils.findRequiredView(source, R.id.search_do, "field 'mSearchDo'");
    target.mSearchClear = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so any
    // unbind call after this one throws IllegalStateException.
    PayRecordFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the header views, so they are not kept
    // alive through the holder after unbinding.
    target.mRoot = null;
    target.mStartTimePicker = null;
    target.mEndTimePicker = null;
    target.mTimeStart = null;
    target.mTimeStartIv = null;
    target.mTimeEnd = null;
    target.mTimeEndIv = null;
    target.mTimeSelectRG = null;
    target.mTimeToday = null;
    target.mTimeYesterday = null;
    target.mTimeWeek = null;
    target.mPayChannelParent = null;
    target.mPayTypeParent = null;
    target.mPayChannel = null;
    target.mPayChannelIv = null;
    target.mPayType = null;
    target.mPayTypeIv = null;
    target.mSearchDo = null;
    target.mSearchClear = null;
  }
}
