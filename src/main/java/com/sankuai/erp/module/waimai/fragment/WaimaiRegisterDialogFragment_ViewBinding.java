/*
 * Binds the dialog's content text view and wires the close icon to close() through a debouncing
 * click listener. unbind clears the text view, detaches the listener and drops the close view
 * reference, and it throws if called a second time.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class WaimaiRegisterDialogFragment_ViewBinding implements Unbinder {
  private WaimaiRegisterDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View closeView;

  @UiThread
  public WaimaiRegisterDialogFragment_ViewBinding(final WaimaiRegisterDialogFragment target,
      View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so close() is
    // not run twice for one burst of taps.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaimaiRegisterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;

    // Removing the listener drops its reference to target, so the icon no longer holds the
    // fragment after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
