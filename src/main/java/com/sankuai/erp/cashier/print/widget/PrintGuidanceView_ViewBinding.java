/*
 * Binds the pager and the start button of a PrintGuidanceView and routes the button's clicks to
 * onClickStart. unbind clears both fields and removes the click listener. The one-argument
 * constructor uses the view itself as the source.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintGuidanceView_ViewBinding implements Unbinder {
  private PrintGuidanceView target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View startButton;

  @UiThread
  public PrintGuidanceView_ViewBinding(PrintGuidanceView target) {
    this(target, target);
  }

  @UiThread
  public PrintGuidanceView_ViewBinding(final PrintGuidanceView target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.print_vp_guidance, "field 'mViewPager'", ViewPager.class);
    // The start button is looked up once and used for both the mStartView field and the click
    // hook, which is why the error text names both.
    View startButtonView = Utils.findRequiredView(source, R.id.print_tv_guidance_start_btn, "field 'mStartView' and method 'onClickStart'");
    target.mStartView = Utils.castView(startButtonView, R.id.print_tv_guidance_start_btn, "field 'mStartView'", TextView.class);
    this.startButton = startButtonView;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does
    // not call onClickStart twice.
    startButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintGuidanceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStartView = null;

    // Removing the listener drops the anonymous class's reference to the target.
    startButton.setOnClickListener(null);
    this.startButton = null;
  }
}
