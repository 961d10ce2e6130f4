/*
 * Binds LauncherDialog's six annotated views to its fields by id, searching under a root view.
 * Each lookup fails through findRequiredView if the id is absent or the view has the wrong type.
 * unbind sets the same fields back to null.
 */
package com.sankuai.erp.cashier.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class LauncherDialog_ViewBinding implements Unbinder {
  private LauncherDialog target;

  @UiThread
  public LauncherDialog_ViewBinding(LauncherDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherDialog_ViewBinding(LauncherDialog target, View source) {
    this.target = target;

    target.mTvAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'mTvAccountInfo'", TextView.class);
    target.mTvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_launcher_account_num, "field 'mTvAccountNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLauncherMask = Utils.findRequiredViewAsType(source, R.id.launcher_mask, "field 'mLauncherMask'", ImageView.class);
    target.mTvVideoIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvVideoIntro'", TextView.class);
    target.mVGVideoIntroQR = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'mVGVideoIntroQR'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherDialog target = this.target;
    // unbind works once: the target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountInfo = null;
    target.mTvAccountNum = null;
    target.mRecyclerView = null;
    target.mLauncherMask = null;
    target.mTvVideoIntro = null;
    target.mVGVideoIntroQR = null;
  }
}
