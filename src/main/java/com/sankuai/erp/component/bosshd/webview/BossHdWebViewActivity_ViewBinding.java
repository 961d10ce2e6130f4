/*
 * Binds the activity's view fields by resource id in a source view, which defaults to the window's
 * decor view. Each lookup fails if the view is missing or has the wrong type. unbind clears those
 * fields and may be called only once.
 */
package com.sankuai.erp.component.bosshd.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class BossHdWebViewActivity_ViewBinding implements Unbinder {
    private BossHdWebViewActivity target;

    @UiThread
    public BossHdWebViewActivity_ViewBinding(BossHdWebViewActivity target) {
        // The decor view holds the whole content layout, so the ids are looked up in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BossHdWebViewActivity_ViewBinding(BossHdWebViewActivity target, View source) {
        this.target = target;

        target.mSafeWebView = Utils.findRequiredViewAsType(source, R.id.safe_webview, "field 'mSafeWebView'", SafeWebView
                .class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mProgressBar'", ProgressBar
                .class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCommonPageTitleLayout = Utils.findRequiredViewAsType(source, R.id.webview_page_title_layout, "field 'mCommonPageTitleLayout'"
                , CommonPageTitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BossHdWebViewActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because target was set to null by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer keeps
        // the activity alive.
        this.target = null;

        target.mSafeWebView = null;
        target.mProgressBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mCommonPageTitleLayout = null;
    }
}
