/*
 * LinearLayout that can cap its own measured height and width. The caps come from the
 * checkout_layout_maxHeight and checkout_layout_maxWidth attributes or from the setters, and UNSET
 * (-1) means no cap. onMeasure rewrites the incoming measure specs before LinearLayout measures,
 * so children are laid out within the capped size.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.checkout.R;

public class MaxLinearLayout extends LinearLayout {

    /**
     * Any value at or below this disables a cap, since onMeasure tests for values greater than
     * UNSET.
     */
    public static final int UNSET = -1;
    private int maxHeight = -1;
    private int maxWidth = -1;

    /**
     * Reads no attributes, so both caps start as UNSET.
     */
    public MaxLinearLayout(@NonNull Context context) {
        super(context);
    }

    public MaxLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML fall back to UNSET, and the TypedArray is recycled right
        // after reading.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CheckoutMaxDimenAttr);

        maxHeight = a.getDimensionPixelSize(R.styleable.CheckoutMaxDimenAttr_checkout_layout_maxHeight, UNSET);
        maxWidth = a.getDimensionPixelSize(R.styleable.CheckoutMaxDimenAttr_checkout_layout_maxWidth, UNSET);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > UNSET) {
            int measureMode = MeasureSpec.getMode(heightMeasureSpec);
            int maxVerticalSize = MeasureSpec.getSize(heightMeasureSpec);
            // EXACTLY specs are left as they are. An AT_MOST spec is narrowed only when its size exceeds
            // the cap: for example, AT_MOST 800 with maxHeight 500 becomes AT_MOST 500. An
            // UNSPECIFIED spec always becomes AT_MOST the cap.
            if (measureMode == MeasureSpec.AT_MOST || measureMode == MeasureSpec.UNSPECIFIED) {
                if (measureMode == MeasureSpec.UNSPECIFIED || maxVerticalSize > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
        }

        // Width follows the same rule as height. For example, an UNSPECIFIED width with maxWidth
        // 300 becomes AT_MOST 300, while EXACTLY 600 stays 600.
        if (maxWidth > UNSET) {
            int measureMode = MeasureSpec.getMode(widthMeasureSpec);
            int maxHorizontalSize = MeasureSpec.getSize(widthMeasureSpec);
            if (measureMode == MeasureSpec.AT_MOST || measureMode == MeasureSpec.UNSPECIFIED) {
                if (measureMode == MeasureSpec.UNSPECIFIED || maxHorizontalSize > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * requestLayout runs onMeasure again so the new cap takes effect; passing UNSET lifts the cap.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
