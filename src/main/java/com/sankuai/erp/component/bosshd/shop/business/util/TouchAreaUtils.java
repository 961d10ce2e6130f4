/*
 * Enlarges a view's tappable area by giving its parent a TouchDelegate whose rectangle is the
 * view's bounds grown by the given margins.
 */
package com.sankuai.erp.component.bosshd.shop.business.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public class TouchAreaUtils {
    public final static void expandTouchArea(final View view, final int horizontal, final int vertical) {
        // A null view is ignored.
        if (view == null) return;
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The listener is added and never removed, so it runs after every layout pass and rebuilds
        // the rectangle from the view's current bounds.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // getHitRect gives the bounds in the parent's coordinates, which is what the
                // parent's delegate expects.
                view.getHitRect(rect);
                // With bounds (10, 20, 50, 60), horizontal 8 and vertical 4, the rectangle becomes
                // (2, 16, 58, 64).
                rect.left -= horizontal;
                rect.top -= vertical;
                rect.right += horizontal;
                rect.bottom += vertical;
                ViewParent parent = view.getParent();
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                // A ViewGroup holds one delegate, so this replaces any delegate set earlier for
                // another child of the same parent.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setTouchDelegate(touchDelegate);
                }
            }
        });
    }
}
