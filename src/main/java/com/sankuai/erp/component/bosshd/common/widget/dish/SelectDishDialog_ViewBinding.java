/*
 * Binds the dialog's view fields and click handlers from its inflated layout, and releases them
 * again. The constructor fills the four view fields and routes taps on the close, confirm and
 * reload views to close, onConfirm and onRetry. unbind reverses this and may run only once.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class SelectDishDialog_ViewBinding implements Unbinder {
  private SelectDishDialog target;

  private View closeView;

  private View confirmView;

  private View reloadView;

  @UiThread
  public SelectDishDialog_ViewBinding(SelectDishDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // mismatched layout fails at bind time.
    target.mRcvCategory = Utils.findRequiredViewAsType(source, R.id.rcv_category, "field 'mRcvCategory'", RecyclerView.class);
    target.mRcvDishes = Utils.findRequiredViewAsType(source, R.id.rcv_dishes, "field 'mRcvDishes'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mStateView = Utils.findRequiredView(source, R.id.state_view, "field 'mStateView'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not run close
    // twice; the same holds for the other two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.bosshd_common_reload_btn, "method 'onRetry'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDishDialog target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvCategory = null;
    target.mRcvDishes = null;
    target.mTitle = null;
    target.mStateView = null;

    // Clearing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
