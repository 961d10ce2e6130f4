/*
 * Binds the fragment's view fields to the views of a layout, routes both footer buttons' clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor runs on the UI thread against the
 * inflated root. unbind works only once; after it, the fragment's view fields are null and the
 * footer buttons no longer call back. The footer views are kept in their own fields because unbind
 * needs them to remove the listeners after the fragment's fields are cleared.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class DcDetailOrderFragment_ViewBinding implements Unbinder {
  private DcDetailOrderFragment target;

  /**
   * Held separately so unbind can detach the listeners after the target's fields are already null.
   */
  private View footerLeftView;
  private View footerRightView;

  @UiThread
  public DcDetailOrderFragment_ViewBinding(final DcDetailOrderFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with an exception naming the field when the id is missing
    // from the layout or the view is of another type.
    target.mDcDetailUserImage = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_image, "field 'mDcDetailUserImage'", ImageView.class);
    target.mDcDetailUserNameTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_name_tv, "field 'mDcDetailUserNameTv'", TextView.class);
    target.mDcDetailUserTimeTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_time_tv, "field 'mDcDetailUserTimeTv'", TextView.class);
    target.mDcDetailHeaderSourceTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_header_source_tv, "field 'mDcDetailHeaderSourceTv'", TextView.class);
    target.mDcDetailHeaderTableNoTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_header_tableNo_tv, "field 'mDcDetailHeaderTableNoTv'", TextView.class);
    target.mDcDetailHeaderOrderNoTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_header_orderNo_tv, "field 'mDcDetailHeaderOrderNoTv'", TextView.class);
    target.mDcDetailDishRecyclerView = Utils.findRequiredViewAsType(source, R.id.dc_detail_dish_recyclerView, "field 'mDcDetailDishRecyclerView'", RecyclerView.class);
    View view;
    // The footer buttons are looked up as plain views first, so the same reference can both be
    // cast into the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.dc_detail_footer_left_btn, "field 'mDcDetailFooterLeftBtn' and method 'onViewClicked'");
    target.mDcDetailFooterLeftBtn = Utils.castView(view, R.id.dc_detail_footer_left_btn, "field 'mDcDetailFooterLeftBtn'", TextView.class);
    footerLeftView = view;
    // DebouncingOnClickListener drops clicks that come too close together, before the fragment's
    // own ClickGuard check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dc_detail_footer_right_btn, "field 'mDcDetailFooterRightBtn' and method 'onViewClicked'");
    target.mDcDetailFooterRightBtn = Utils.castView(view, R.id.dc_detail_footer_right_btn, "field 'mDcDetailFooterRightBtn'", TextView.class);
    footerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dc_detail_order_comment = Utils.findRequiredViewAsType(source, R.id.dc_detail_order_comment, "field 'dc_detail_order_comment'", TextView.class);
    target.mDetailHintBtn = Utils.findRequiredViewAsType(source, R.id.detail_hint_btn, "field 'mDetailHintBtn'", ImageView.class);
    target.mDetailHintTv = Utils.findRequiredViewAsType(source, R.id.detail_hint_tv, "field 'mDetailHintTv'", TextView.class);
    target.mBuffetProcessResultLayout = Utils.findRequiredViewAsType(source, R.id.buffet_process_result_layout, "field 'mBuffetProcessResultLayout'", LinearLayout.class);
    target.mDetailTipsTv = Utils.findRequiredViewAsType(source, R.id.detail_tips_tv, "field 'mDetailTipsTv'", TextView.class);
  }

  /**
   * Clears the target first, so a second call fails with IllegalStateException instead of clearing
   * twice, then nulls each bound field and removes both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DcDetailOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDcDetailUserImage = null;
    target.mDcDetailUserNameTv = null;
    target.mDcDetailUserTimeTv = null;
    target.mDcDetailHeaderSourceTv = null;
    target.mDcDetailHeaderTableNoTv = null;
    target.mDcDetailHeaderOrderNoTv = null;
    target.mDcDetailDishRecyclerView = null;
    target.mDcDetailFooterLeftBtn = null;
    target.mDcDetailFooterRightBtn = null;
    target.dc_detail_order_comment = null;
    target.mDetailHintBtn = null;
    target.mDetailHintTv = null;
    target.mBuffetProcessResultLayout = null;
    target.mDetailTipsTv = null;

    // Listeners are removed so the buttons stop referencing the fragment through the anonymous
    // listeners.
    footerLeftView.setOnClickListener(null);
    footerLeftView = null;
    footerRightView.setOnClickListener(null);
    footerRightView = null;
  }
}
