/*
 * Binds the fragment's views by id for ButterKnife. The constructor finds the WebView, the error
 * panel and the retry text in the inflated layout, assigns them to the fragment's fields and
 * routes retry clicks to onClick through a debouncing listener. unbind clears all three fields and
 * the listener.
 */
package com.sankuai.erp.cashier.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class NativeBridgeWebViewFragment_ViewBinding implements Unbinder {
  private NativeBridgeWebViewFragment target;

  private View retryView;

  @UiThread
  public NativeBridgeWebViewFragment_ViewBinding(final NativeBridgeWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mSafeWebView = Utils.findRequiredViewAsType(source, R.id.safe_web_view, "field 'mSafeWebView'", WebView.class);
    target.mShowErrorImg = Utils.findRequiredViewAsType(source, R.id.show_error_img, "field 'mShowErrorImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.error_txt_retry, "field 'mRetryBtn' and method 'onClick'");
    target.mRetryBtn = Utils.castView(view, R.id.error_txt_retry, "field 'mRetryBtn'", TextView.class);
    // Kept so unbind can remove the click listener later.
    retryView = view;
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
    NativeBridgeWebViewFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeWebView = null;
    target.mShowErrorImg = null;
    target.mRetryBtn = null;

    retryView.setOnClickListener(null);
    retryView = null;


  }
}
