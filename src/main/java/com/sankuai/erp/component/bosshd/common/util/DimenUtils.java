/*
 * Turns dimension resources into pixel sizes using the application's resources from AppUtils.
 * getDimen, getDimenPixels and getDimensionPixelSize all delegate to getPixelSize and return the
 * same value.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.support.annotation.DimenRes;

/**
 * 尺寸资源转像素
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int getPixelSize(@DimenRes int resId) {
        return AppUtils.getApplication().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(@DimenRes int resId) {
        return getPixelSize(resId);
    }

    public static int getDimenPixels(@DimenRes int resId) {
        return getPixelSize(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return getPixelSize(resId);
    }
}
