/*
 * Connects ChangeModeView to its inflated layout. The constructor fills mAutoImage and routes taps
 * on the mode view to onClick through a listener that drops rapid repeat clicks. unbind undoes
 * both.
 */
package com.sankuai.erp.module.buffet.orderreceiving.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class ChangeModeView_ViewBinding implements Unbinder {
  private ChangeModeView target;

  private View clickView;

  @UiThread
  public ChangeModeView_ViewBinding(ChangeModeView target) {
    // Uses the view itself as the search root, so its layout must already be inflated; a missing
    // id makes the lookup throw.
    this(target, target);
  }

  @UiThread
  public ChangeModeView_ViewBinding(final ChangeModeView target, View source) {
    this.target = target;

      target.mAutoImage  = Utils.findRequiredViewAsType(source, R.id.order_auto_image, "field 'mAutoImage'" , ImageView.class);
      View view;
    view  = Utils.findRequiredView(source, R.id.ll_change_mode_view, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeModeView target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mAutoImage  = null ;

    clickView.setOnClickListener(null);
    clickView= null ;
  }
}
