/*
 * Converts between dp, sp and pixel values, and measures views and screen size, all through the
 * display metrics of the application context from AppContext. The converters round to whole
 * pixels, while convertUnit returns an unrounded float. measureView gives a view a measured size
 * before layout, and postWithCallback defers a listener until the view's message queue runs it.
 */
package com.sankuai.erp.cashier.print.util;

import android.support.annotation.DimenRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.sdk.config.AppContext;

public final class ScreenUtils {

    /**
     * Throws so that the class cannot be instantiated, even through reflection.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int dp2px(float dp) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for non-negative input, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(float px) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int sp2px(float sp) {
        float scaledDensity = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        float scaledDensity = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }

    /**
     * Turns a value in one of the TypedValue units into pixels as a float, with no rounding.
     */
    public static float convertUnit(float value, int unit) {
        final DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * dm.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * dm.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                // A point is 1/72 inch, so 72pt at an xdpi of 160 gives 160px; only the horizontal
                // dpi is used.
                return value * dm.xdpi * (1.0f / 72.0f);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * dm.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                // A millimetre is 1/25.4 inch, so 25.4mm at an xdpi of 160 gives 160px.
                return value * dm.xdpi * (1.0f / 25.4f);
        }
        // Any unit not matched above gives 0.
        return 0;
    }

    public static void postWithCallback(final View view, final OnViewReadyListener listener) {
        // The runnable goes onto the view's message queue, so the listener runs after work already
        // queued there, such as pending layout; the null check on the listener happens at run
        // time.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReady(view);
                }
            }
        });
    }

    public interface OnViewReadyListener {
        void onReady(View view);
    }

    public static int getViewWidth(View view) {
        return measureView(view)[0];
    }

    public static int getViewHeight(View view) {
        return measureView(view)[1];
    }

    /**
     * Measures the view with no parent constraint and returns {width, height}. The view's measured
     * size is overwritten, and getViewWidth and getViewHeight each run a full measurement.
     */
    public static int[] measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view without a parent may have no layout params, so it defaults to match-parent
            // width and wrap-content height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With a parent spec of size 0 and mode UNSPECIFIED, a width of 0 or more becomes EXACTLY
        // that width; MATCH_PARENT and WRAP_CONTENT both become UNSPECIFIED.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // Only a positive fixed height is measured exactly; 0, MATCH_PARENT and WRAP_CONTENT all
        // let the view choose its own height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);

        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDimensionFloat(@DimenRes int resId) {
        // Returns the raw float pixel value, while getDimensionPixelSize below returns an int
        // pixel size.
        return AppContext.getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }

}
