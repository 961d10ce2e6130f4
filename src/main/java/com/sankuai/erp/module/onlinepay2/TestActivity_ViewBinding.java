/*
 * Binds TestActivity's input field and scan button to their views and routes the two button clicks
 * to onViewClicked and requestPay. unbind clears every reference and listener that the constructor
 * set.
 */
package com.sankuai.erp.module.onlinepay2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View scanCodeView;

  private View requestPayView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, and the quoted text names the member in
    // that error.
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.inputdf_code, "field 'mInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.scan_code, "field 'mButton'", Button.class);
    scanCodeView = view;
    // The debouncing listener drops a click that follows another too quickly before calling the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_pay, "method 'requestPay'");
    requestPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCode = null;
    target.mButton = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    requestPayView.setOnClickListener(null);
    requestPayView = null;
  }
}
