/*
 * Reads from the Resources of BaseApplication.getInstance(), so callers need no Context. A missing
 * resource id gives null for drawables and strings and 0 for dimensions and colors, instead of an
 * exception.
 */
package com.sankuai.erp.cashier.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.sankuai.erp.platform.BaseApplication;

/**
 * 资源工具类
 */

public class ResourceUtils {
    /**
     * 从资源文件获取Drawable
     *
     * @param id 资源ID
     * @return Drawable对象，如果未找到资源而抛出异常时将返回null
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        try {
            return BaseApplication.getInstance().getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * 从资源文件获取字符串
     *
     * @param id 资源ID
     * @return 字符串，如果未找到资源而抛出异常时将返回null
     */
    public static String getString(@StringRes int id) {
        // Catches only Resources.NotFoundException; any other exception reaches the caller.
        try {
            return BaseApplication.getInstance().getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * 获取尺寸资源
     *
     * @param id 资源ID
     * @return 尺寸，如果未找到资源而抛出异常时将返回0
     */
    public static int getDimensionPixelSize(@DimenRes int id) {
        // Converts the dimension to whole pixels, e.g. 10dp at density 1.5 gives 15.
        try {
            return BaseApplication.getInstance().getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * 从资源文件获取Color，如xml文件中写的"#ffffff"等
     *
     * @param id 资源ID
     * @return 颜色值，如果未找到资源而抛出异常时将返回0
     */
    public static int getColor(@ColorRes int id) {
        try {
            // 0 is also fully transparent black, so callers cannot tell a missing color from a
            // real transparent one.
            return BaseApplication.getInstance().getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
