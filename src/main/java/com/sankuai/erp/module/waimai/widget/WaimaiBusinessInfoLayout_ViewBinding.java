/*
 * ButterKnife binder that fills the layout's two TextView fields from views found under a source
 * view, and clears them again on unbind.
 */
package com.sankuai.erp.module.waimai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class WaimaiBusinessInfoLayout_ViewBinding implements Unbinder {
  private WaimaiBusinessInfoLayout target;

  @UiThread
  public WaimaiBusinessInfoLayout_ViewBinding(WaimaiBusinessInfoLayout target) {
    this(target, target);
  }

  @UiThread
  public WaimaiBusinessInfoLayout_ViewBinding(WaimaiBusinessInfoLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not a TextView.
    target.tvInfoKey = Utils.findRequiredViewAsType(source, R.id.waimai_store_info_key, "field 'tvInfoKey'", TextView.class);
    target.tvInfoValue = Utils.findRequiredViewAsType(source, R.id.waimai_store_info_value, "field 'tvInfoValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaimaiBusinessInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvInfoKey = null;
    target.tvInfoValue = null;
  }
}
