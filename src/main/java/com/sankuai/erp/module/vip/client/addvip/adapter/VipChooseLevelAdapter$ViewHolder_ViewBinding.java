/*
 * Binds the level row's name, info text, layout and check mark into a
 * VipChooseLevelAdapter.ViewHolder by id from source. unbind nulls the target and each field, and
 * throws if called a second time.
 */
package com.sankuai.erp.module.vip.client.addvip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipChooseLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipChooseLevelAdapter.ViewHolder target;

  @UiThread
  public VipChooseLevelAdapter$ViewHolder_ViewBinding(VipChooseLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, and the quoted field name appears in
    // the error message.
    target.mChooselevelName = Utils.findRequiredViewAsType(source, R.id.chooselevel_name, "field 'mChooselevelName'", TextView.class);
    target.mChooselevelInfo = Utils.findRequiredViewAsType(source, R.id.chooselevel_info, "field 'mChooselevelInfo'", TextView.class);
    target.mChooselevelLayout = Utils.findRequiredViewAsType(source, R.id.chooselevel_layout, "field 'mChooselevelLayout'", LinearLayout.class);
    target.mChooselevelChecked = Utils.findRequiredViewAsType(source, R.id.chooselevel_checked, "field 'mChooselevelChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChooseLevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw.
    this.target = null;

    target.mChooselevelName = null;
    target.mChooselevelInfo = null;
    target.mChooselevelLayout = null;
    target.mChooselevelChecked = null;
  }
}
