/*
 * Binds the four views of a pay-type row to the matching fields of VipPayTypeAdapter.ViewHolder,
 * and clears those fields again on unbind.
 */
package com.sankuai.erp.module.vip.client.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipPayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPayTypeAdapter.ViewHolder target;

  @UiThread
  public VipPayTypeAdapter$ViewHolder_ViewBinding(VipPayTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row layout
    // or the view has another type. The inflated row must therefore contain all four ids with
    // these view classes.
    target.mPaytypeIcon = Utils.findRequiredViewAsType(source, R.id.paytype_icon, "field 'mPaytypeIcon'", ImageView.class);
    target.mPaytypeText = Utils.findRequiredViewAsType(source, R.id.paytype_text, "field 'mPaytypeText'", TextView.class);
    target.mPaytypeChecked = Utils.findRequiredViewAsType(source, R.id.paytype_checked, "field 'mPaytypeChecked'", ImageView.class);
    target.mPaytypeLayout = Utils.findRequiredViewAsType(source, R.id.paytype_layout, "field 'mPaytypeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayTypeAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws. Nulling the four fields drops
    // the holder's references to the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaytypeIcon = null;
    target.mPaytypeText = null;
    target.mPaytypeChecked = null;
    target.mPaytypeLayout = null;
  }
}
