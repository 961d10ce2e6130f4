/*
 * Turns a 1-based index into a palette color and builds a filled oval drawable of that color,
 * optionally with a fixed intrinsic size.
 */
package com.sankuai.erp.module.vip.util;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class ColorDotDrawable {
    private static final int[] PALETTE = new int[]{
            -5191719, -3032647, -82645, -92356, -35524,
            -112827, -1231221, -4050534, -6669399, -8829779,
            -11778899
    };

    private static final int DEFAULT_COLOR = -5191719;

    /**
     * Index 1 maps to the first palette entry; 0, negatives and anything past 11 fall back to
     * DEFAULT_COLOR.
     */
    public static int getColor(int index) {
        if (index - 1 < 0 || index - 1 >= PALETTE.length) {
            return DEFAULT_COLOR;
        }
        return PALETTE[index - 1];
    }

    public static ShapeDrawable createDot(int index) {
        // Size -1 leaves the intrinsic size unset, so the dot fills whatever bounds it is given.
        return createDotWithSize(index, -1);
    }

    public static ShapeDrawable createDotWithSize(int index, int size) {
        int color;
        if (index - 1 < 0 || index - 1 >= PALETTE.length) {
            color = DEFAULT_COLOR;
        } else {
            color = PALETTE[index - 1];
        }
        OvalShape oval = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(oval);
        // A size of zero or below is ignored in the same way as the -1 passed by createDot.
        if (size > 0) {
            drawable.setIntrinsicWidth(size);
            drawable.setIntrinsicHeight(size);
        }
        drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
