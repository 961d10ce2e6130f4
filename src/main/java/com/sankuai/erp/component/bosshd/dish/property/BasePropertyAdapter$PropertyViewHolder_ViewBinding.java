/*
 * Looks up the four views of one property card by id in the inflated row and stores them in the
 * property view holder's fields. unbind() releases them and works as a one-shot. It drops its own
 * target reference before nulling the fields, so any later call throws IllegalStateException
 * instead of touching a cleared holder.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BasePropertyAdapter$PropertyViewHolder_ViewBinding implements Unbinder {

  private BasePropertyAdapter.PropertyViewHolder target;

  @UiThread
  public BasePropertyAdapter$PropertyViewHolder_ViewBinding(BasePropertyAdapter.PropertyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the card layout with the stated view type; the
    // quoted string only names the field in the failure message.
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_item_property_root, "field 'mRootRl'", RelativeLayout.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.bosshd_card_delete, "field 'mDeleteIv'", ImageView.class);
    target.mSerialTv = Utils.findRequiredViewAsType(source, R.id.bosshd_title_serial, "field 'mSerialTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.bosshd_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePropertyAdapter.PropertyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail fast at the null
    // check above.
    this.target = null;

    target.mRootRl = null;
    target.mDeleteIv = null;
    target.mSerialTv = null;
    target.mTitleTv = null;
  }
}
