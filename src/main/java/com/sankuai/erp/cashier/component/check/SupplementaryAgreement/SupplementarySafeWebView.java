/*
 * Hands each scroll change of this web view to a single listener stored in a public field, after
 * the base class has handled the change. The listener is set through
 * setOnCustomScroolChangeListener and must be in place before the view first scrolls, since
 * onScrollChanged calls it directly.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import android.content.Context;
import android.util.AttributeSet;

import com.sankuai.erp.cashier.webview.SafeWebView;

/**
 * Web view that reports every scroll to a CustomScrollListener.
 */
public class SupplementarySafeWebView extends SafeWebView {
    public SupplementarySafeWebView(Context context) {
        super(context);
    }

    public SupplementarySafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SupplementarySafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds one listener at a time, and setting a new one replaces the earlier one.
     */
    public CustomScrollListener mScrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
//        判断滑动状态,通知Activity
        mScrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    //    自定义的接口
    public interface CustomScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnCustomScroolChangeListener(CustomScrollListener scroolChangeListener) {
        this.mScrollListener = scroolChangeListener;
    }
}
