/*
 * Binds the fragment's web view, error panel and retry text view by resource id when constructed,
 * and clears them again in unbind. Construction throws if any of the three ids is missing from the
 * source view. unbind may succeed only once, because it nulls target and throws on a second call.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.module.waimai.R;

public class WaimaiProtocolFragment_ViewBinding implements Unbinder {
  private WaimaiProtocolFragment target;

  @UiThread
  public WaimaiProtocolFragment_ViewBinding(WaimaiProtocolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the view is absent or of the
    // wrong type.
    target.mSafeWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mSafeWebView'", SafeWebView.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_waimai_network_error, "field 'mNetworkError'", LinearLayout.class);
    target.mRetryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaimaiProtocolFragment target = this.target;
    // A second unbind reaches here with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeWebView = null;
    target.mNetworkError = null;
    target.mRetryTv = null;
  }
}
