/*
 * Rounds any of the frame's four corners by drawing the children into an offscreen layer and then
 * erasing the area outside each corner arc. Radii come from XML, where a shared radius is the
 * default for each per-corner attribute, or from setCornerRadius for all four at once.
 * dispatchDraw saves the layer, lets the frame draw, cuts the corners with a DST_OUT paint and
 * restores, which blends the result onto the screen. A corner with radius zero or less is left
 * square.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.erp.module.onlineorder.R;

public class CircleCornerLayout extends FrameLayout {

    /**
     * Corner radii in pixels; they stay zero when the view is built without attributes, so nothing
     * is cut.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Paint fillPaint;
    private Paint clearPaint;

    public CircleCornerLayout(Context context) {
        this(context, null);
    }

    public CircleCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCornerLayout);
            // Shared fallback: with radius 8dp and only topLeftRadius 0dp set, three corners round
            // at 8dp and the top left stays square.
            float radius = typedArray.getDimension(R.styleable.CircleCornerLayout_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.CircleCornerLayout_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.CircleCornerLayout_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.CircleCornerLayout_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.CircleCornerLayout_bottomRightRadius, radius);
            typedArray.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes the existing pixels wherever this opaque paint lands, so each corner
        // shape becomes transparent; the white colour matters only for its full alpha.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        clearPaint.setXfermode(null);
    }

    public void setCornerRadius(int radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;

        // Requests a redraw so the new radius, in pixels, takes effect; it overrides any
        // per-corner XML values.
        invalidate();
    }

    /**
     * Erasing with DST_OUT only works inside a separate layer; drawn straight onto the window it
     * would also clear whatever lies behind this view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 这个方法画布会自动开一个新的图层,返回值是以前的图层数
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), clearPaint, Canvas.ALL_SAVE_FLAG);

        // 在新的图层上绘制角

        // ①绘制(包括背景、自身和子view)；②绘制角；③图层合成
        super.dispatchDraw(canvas);

        // The corners must be cut after super.dispatchDraw, or the children would paint over the
        // cleared areas.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // 图层合成
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Traced with radius 10: start at (0,10), go to the corner (0,0), then to (10,0); the
            // arc on oval (0,0,20,20) runs from its top point counterclockwise 90 degrees back to
            // (0,10), so the closed shape is the sliver outside the curve.
            path.moveTo(0, topLeftRadius); // 移动起点位置
            path.lineTo(0, 0); // 绘制一条从 第一点到(x2, y2)点 的线段
            path.lineTo(topLeftRadius, 0); // 绘制一条从 第二点到(x3, y3)点 的线段
            // 用一段弧替代 第三第一点的直线
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();

            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at the oval's right point (w,r), which is already the current point,
            // and sweeps back to (w-r,0).
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();

            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Starts at the oval's bottom point (r,h) and sweeps clockwise to its left point
            // (0,h-r), closing the bottom left sliver.
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();

            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // Starts at the oval's right point (w,h-r) and sweeps clockwise to its bottom point
            // (w-r,h), closing the bottom right sliver.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
                path.close();

            canvas.drawPath(path, fillPaint);
        }
    }
}
