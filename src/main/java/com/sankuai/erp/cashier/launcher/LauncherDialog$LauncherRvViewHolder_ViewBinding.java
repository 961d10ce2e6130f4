/*
 * Binds the four views of one launcher grid item into a LauncherRvViewHolder's fields, looking
 * each one up by id under the item view. findRequiredView fails if an id is absent or of the wrong
 * type. unbind sets the same fields back to null.
 */
package com.sankuai.erp.cashier.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class LauncherDialog$LauncherRvViewHolder_ViewBinding implements Unbinder {
  private LauncherDialog.LauncherRvViewHolder target;

  @UiThread
  public LauncherDialog$LauncherRvViewHolder_ViewBinding(LauncherDialog.LauncherRvViewHolder target, View source) {
    this.target = target;

    target.mIvLauncherIcon = Utils.findRequiredViewAsType(source, R.id.iv_launcher_icon, "field 'mIvLauncherIcon'", ImageView.class);
    target.mIvLauncherSubIcon = Utils.findRequiredViewAsType(source, R.id.iv_launcher_sub_icon, "field 'mIvLauncherSubIcon'", ImageView.class);
    target.mTvLauncherMenuName = Utils.findRequiredViewAsType(source, R.id.tv_launcher_icon_name, "field 'mTvLauncherMenuName'", TextView.class);
    target.mLayoutLauncherItem = Utils.findRequiredView(source, R.id.layout_launcher_item, "field 'mLayoutLauncherItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherDialog.LauncherRvViewHolder target = this.target;
    // unbind works once: the target is cleared before the fields, so a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLauncherIcon = null;
    target.mIvLauncherSubIcon = null;
    target.mTvLauncherMenuName = null;
    target.mLayoutLauncherItem = null;
  }
}
