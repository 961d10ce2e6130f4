/*
 * Reports after every scroll computation whether the view can still scroll further down, so a
 * listener can track reaching the bottom; the listener is optional and held in a package-visible
 * field.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 用于检测是否滑到底部
 *
 */
public class BottomDetectNestedScrollView extends NestedScrollView {

    private static final String TAG = "ScrollView";
    OnBottomReachedListener onBottomReachedListener;

    public BottomDetectNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the overscroll glow and stretch, so bouncing at the bottom edge is not shown.
        setOverScrollMode(NestedScrollView.OVER_SCROLL_NEVER);
    }

    /**
     * 获取滑动到底部的监听者
     *
     * @return 监听者，未设置时为 null
     */
    public OnBottomReachedListener getOnBottomReachedListener() {
        return onBottomReachedListener;
    }

    public void setOnBottomReachedListener(
            OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (onBottomReachedListener != null) {
            // A direction of 1 asks about downward scrolling, so false means the content is at its
            // bottom; the callback fires on every computeScroll, not only when the state changes.
            boolean canScrollDown = canScrollVertically(1);
            onBottomReachedListener.onBottomChanged(!canScrollDown);
        }
    }


    public interface OnBottomReachedListener {
        //在滚动过程中会回调很多次
        void onBottomChanged(boolean isAtBottom);
    }
}
