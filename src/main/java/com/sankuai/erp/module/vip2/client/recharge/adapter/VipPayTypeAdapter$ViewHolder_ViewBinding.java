/*
 * Fills the four view fields of a VipPayTypeAdapter.ViewHolder from its row view, throwing if any
 * id is absent or has another type, and clears them on unbind. A second unbind throws
 * IllegalStateException because the first call nulls target.
 */
package com.sankuai.erp.module.vip2.client.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipPayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPayTypeAdapter.ViewHolder target;

  @UiThread
  public VipPayTypeAdapter$ViewHolder_ViewBinding(VipPayTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id is looked up under source, the row view the holder wraps.
    target.mPaytypeIcon = Utils.findRequiredViewAsType(source, R.id.paytype_icon, "field 'mPaytypeIcon'", ImageView.class);
    target.mPaytypeText = Utils.findRequiredViewAsType(source, R.id.paytype_text, "field 'mPaytypeText'", TextView.class);
    target.mPaytypeChecked = Utils.findRequiredViewAsType(source, R.id.paytype_checked, "field 'mPaytypeChecked'", ImageView.class);
    target.mPaytypeLayout = Utils.findRequiredViewAsType(source, R.id.paytype_layout, "field 'mPaytypeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaytypeIcon = null;
    target.mPaytypeText = null;
    target.mPaytypeChecked = null;
    target.mPaytypeLayout = null;
  }
}
