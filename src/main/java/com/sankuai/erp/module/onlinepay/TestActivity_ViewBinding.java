/*
 * Binds TestActivity's layout. It stores the code input and the scan button on the activity,
 * routes the scan button to onViewClicked and routes request_pay to requestPay. unbind clears
 * these fields and listeners and may run only once.
 */
package com.sankuai.erp.module.onlinepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View scanView;

  private View requestPayView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the activity window's decor view, so setContentView must run first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.inputdf_code, "field 'mInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.scan_code, "field 'mButton'", Button.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // request_pay has no field; the view is kept only so unbind can remove its listener.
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
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCode = null;
    target.mButton = null;

    scanView.setOnClickListener(null);
    scanView = null;
    requestPayView.setOnClickListener(null);
    requestPayView = null;
  }
}
