/*
 * Horizontal scroll view that lets mostly vertical drags reach its children instead of
 * intercepting them. It does this by summing absolute x and y movement since the last touch down.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class SlowHorizontalScrollView extends HorizontalScrollView {


    public SlowHorizontalScrollView(Context context) {
        super(context);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;
    private float accumulatedDy;
    private float accumulatedDx;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                // Sums are of absolute steps, so back-and-forth motion still adds up; e.g. moves
                // of dx 5, dy 8 then dx 6, dy 2 give 5 vs 8 (children keep it) and then 11 vs 10,
                // after which the decision goes to the normal scroll view logic.
                accumulatedDx += Math.abs(x - lastX);
                accumulatedDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (accumulatedDx < accumulatedDy) {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Resetting on each down makes the comparison cover only the current gesture.
                accumulatedDx = accumulatedDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
