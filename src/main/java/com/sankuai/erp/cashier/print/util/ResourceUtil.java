/*
 * Fetches strings, colors, dimensions, drawables and string arrays from the application's
 * resources via AppContext, which must hold a context before any call.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.sankuai.erp.sdk.config.AppContext;

/**
 * 获取Resource
 */

public class ResourceUtil {

    private static Resources getAppResources() {
        return AppContext.getContext().getResources();
    }

    public static String getStringById(int resId) {
        return getAppResources().getString(resId);
    }

    public static int getColorById(int resId) {
        return getAppResources().getColor(resId);
    }

    public static int getDimensionPixelSizeById(int resId) {
        // Truncates the float dimension, so 10.7px gives 10, unlike getDimensionPixelSize, which
        // rounds.
        return (int) getAppResources().getDimension(resId);
    }

    public static Drawable getDrawableById(int resId) {
        return getAppResources().getDrawable(resId);
    }

    public static String[] getStringArrayById(int resId) {
        return getAppResources().getStringArray(resId);
    }

}
