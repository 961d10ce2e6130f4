/*
 * Attaches a debouncing click listener to the guide dialog's close view that calls onCloseClicked,
 * and keeps the view so unbind can detach the listener and drop both references.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class WaiMaiElemeGuideDialog_ViewBinding implements Unbinder {
  private WaiMaiElemeGuideDialog target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View closeView;

  @UiThread
  public WaiMaiElemeGuideDialog_ViewBinding(final WaiMaiElemeGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.waimai_eleme_guide_dialog_close, "method 'onCloseClicked'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // onCloseClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiMaiElemeGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its captured reference to the fragment along with the view
    // reference.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
