/*
 * Cuts rounded corners out of a host ViewGroup's drawing. Each radius field above zero makes its
 * corner helper build a path covering the region between the corner of the host's bounds and a
 * quarter circle of that radius. The path is painted with a DST_OUT paint, so the pixels already
 * drawn there are erased. draw() handles the four corners in turn and then calls canvas.restore(),
 * so it expects the caller to have saved the canvas or opened a layer first.
 */
package com.sankuai.erp.widget.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewGroup;

/**
 * 圆角绘制器
 */
public class RoundCornerDrawer {
    /**
     * Read only for its current width and height, at every draw, so the corners follow size
     * changes.
     */
    private ViewGroup host;
    /**
     * Paint with no transfer mode, exposed through getClearPaint for the host's own use.
     */
    private Paint clearPaint;
    private Paint fillPaint;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;


    public RoundCornerDrawer(ViewGroup host) {
        this.host = host;

        fillPaint = new Paint();
        fillPaint.setColor(0xffffffff);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where this paint is not drawn, so the filled corner
        // paths become transparent; the white color only supplies the coverage.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        clearPaint.setXfermode(null);
    }

    public void draw(Canvas canvas) {
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Pops a save or layer that the caller made before calling draw.
        canvas.restore();
    }

    public Paint getClearPaint() {
        return clearPaint;
    }

    private void drawTopLeft(Canvas canvas) {
        // A radius of zero or below skips this corner, so an unset field leaves the corner square.
        if (topLeftRadius > 0f) {
            Path path = new Path();
            try {
                path.moveTo(0, topLeftRadius);
                path.lineTo(0, 0);
                path.lineTo(topLeftRadius, 0);
                // For radius 10 the path runs (0,10) to (0,0) to (10,0), then arcs backwards
                // through the circle in box (0,0,20,20) to (0,10); the closed shape is the 10x10
                // corner square minus the quarter disc.
                path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90f, -90f);
            } finally {
                // close in finally closes the path even if building it throws.
                path.close();
            }

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0f) {
            int width = host.getWidth();
            Path path = new Path();

            try {
                path.moveTo(width - topRightRadius, 0);
                path.lineTo(width, 0);
                path.lineTo(width, topRightRadius);
                // Mirror of the top-left case: the arc goes from the right edge point (width, r)
                // counterclockwise to the top edge point (width - r, 0).
                path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0f, -90f);
            } finally {
                path.close();
            }

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0f) {
            int height = host.getHeight();
            Path path = new Path();

            try {
                path.moveTo(0, height - bottomLeftRadius);
                path.lineTo(0, height);
                path.lineTo(bottomLeftRadius, height);
                // The arc starts at the bottom point (r, height) and sweeps 90 degrees clockwise
                // to the left point (0, height - r).
                path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90f, 90f);
            } finally {
                path.close();
            }

            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0f) {
            int height = host.getHeight();
            int width = host.getWidth();
            Path path = new Path();

            try {
                path.moveTo(width - bottomRightRadius, height);
                path.lineTo(width, height);
                path.lineTo(width, height - bottomRightRadius);
                // The arc runs from (width, height - r) clockwise to (width - r, height), meeting
                // the line that started the path.
                path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0f, 90f);
            } finally {
                path.close();
            }

            canvas.drawPath(path, fillPaint);
        }
    }
}
