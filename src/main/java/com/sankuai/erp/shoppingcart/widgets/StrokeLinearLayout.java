/*
 * LinearLayout that pads itself by four per-side stroke widths and, after its children are drawn,
 * draws a filled line along each side whose width is positive, pulled inward by a density-based
 * inset. The constructor sets the paint, padding and inset once, and dispatchDraw reuses that
 * paint for every side, changing only its width.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.shoppingcart.R;

public class StrokeLinearLayout extends LinearLayout {
    /**
     * Pixels that insetStroke subtracts from a stroke's position, chosen from screen density in
     * the constructor.
     */
    private float mStrokeInset;
    private int mStrokeColor;
    private int mStrokeTop;
    private int mStrokeBottom;
    private int mStrokeRight;
    private int mStrokeLeft;

    private Paint mPaint;

    public StrokeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeLinearLayout);
        getResources().getColor(R.color.base_v2_FFFFFF);

        // the attribute indices are visited but no value is read from them
        final int indexCount = typedArray.getIndexCount();
        for (int index = 0; index < indexCount; ++index) {
            typedArray.getIndex(index);
        }
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mStrokeColor);
        mPaint.setStyle(Paint.Style.FILL);

        setPadding(mStrokeLeft, mStrokeTop, mStrokeRight, mStrokeBottom);

        // Density picks the inset: below 1 gives 2.4, from 1 up to 2 gives 3.6, from 2 up to 3
        // gives 6.0, and 3 or more gives 2.5 times density, e.g. 3.5 gives 8.75.
        float density = getResources().getDisplayMetrics().density;
        if (density < 1.0f) {
            mStrokeInset = 2.4f;
        } else if (1.0f <= density && density < 2.0f) {
            mStrokeInset = 3.6f;
        } else if (1.0f <= density && density < 2.0f) {
            mStrokeInset = 4.5f;
        } else if (2.0f <= density && density < 3.0f) {
            mStrokeInset = 6.0f;
        } else if (density >= 3.0f) {
            mStrokeInset = density * 2.5f;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after super.dispatchDraw so they sit over the children, not under them.
        super.dispatchDraw(canvas);
        if (mStrokeLeft > 0) {
            mPaint.setStrokeWidth(mStrokeLeft);
            // A line is centred on its coordinate; e.g. left width 10 with inset 6 puts the line
            // at x = 4, spanning -1 to 9, so part of it falls outside the view.
            canvas.drawLine(insetStroke(mStrokeLeft), 0,
                    insetStroke(mStrokeLeft), getHeight(), mPaint);
        }
        if (mStrokeRight > 0) {
            mPaint.setStrokeWidth(mStrokeRight);
            canvas.drawLine(getWidth() - insetStroke(mStrokeRight), 0,
                    getWidth() - insetStroke(mStrokeRight), getHeight(), mPaint);
        }
        if (mStrokeTop > 0) {
            mPaint.setStrokeWidth(mStrokeTop);
            canvas.drawLine(0, insetStroke(mStrokeTop), getWidth(), insetStroke(mStrokeTop), mPaint);
        }
        if (mStrokeBottom > 0) {
            mPaint.setStrokeWidth(mStrokeBottom);
            canvas.drawLine(0, getHeight() - insetStroke(mStrokeBottom),
                    getWidth(), getHeight() - insetStroke(mStrokeBottom), mPaint);
        }
    }

    /**
     * Subtracts the inset only when the stroke is wider than it, e.g. stroke 10 with inset 6 gives
     * 4, while stroke 5 stays 5.
     */
    private float insetStroke(float strokeSize) {
        return strokeSize > mStrokeInset ? strokeSize - mStrokeInset : strokeSize;
    }

    private int roundStrokeWidth(float strokeSize) {
        if (strokeSize < 1 && strokeSize > 0) {
            return 1;
        }
        if (strokeSize < 0 && strokeSize > -1) {
            return -1;
        }
        return (int) strokeSize;
    }
}
