/*
 * Binds the dialog's view fields by looking up each id in the given root view and casting it to
 * the field's type, and clears them again on unbind. The constructor must run on the UI thread
 * before the dialog uses any field. After unbind every listed field is null, which the dialog's
 * null checks on mSaveCb, mTagContainer and the discount fields allow for.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class CustomOrderDiscountDialog_ViewBinding implements Unbinder {
  private CustomOrderDiscountDialog target;

  @UiThread
  public CustomOrderDiscountDialog_ViewBinding(CustomOrderDiscountDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dish_dialog_title, "field 'mTitleTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
    target.mDiscountEt1 = Utils.findRequiredViewAsType(source, R.id.discount1_ev, "field 'mDiscountEt1'", EditText.class);
    target.mDiscountEt2 = Utils.findRequiredViewAsType(source, R.id.discount2_ev, "field 'mDiscountEt2'", EditText.class);
    target.mDiscountReasonEt = Utils.findRequiredViewAsType(source, R.id.discount_reason_et, "field 'mDiscountReasonEt'", EditText.class);
    target.mSaveCb = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'mSaveCb'", CheckBox.class);
    target.mSaveTipTv = Utils.findRequiredViewAsType(source, R.id.tv_save_tip, "field 'mSaveTipTv'", TextView.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.custom_discount_dialog_tag_container, "field 'mTagContainer'", TagContainer.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mDismissBtn = Utils.findRequiredViewAsType(source, R.id.dismiss_btn, "field 'mDismissBtn'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOrderDiscountDialog target = this.target;
    // target is cleared by the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAmountTv = null;
    target.mDiscountEt1 = null;
    target.mDiscountEt2 = null;
    target.mDiscountReasonEt = null;
    target.mSaveCb = null;
    target.mSaveTipTv = null;
    target.mTagContainer = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mDismissBtn = null;
    target.mRoot = null;
  }
}
