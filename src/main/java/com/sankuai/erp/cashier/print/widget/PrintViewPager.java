/*
 * A ViewPager whose swiping depends on a ScrollInterceptListener. With no listener, or while
 * isScrollLocked returns true, it neither intercepts nor handles touches, so paging by finger is
 * off. While locked, a release that lands more than the touch slop to the left of where the press
 * started is reported through onInterceptAttempt.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PrintViewPager extends ViewPager {
    private ScrollInterceptListener scrollInterceptListener;
    /**
     * The x position of the last ACTION_DOWN seen in onInterceptTouchEvent, compared with the
     * release position.
     */
    private float downX;

    public PrintViewPager(Context context) {
        this(context, null);
    }

    public PrintViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled here, so the pager does not move.
        if (scrollInterceptListener == null || scrollInterceptListener.isScrollLocked()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }

        boolean normal = scrollInterceptListener != null && !scrollInterceptListener.isScrollLocked();
        // Example: with a touch slop of 16 px, pressing at x 300 and releasing at x 250 gives 300
        // − 250 = 50 > 16 and notifies the listener. A rightward swipe gives a negative difference
        // and never notifies.
        if (!normal
                && scrollInterceptListener != null
                && ev.getAction() == MotionEvent.ACTION_UP
                && downX - ev.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // notify the listener of a blocked swipe to the left
            scrollInterceptListener.onInterceptAttempt(this);
        }
        // The short-circuit keeps ViewPager's own intercept logic from running while scrolling is
        // locked or no listener is set.
        return normal && super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollInterceptListener(ScrollInterceptListener listener) {
        this.scrollInterceptListener = listener;
    }

    public interface ScrollInterceptListener {
        void onInterceptAttempt(PrintViewPager pager);

        boolean isScrollLocked();
    }
}
