/*
 * A LinearLayout with optional caps on its measured height and width. Before measuring, it
 * rewrites the parent's specs so that content can grow at most to each cap, then lets LinearLayout
 * measure as usual.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <p>这个LinearLayout能设置最大高度和最大宽度</p>
 *
 */
public class MaxLinearLayout extends LinearLayout {

    /**
     * 无限制
     */
    public static final int NO_LIMIT = -1;

    /**
     * Maximum height in pixels; any value of -1 or less means no cap, while 0 is a real cap of
     * zero.
     */
    private int maxHeight = NO_LIMIT;

    private int maxWidth = NO_LIMIT;

    public MaxLinearLayout(@NonNull Context context) {
        super(context);
    }

    public MaxLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //控制高度
        if (maxHeight > NO_LIMIT) {
            // EXACTLY is left alone, so a fixed size can exceed the maximum. Only a larger AT_MOST
            // size, or any UNSPECIFIED one, is reduced.
            int specMode = View.MeasureSpec.getMode(heightMeasureSpec);
            // For example, with maxHeight 300, AT_MOST 500 and UNSPECIFIED both become AT_MOST
            // 300, while AT_MOST 200 is kept as is.
            int specSize = View.MeasureSpec.getSize(heightMeasureSpec);
            //AT_MOST或UNSPECIFIED模式下尺寸超过最大值时，限制为最大值
            if (specMode == View.MeasureSpec.UNSPECIFIED || (specMode == View.MeasureSpec.AT_MOST && specSize > maxHeight)) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        //控制宽度
        if (maxWidth > NO_LIMIT) {
            // The width is handled exactly like the height, with the same modes left alone.
            int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
            //AT_MOST或UNSPECIFIED模式下尺寸超过最大值时，限制为最大值
            if (specMode == View.MeasureSpec.UNSPECIFIED || (specMode == View.MeasureSpec.AT_MOST && specSize > maxWidth)) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            }
        }
        // Only the specs are rewritten; the measuring itself is left to LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        // The new cap only takes effect in the next measure pass, which requestLayout triggers.
        this.maxWidth = maxWidth;
        //重新测量
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        // As with the width, this requests a layout so the new cap is applied.
        this.maxHeight = maxHeight;
        requestLayout();

    }
}
