/*
 * Connects the fragment's annotated fields to views inside a given root and routes button clicks
 * to onViewClicked. The constructor fills every field and attaches the listener. unbind reverses
 * this once, clearing the fields and the listener so the fragment no longer holds the views.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class DcDetailCallWaitorFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and also marks that the bindings were cleared.
   */
  private DcDetailCallWaitorFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's button field has been
   * cleared.
   */
  private View processedButtonView;

  @UiThread
  public DcDetailCallWaitorFragment_ViewBinding(final DcDetailCallWaitorFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has a different
    // type. A layout change that drops one of these ids therefore breaks binding at once.
    target.mDcDetailUserImage = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_image, "field 'mDcDetailUserImage'", ImageView.class);
    target.mDcDetailUserNameTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_name_tv, "field 'mDcDetailUserNameTv'", TextView.class);
    target.mDcDetailUserTimeTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_time_tv, "field 'mDcDetailUserTimeTv'", TextView.class);
    target.mDcDetailCallWaiterRecyclerView = Utils.findRequiredViewAsType(source, R.id.dc_detail_call_waiter_recyclerView, "field 'mDcDetailCallWaiterRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dc_detail_call_waiter_processed_btn, "field 'mDcDetailCallWaiterProcessedBtn' and method 'onViewClicked'");
    target.mDcDetailCallWaiterProcessedBtn = Utils.castView(view, R.id.dc_detail_call_waiter_processed_btn, "field 'mDcDetailCallWaiterProcessedBtn'", Button.class);
    processedButtonView = view;
    // The debouncing listener ignores a click that follows another too quickly, on top of the
    // ClickGuard check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mDetailHintBtn = Utils.findRequiredViewAsType(source, R.id.detail_hint_btn, "field 'mDetailHintBtn'", ImageView.class);
    target.mDetailHintTv = Utils.findRequiredViewAsType(source, R.id.detail_hint_tv, "field 'mDetailHintTv'", TextView.class);
    target.mBuffetProcessResultLayout = Utils.findRequiredViewAsType(source, R.id.buffet_process_result_layout, "field 'mBuffetProcessResultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcDetailCallWaitorFragment target = this.target;
    // A second unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDcDetailUserImage = null;
    target.mDcDetailUserNameTv = null;
    target.mDcDetailUserTimeTv = null;
    target.mDcDetailCallWaiterRecyclerView = null;
    target.mDcDetailCallWaiterProcessedBtn = null;
    target.mDetailHintBtn = null;
    target.mDetailHintTv = null;
    target.mBuffetProcessResultLayout = null;

    processedButtonView.setOnClickListener(null);
    processedButtonView = null;
  }
}
