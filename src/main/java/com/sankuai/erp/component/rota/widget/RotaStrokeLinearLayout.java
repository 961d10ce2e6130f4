/*
 * A LinearLayout that paints solid border lines on any of its four sides. The constructor reads
 * the color and per-side widths from XML attributes once, and the setters change one side at
 * runtime and post a redraw. dispatchDraw runs after the children are drawn, so the borders stay
 * on top of them, and a side with a width of 0 or less is skipped.
 */
package com.sankuai.erp.component.rota.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.component.rota.R;

/**
 * 自定义stroke布局
 */
public class RotaStrokeLinearLayout extends LinearLayout {
    private int strokeColor;
    /**
     * Widths are in pixels and default to 0, so a side is drawn only when an attribute or a setter
     * gives it a positive width.
     */
    private int strokeWidthLeft;
    private int strokeWidthRight;
    private int strokeWidthTop;
    private int strokeWidthBottom;

    private Paint strokePaint;
    private float density;

    public RotaStrokeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaStrokeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeLinearLayout);
        int defColor = ContextCompat.getColor(context, R.color.widgetDivideLineColor);
        strokeColor = defColor;
        int strokeWidth;
        // Only attributes actually present in XML are visited, so any absent attribute keeps its
        // default.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.StrokeLinearLayout_strokeColor) {
                // Without this attribute, strokeColor keeps the default divider color set above.
                strokeColor = typedArray.getColor(R.styleable.StrokeLinearLayout_strokeColor, defColor);
            } else if (index == R.styleable.StrokeLinearLayout_strokeWidth) {
                // Sets all four sides at once; a side-specific attribute handled later in this
                // loop replaces the value for its own side.
                strokeWidth = dimensionToPixels(typedArray.getDimension(R.styleable.StrokeLinearLayout_strokeWidth, 0));
                strokeWidthLeft = strokeWidth;
                strokeWidthRight = strokeWidth;
                strokeWidthTop = strokeWidth;
                strokeWidthBottom = strokeWidth;
            } else if (index == R.styleable.StrokeLinearLayout_strokeWidthLeft) {
                strokeWidthLeft = dimensionToPixels(typedArray.getDimension(R.styleable.StrokeLinearLayout_strokeWidthLeft, 0));
            } else if (index == R.styleable.StrokeLinearLayout_strokeWidthRight) {
                strokeWidthRight = dimensionToPixels(typedArray.getDimension(R.styleable.StrokeLinearLayout_strokeWidthRight, 0));
            } else if (index == R.styleable.StrokeLinearLayout_strokeWidthTop) {
                strokeWidthTop = dimensionToPixels(typedArray.getDimension(R.styleable.StrokeLinearLayout_strokeWidthTop, 0));
            } else if (index == R.styleable.StrokeLinearLayout_strokeWidthBottom) {
                strokeWidthBottom = dimensionToPixels(typedArray.getDimension(R.styleable.StrokeLinearLayout_strokeWidthBottom, 0));
            }
        }
        typedArray.recycle();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // The color is fixed here, so later changes come only through the width setters.
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the border lines cover any child content at the edges.
        super.dispatchDraw(canvas);
        //画左边框
        if (strokeWidthLeft > 0) {
            strokePaint.setStrokeWidth(strokeWidthLeft);
            // drawLine centres the stroke on the coordinate, so each line is placed half a width
            // in from its edge to cover it exactly.
            canvas.drawLine(strokeWidthLeft / 2f, 0, strokeWidthLeft / 2f, getHeight(), strokePaint);
        }
        //画右边框
        if (strokeWidthRight > 0) {
            strokePaint.setStrokeWidth(strokeWidthRight);
            // Example: a width of 200 with a strokeWidthRight of 2 puts the line at x=199,
            // covering 198 to 200.
            canvas.drawLine(getWidth() - strokeWidthRight / 2f, 0, getWidth() - strokeWidthRight / 2f, getHeight(), strokePaint);
        }
        //画上边框
        if (strokeWidthTop > 0) {
            strokePaint.setStrokeWidth(strokeWidthTop);
            canvas.drawLine(0, strokeWidthTop / 2f, getWidth(), strokeWidthTop / 2f, strokePaint);
        }
        //画下边框
        if (strokeWidthBottom > 0) {
            strokePaint.setStrokeWidth(strokeWidthBottom);
            canvas.drawLine(0, getHeight() - strokeWidthBottom / 2f, getWidth(), getHeight() - strokeWidthBottom / 2f, strokePaint);
        }
    }

    /**
     * 设置左边线的宽度
     *
     * @param strokeWidthLeft
     */
    public void setStrokeWidthLeft(int strokeWidthLeft) {
        // The value is used as pixels without conversion; postInvalidate also allows the call from
        // a non-UI thread.
        this.strokeWidthLeft = strokeWidthLeft;
        this.postInvalidate();
    }

    /**
     * 设置右边线的宽度
     *
     * @param strokeWidthRight
     */
    public void setStrokeWidthRight(int strokeWidthRight) {
        this.strokeWidthRight = strokeWidthRight;
        this.postInvalidate();
    }

    /**
     * 设置上边线的宽度
     *
     * @param strokeWidthTop
     */
    public void setStrokeWidthTop(int strokeWidthTop) {
        this.strokeWidthTop = strokeWidthTop;
        this.postInvalidate();
    }

    /**
     * 设置下边线的宽度
     *
     * @param strokeWidthBottom
     */
    public void setStrokeWidthBottom(int strokeWidthBottom) {
        this.strokeWidthBottom = strokeWidthBottom;
        this.postInvalidate();
    }

    /**
     * 将尺寸取整，(0,1)之间取1，(-1,0)之间取-1
     *
     * @param dp 尺寸
     * @return 取整后的像素值
     */
    private int dimensionToPixels(float dp) {
        // The values passed in come from getDimension and are already pixels. Examples: 0.5 gives
        // 1, -0.4 gives -1, and 2.7 gives 2 because the cast truncates, so a thin nonzero width
        // never vanishes.
        if (dp < 1 && dp > 0) {
            return 1;
        }
        if (dp < 0 && dp > -1) {
            return -1;
        }
        return (int) dp;
    }
}
