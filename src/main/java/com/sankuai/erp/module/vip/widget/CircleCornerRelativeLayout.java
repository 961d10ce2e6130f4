/*
 * Gives a RelativeLayout rounded corners by rendering its children into a saved layer and clearing
 * a wedge at each corner with a positive radius. The radii are read once in the constructor from
 * the circlecornerlayout attributes. On each draw, dispatchDraw opens the layer, draws the
 * children, and calls the four corner helpers. Each helper fills a quarter-circle-bounded path
 * with a DST_OUT paint. restore then composites the trimmed layer.
 */
package com.sankuai.erp.module.vip.widget;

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
import android.widget.RelativeLayout;

import com.sankuai.erp.module.vip.R;

public class CircleCornerRelativeLayout extends RelativeLayout {

    /**
     * Pixel radii from getDimension; without attributes they remain 0, and no wedge is cut at that
     * corner.
     */
    private float                 topLeftRadius;
    private float                 topRightRadius;
    private float                 bottomLeftRadius;
    private float                 bottomRightRadius;
    /**
     * cornerPaint clears pixels under its fill; layerPaint is passed to saveLayer and keeps
     * default blending.
     */
    private Paint                 cornerPaint;
    private Paint                 layerPaint;

    public CircleCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.circlecornerlayout);
            // Each corner attribute falls back to the shared radius: radius=10 with
            // bottomRightRadius=0 gives a square bottom-right corner and 10 elsewhere.
            float defRadius = array.getDimension(R.styleable.circlecornerlayout_radius, 0f);
            topLeftRadius = array.getDimension(R.styleable.circlecornerlayout_topLeftRadius, defRadius);
            topRightRadius = array.getDimension(R.styleable.circlecornerlayout_topRightRadius, defRadius);
            bottomLeftRadius = array.getDimension(R.styleable.circlecornerlayout_bottomLeftRadius, defRadius);
            bottomRightRadius = array.getDimension(R.styleable.circlecornerlayout_bottomRightRadius, defRadius);
            array.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT, destination pixels are multiplied by one minus the source alpha, so an
        // opaque fill clears them completely.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//关键
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer isolates the erase to this view's own pixels; drawing DST_OUT straight onto
        // the shared canvas would also punch through what lies beneath.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas
                .ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The cuts must follow the children's drawing or the children would repaint the corners;
        // restore must come last so the layer is composited.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // With r = 6 the path goes (0,6), (0,0), (6,0), then arcs on the oval (0,0,12,12) from
            // -90° to -180° back to (0,6), enclosing only the area outside the curve.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            // Mirror of top-left: the arc begins at 0°, the point (width, r), and sweeps
            // counterclockwise to (width - r, 0).
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            // The arc spans 90° to 180°, from (r, height) to (0, height - r), bounding the
            // bottom-left wedge.
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            // The arc spans 0° to 90°, from (width, height - r) to (width - r, height).
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
