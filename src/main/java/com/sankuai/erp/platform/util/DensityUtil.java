/*
 * Converts dp to whole pixels by multiplying by the display density and adding 0.5 before
 * truncating, e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
