/*
 * Connects ConsumeCouponDialog's annotated fields and click methods to the views of its layout.
 * The parent binding runs first. Each view is then looked up by id under the given root, cast to
 * the field's type and assigned. The minus, plus and confirm views get listeners that call
 * onMinusClick, onPlusClick and onConsume. unbind clears every field and those three listeners and
 * then calls the parent's unbind; it may run only once.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

/**
 * Auto generated resource finder class for ConsumeCouponDialog
 */
public class ConsumeCouponDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
  private ConsumeCouponDialog target;

  /**
   * Held so unbind can detach each listener after the dialog's matching fields have already been
   * nulled.
   */
  private View minusView;
  private View plusView;
  private View confirmView;

  @UiThread
  public ConsumeCouponDialog_ViewBinding(ConsumeCouponDialog target) {
    // Roots the lookup at the window's decor view, so the layout must already be set, which
    // initViewAndListener does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeCouponDialog_ViewBinding(final ConsumeCouponDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the description string names the field in that
    // error.
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'mCouponCode'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mBuyTime = Utils.findRequiredViewAsType(source, R.id.but_time, "field 'mBuyTime'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.coupon_minus, "field 'mCouponMinus' and method 'onMinusClick'");
    target.mCouponMinus = Utils.castView(view, R.id.coupon_minus, "field 'mCouponMinus'", ImageButton.class);
    minusView = view;
    // Debounced, so a rapid double tap does not call the handler a second time before the first
    // tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinusClick(v);
      }
    });
    // The count field gets no listener; it only shows the value written by the click handlers.
    target.mCouponCountView = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'mCouponCountView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.coupon_plus, "field 'mCouponPlus' and method 'onPlusClick'");
    target.mCouponPlus = Utils.castView(view, R.id.coupon_plus, "field 'mCouponPlus'", ImageButton.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusClick(v);
      }
    });
    target.mMutiConsumeLayout = Utils.findRequiredViewAsType(source, R.id.muti_consume_layout, "field 'mMutiConsumeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConsume'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConsume(v);
      }
    });
    // The tip text is bound as a plain field; updateUI fills it only when the coupon count is
    // above one.
    target.mCouponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'mCouponTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumeCouponDialog target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponCode = null;
    target.mName = null;
    target.mPrice = null;
    target.mBuyTime = null;
    target.mCouponMinus = null;
    target.mCouponCountView = null;
    target.mCouponPlus = null;
    target.mMutiConsumeLayout = null;
    target.mConfirmBtn = null;
    target.mCouponTip = null;

    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
