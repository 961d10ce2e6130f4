/*
 * ViewPager whose swiping stays off until setScrollable(true) is called. Page changes made from
 * code are not affected.
 */
package com.sankuai.erp.component.callformeal.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>
 * 可禁用滑动的ViewPager，默认不可滑动
 */
public class NonScrollViewPager extends ViewPager {

    private boolean mScrollable = false;

    public NonScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NonScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is disabled, returning false here and in onTouchEvent passes the touch on
        // to the page's children and leaves the pager where it is.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }
}
