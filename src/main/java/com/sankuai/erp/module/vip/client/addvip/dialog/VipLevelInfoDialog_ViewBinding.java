/*
 * Connects a VipLevelInfoDialog to its layout. After the base binding runs, it looks up the level
 * list view and the error text under the source view, which defaults to the dialog window's decor
 * view. unbind nulls both fields and then calls the base unbind. A second unbind finds target null
 * and throws.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;
import com.sankuai.erp.module.vip.client.addvip.adapter.VipLevelList;

public class VipLevelInfoDialog_ViewBinding extends BaseDialog_ViewBinding {
  private VipLevelInfoDialog target;

  @UiThread
  public VipLevelInfoDialog_ViewBinding(VipLevelInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLevelInfoDialog_ViewBinding(VipLevelInfoDialog target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the field if vip_levelinfo is missing or is not a
    // VipLevelList.
    target.mLevelList = Utils.findRequiredViewAsType(source, R.id.vip_levelinfo, "field 'mLevelList'", VipLevelList.class);
    target.mLevelError = Utils.findRequiredViewAsType(source, R.id.vip_level_error, "field 'mLevelError'", TextView.class);
  }

  @Override
  public void unbind() {
    VipLevelInfoDialog target = this.target;
    // target doubles as the bound flag, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelList = null;
    target.mLevelError = null;

    super.unbind();
  }
}
