/*
 * A FrameLayout whose measured width and height can be capped at pixel limits, read from the
 * BossHdMaxDimenAttr attributes or given later through the setters. onMeasure tightens the
 * parent's specs before FrameLayout measures its children.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.erp.component.bosshd.R;

public class MaxFrameLayout extends FrameLayout {

    /**
     * A limit of NONE disables capping on that axis; any larger value, including zero, is applied.
     */
    public static final int NONE = -1;
    private int maxHeight = NONE;
    private int maxWidth = NONE;


    public MaxFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MaxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor reads the attributes, also for the two-argument one; the one-argument
        // constructor leaves both limits at NONE until a setter is called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BossHdMaxDimenAttr);
        // A missing attribute falls back to NONE, leaving that axis uncapped.
        maxHeight = a.getDimensionPixelSize(R.styleable.BossHdMaxDimenAttr_bosshd_layout_maxHeight, NONE);
        maxWidth = a.getDimensionPixelSize(R.styleable.BossHdMaxDimenAttr_bosshd_layout_maxWidth, NONE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > NONE) {
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            int specSize = MeasureSpec.getSize(heightMeasureSpec);
            // EXACTLY specs are left alone, while an AT_MOST spec above the limit and any
            // UNSPECIFIED spec become AT_MOST the limit. With maxHeight 500, AT_MOST 800 becomes
            // AT_MOST 500, AT_MOST 300 stays, and UNSPECIFIED becomes AT_MOST 500; width follows
            // the same rule.
            if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
                if (specMode == MeasureSpec.UNSPECIFIED || specSize > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
        }
        if (maxWidth > NONE) {
            int specMode = MeasureSpec.getMode(widthMeasureSpec);
            int specSize = MeasureSpec.getSize(widthMeasureSpec);
            if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
                if (specMode == MeasureSpec.UNSPECIFIED || specSize > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Values are pixels, and requestLayout makes the new limit apply on the next measure pass.
     * Passing NONE removes the cap.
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
