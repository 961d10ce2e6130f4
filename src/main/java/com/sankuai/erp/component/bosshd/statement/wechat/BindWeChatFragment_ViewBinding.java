/*
 * Binds BindWeChatFragment's WebView, its container and the back icon to the layout. The
 * constructor fills the fields and attaches a debounced click that calls onExit, and unbind undoes
 * this once.
 */
package com.sankuai.erp.component.bosshd.statement.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BindWeChatFragment_ViewBinding implements Unbinder {
    private BindWeChatFragment target;

    private View backIconView;

    @UiThread
    public BindWeChatFragment_ViewBinding(final BindWeChatFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.mWebQRCode = Utils.findRequiredViewAsType(source, R.id.bosshd_webview_erweima, "field 'mWebQRCode'", WebView.class);
        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_webview_erweima_bsl, "field 'mWebViewContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bosshd_statement_back_icon, "method 'onExit'");
        backIconView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick burst of
        // taps calls onExit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWeChatFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebQRCode = null;
        target.mWebViewContainer = null;

        // The listener is detached so the back icon no longer refers to the fragment.
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
