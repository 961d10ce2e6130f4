/*
 * ViewPager whose swiping can be switched off at runtime through a TouchCallback; with no callback
 * it behaves as a plain ViewPager.
 */
package com.sankuai.erp.module.vip.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VipMainViewPager extends ViewPager {

    private TouchCallback callback;

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public VipMainViewPager(Context context) {
        super(context);
    }

    public VipMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so the pager does not scroll while touch is disabled.
        if (callback != null && !callback.isTouchEnabled()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the gesture to child views while touch is disabled.
        if (callback != null && !callback.isTouchEnabled()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface TouchCallback {
        boolean isTouchEnabled();
    }
}
