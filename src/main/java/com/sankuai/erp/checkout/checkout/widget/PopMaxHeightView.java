/*
 * Caps a FrameLayout's height at maxHeight, which is read from the maxHeight integer attribute
 * with 200 as the fallback when attributes are given, and at no more than the height the parent
 * offers.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.erp.checkout.R;

/**
 * 功能描述：限制 FrameLayout 中所设置子View 的最大高度
 */
public class PopMaxHeightView extends FrameLayout {

    private int defaultMaxHeight = 200;
    private int maxHeight;

    /**
     * Without attributes maxHeight stays 0, which onMeasure treats as no cap.
     */
    public PopMaxHeightView(Context context) {
        super(context);
    }

    public PopMaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopMaxHeightViewLayout);
            maxHeight = (int) (float) typedArray.getInteger(R.styleable.PopMaxHeightViewLayout_maxHeight, defaultMaxHeight);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int measureMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no height limit, the view first measures freely and measures again at exactly
        // maxHeight only when it is taller. For example, content of 350 with a cap of 200 ends at
        // 200, while content of 150 keeps 150.
        if (measureMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getMeasuredHeight() > maxHeight) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
            }
        } else {
            // Caps the height at the smaller of maxHeight and the height the parent offers.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST));
        }
    }
}
