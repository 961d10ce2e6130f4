/*
 * Connects InputReasonDialog's annotated fields and click methods to the views in its layout, and
 * can undo that link once. The constructor looks up the title, input and confirm views and
 * attaches debouncing click listeners: the confirm view calls onViewClicked, and close and cancel
 * both call onDismissClick. Each required lookup fails with an error naming the field or method
 * when its view is missing. The three clickable views are kept so unbind can remove their
 * listeners.
 */
package com.sankuai.erp.vippay.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class InputReasonDialog_ViewBinding implements Unbinder {
  private InputReasonDialog target;

  private View sureView;

  private View closeView;

  private View cancelView;

  @UiThread
  public InputReasonDialog_ViewBinding(InputReasonDialog target) {
    // Uses the dialog's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputReasonDialog_ViewBinding(final InputReasonDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mVipInput = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mVipInput'", EditText.class);
    // The confirm view is both the mSure field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onDismissClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDismissClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onDismissClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDismissClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputReasonDialog target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mVipInput = null;
    target.mSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
