/*
 * Reads dimension and color resources through the context returned by VipManager.getContext().
 * Also tests whether a point falls in the left half of a rectangle.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.sankuai.erp.component.vip.util.VipManager;

/**
 * Resource utility.
 */

public final class ResourceUtils {


    public static int getDimenPixels(@DimenRes int id) {
        return VipManager.getContext().getResources().getDimensionPixelSize(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(VipManager.getContext(), id);
    }

    public static boolean isInLeftHalf(Rect rect, PointF pointF) {
        if (rect == null || pointF == null) {
            return false;
        }

        // Integer halving: for left 0 and right 101 the center is 50, so x = 50 counts as the
        // right half. Null inputs return false.
        int centerX = (rect.left + rect.right) / 2;
        return rect.left <= pointF.x && pointF.x < centerX;
    }

}
