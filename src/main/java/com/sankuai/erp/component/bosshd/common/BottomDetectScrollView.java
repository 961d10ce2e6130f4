/*
 * Scroll view that can refuse touch scrolling and, on every scroll change, tells a listener
 * whether the bottom of its last child is in view.
 */
package com.sankuai.erp.component.bosshd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sankuai.erp.widget.view.BaseScrollView;

public class BottomDetectScrollView extends BaseScrollView {

    private boolean inhibitScroll = false;

    OnBottomReachedListener bottomReachedListener;

    public BottomDetectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inhibitScroll) {
            // Returning false leaves touch events unconsumed, so dragging no longer scrolls;
            // programmatic scrolls still happen and still trigger onScrollChanged.
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (bottomReachedListener != null) {
            // The listener is called on every change with true or false, not only when the bottom
            // is first reached.
            bottomReachedListener.onBottomReached(isBottomReached());
        }


        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnBottomReachedListener {
        void onBottomReached(boolean isBottom);
    }


    public OnBottomReachedListener getOnBottomReachedListener() {
        return bottomReachedListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener bottomReachedListener) {
        this.bottomReachedListener = bottomReachedListener;
    }

    public void setInhibitScroll(boolean inhibitScroll) {
        this.inhibitScroll = inhibitScroll;
    }

    // 最后一个子View的底部是否已滚动进可见区域，即是否已滚动到底部
    public boolean isBottomReached(){
        // Needs at least one child. For example, a child bottom of 1500, a height of 800 and a
        // scrollY of 700 give 0, which counts as reached; a scrollY of 600 gives 100, which does
        // not.
        int os = getChildAt(getChildCount()-1).getBottom()-(getHeight() + getScrollY());
        return os<=0 ;
    }

}
