/*
 * Connects ChooseVipDialog's title and card list fields to views in the dialog window, routes
 * clicks on the close view to close(), and undoes both on unbind.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class ChooseVipDialog_ViewBinding implements Unbinder {
  private ChooseVipDialog target;

  private View closeView;

  @UiThread
  public ChooseVipDialog_ViewBinding(ChooseVipDialog target) {
    // Looks views up under the window's decor view, so it works only after the dialog's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseVipDialog_ViewBinding(final ChooseVipDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCardlist = Utils.findRequiredViewAsType(source, R.id.vip_cardlist, "field 'mCardlist'", RecyclerView.class);
    View view;
    // The close view is required; a layout without this id makes binding throw.
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'close'");
    closeView = view;
    // A DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // close() is not run several times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVipDialog target = this.target;
    // Unbinding may run only once: the target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCardlist = null;

    // Removing the listener stops the close view from calling into the dialog after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
