/*
 * Fades a View out to GONE or in to fully opaque over 250 ms, using the view's property animator
 * and setting visibility at the right moment for each direction.
 */
package com.sankuai.erp.cashier.print.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 处理View的渐现消退效果
 */
public class ViewFadeUtils {

    private static final int DURATION_MS = 250;

    public static void fadeOut(final View view) {
        // Visibility is set to VISIBLE first so the fade can be seen; at the end the view is GONE
        // and its alpha stays 0.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0F).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void fadeIn(final View view) {
        // Alpha is reset to 0 before showing, so a view left at 0 by fadeOut starts from
        // transparent and then animates to 1.
        view.setAlpha(0F);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1F).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1F);
            }
        });
    }
}
