/*
 * Wires the optional close button of a BaseDialog to its close method through a debouncing click
 * listener, and undoes that in unbind.
 */
package com.sankuai.erp.module.vip.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.erp.module.vip.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  private View closeView;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDialog_ViewBinding(final BaseDialog dialog, View source) {
    this.target = dialog;
    View closeBtn = source.findViewById(R.id.vip_close);
    // The close view is optional; without it nothing is wired and closeView stays null.
    if (closeBtn != null) {
      closeView = closeBtn;
      closeBtn.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          dialog.close(clicked);
        }
      });
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }
  }
}
