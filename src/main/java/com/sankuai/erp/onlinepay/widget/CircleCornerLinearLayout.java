/*
 * Rounds the corners of a LinearLayout and draws an outline around it. Children draw into an
 * offscreen layer. Each corner with a positive radius then has the area outside its quarter circle
 * erased, and after the layer is restored a rounded border is stroked on top. The constructor
 * reads radii and border from layout attributes into fields that the draw helpers read on every
 * pass. dispatchDraw fixes that order, and drawing the border after restore keeps the erasing from
 * cutting it.
 */
package com.sankuai.erp.onlinepay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.onlinepay.R;

public class CircleCornerLinearLayout extends LinearLayout {
    /**
     * 四个内切圆的半径
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * 外部包围的边框大小和颜色
     */
    private int borderWidth = 1;
    private int borderColor = 0xffe8dbca;

    /**
     * Shared by the four corner helpers; DST_OUT clears layer pixels wherever a corner path is
     * filled, using only this paint's alpha.
     */
    private Paint cornerPaint;
    private Paint layerPaint;

    public CircleCornerLinearLayout(Context context) {
        this(context, null);
    }

    public CircleCornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, as from the one-argument constructor, every radius stays 0 so no
        // corner is erased, and the border keeps its 1-pixel default width and default colour.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.pay_record_circlecornerlayout);
            // The shared radius is each corner's fallback: with radius 8dp and topLeftRadius set
            // to 0, three corners round at 8dp and the top-left stays square.
            float radius = typedArray.getDimension(R.styleable.pay_record_circlecornerlayout_pay_record_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.pay_record_circlecornerlayout_pay_record_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.pay_record_circlecornerlayout_pay_record_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.pay_record_circlecornerlayout_pay_record_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.pay_record_circlecornerlayout_pay_record_bottomRightRadius, radius);
            borderWidth = typedArray.getDimensionPixelOffset(R.styleable.pay_record_circlecornerlayout_pay_record_borderWidth, borderWidth);
            borderColor = typedArray.getColor(R.styleable.pay_record_circlecornerlayout_pay_record_borderColor, borderColor);
            typedArray.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            // The rect is inset by half the stroke, using integer division, so the stroke stays
            // inside the view: a 3-pixel border gives an inset of 1. All four outline corners use
            // bottomRightRadius.
            canvas.drawRoundRect(
                    new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2,
                            getHeight() - borderWidth / 2), bottomRightRadius,
                    bottomRightRadius, borderPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines DST_OUT to what the children drew; drawn on the target canvas
        // directly it would also clear whatever lies beneath the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
        drawBorder(canvas);
    }

    /**
     * Erases the wedge between the top-left corner and its quarter circle. With r = 10 the path
     * goes (0,10), (0,0), (10,0), then along the oval (0,0,20,20) from -90 degrees, its top point,
     * sweeping -90 to its left point at 180, back to (0,10).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(
                    new RectF(0, 0, topLeftRadius * 2,
                            topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Same wedge at x = width: the arc starts at 0 degrees, the point (width, r), and sweeps back
     * to the top point (width - r, 0).
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(
                    new RectF(width - topRightRadius * 2, 0, width,
                            topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(
                    new RectF(0, height - bottomLeftRadius * 2,
                            bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * The arc runs from (width, height - r) at 0 degrees, sweeping 90, to (width - r, height),
     * where the path began.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(
                    new RectF(width - bottomRightRadius * 2, height
                            - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
