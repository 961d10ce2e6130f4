/*
 * Follows each touch gesture from down to up and reports a flip through OnPageFlipListener. A flip
 * counts only when the horizontal travel is more than four times the touch slop and also larger
 * than the vertical travel. Every event is then passed on to the normal RecyclerView dispatch, so
 * detecting a flip never consumes the gesture.
 */
package com.sankuai.erp.dish.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 分页展示的列表：左右滑动超过阈值时通知翻到下一页或上一页
 */
public class PageRecyclerView extends RecyclerView {

    private OnPageFlipListener onPageFlipListener;
    private float downX;
    private float downY;
    private final int flipDistance;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Four times the platform touch slop, in pixels, so short drags are not taken as flips.
        flipDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnPageChangedListener(OnPageFlipListener listener) {
        this.onPageFlipListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded in dispatchTouchEvent rather than onTouchEvent, so the start point is
                // captured even when a child handles the gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Horizontal movement must dominate: with a slop of 8 (threshold 32), dx -120 and
                // dy 40 flips to the next page, while dx 40 and dy 60 does nothing.
                if (onPageFlipListener != null && Math.abs(dx) > flipDistance && Math.abs(dx) > Math.abs(dy)) {
                    // 向左滑动看下一页，向右滑动看上一页
                    if (dx < 0) {
                        onPageFlipListener.onFlipNext();
                    } else {
                        onPageFlipListener.onFlipPrevious();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPageFlipListener {
        void onFlipNext();

        void onFlipPrevious();
    }
}
