/*
 * Maps a 1-based style index to one of eleven fill colors and builds filled oval drawables in that
 * color. Out-of-range indexes fall back to DEFAULT_COLOR, which holds the same value as the first
 * palette entry.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * 绘制圆点
 */

public class DotDrawables {
    private final static int[] COLORS = new int[]{
            0xFFB0C7D9, 0xFFD1B9B9, 0xFFFEBD2B, 0xFFFE973C,
            0xFFFF753C, 0xFFFE4745, 0xFFED368B, 0xFFC2319A,
            0xFF9A3BA9, 0xFF7944AD, 0xFF4C44AD
    };
    private final static int DEFAULT_COLOR = 0xFFB0C7D9;

    public static int getColor(int index) {
        // Indexes are 1-based: getColor(1) reads COLORS[0] and getColor(11) reads COLORS[10],
        // while 0, negatives and 12 or more return DEFAULT_COLOR.
        --index;
        int color = DEFAULT_COLOR;

        if (!(index < 0 || index >= COLORS.length)) {
            color = COLORS[index];
        }
        return color;
    }

    public static ShapeDrawable createDot(int dotStyleIndex) {
        // A size of -1 fails the size > 0 check below, so the intrinsic width and height are left
        // unset.
        return createDot(dotStyleIndex, -1);
    }

    public static ShapeDrawable createDot(int dotStyleIndex, int size) {
        // Same 1-based lookup and fallback as getColor, repeated inline.
        --dotStyleIndex;
        int color = DEFAULT_COLOR;
        if (!(dotStyleIndex < 0 || dotStyleIndex >= COLORS.length)) {
            color = COLORS[dotStyleIndex];
        }
        OvalShape oval = new OvalShape();
        ShapeDrawable dot = new ShapeDrawable(oval);
        if (size > 0) {
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
        }
        dot.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The oval is painted in the color chosen above with FILL_AND_STROKE style.
        dot.getPaint().setColor(color);
        return dot;
    }
}
