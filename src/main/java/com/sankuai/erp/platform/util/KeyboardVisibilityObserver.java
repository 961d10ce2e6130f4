/*
 * Detects the soft keyboard opening and closing by watching global layout passes on a view. The
 * visible window frame is compared with the root view height, and the listener fires only when
 * that comparison flips. The fragment and activity entry points both resolve to observeView, and
 * the listener can be set before or after.
 */
package com.sankuai.erp.platform.util;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘开启，关闭
 */

public class KeyboardVisibilityObserver {
    private static final int keyboardHeightThreshold = 128;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

    private OnVisibilityChangedListener listener;
    private boolean keyboardVisible;

    public KeyboardVisibilityObserver observeFragment(Fragment fragment) {
        return observeView(fragment.getView());
    }

    public KeyboardVisibilityObserver observeActivity(Activity activity) {
        return observeView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Every call registers one more layout listener on the view's tree.
     */
    public KeyboardVisibilityObserver observeView(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleRect = new Rect();
                view.getWindowVisibleDisplayFrame(visibleRect);
                DisplayMetrics dm = view.getResources().getDisplayMetrics();
                // 128 dp converted to pixels, for example 256 px at density 2.
                float threshold = keyboardHeightThreshold * dm.density;
                // The part of the root height that lies outside the visible frame is taken as
                // keyboard height, for example a root of 1920 px with a visible frame of 1000 px
                // leaves 920 px, which exceeds 256.
                boolean keyboardVisible = (view.getRootView().getHeight() - (visibleRect.bottom - visibleRect.top)) > threshold;
                // The stored state changes only when a listener is present, so layouts before
                // setListener do not change the baseline, which starts as not visible.
                if (listener != null && keyboardVisible != KeyboardVisibilityObserver.this.keyboardVisible) {
                    listener.onVisibilityChanged(keyboardVisible);
                    KeyboardVisibilityObserver.this.keyboardVisible = keyboardVisible;
                }
            }
        });
        return this;
    }

    public KeyboardVisibilityObserver setListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }
}
