/*
 * Draws a translucent speech-bubble background: a rounded rectangle inset by the margin, with a
 * triangular arrow placed in the margin band on the side chosen by gravity. Both shapes are
 * rebuilt whenever the bounds change and merged into one path, so draw only fills that path with
 * one paint. Until bounds are first set there is no path and nothing is drawn.
 */
package com.sankuai.erp.widget.guide.model;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.sankuai.erp.sdk.logger.SdkLog;

public class ArrowGuideDrawable extends Drawable {

    private static final String TAG = "ArrowGuideDrawable";

    private Paint paint;

    private int cornerRadius;

    private Path backgroundPath;

    private Path arrowPath;

    private int margin;

    private int size;

    private int gravity;

    private int offsetX;

    private int offsetY;


    /**
     *
     * @param size 箭头大小
     * @param margin 展示区域的padding
     * @param offsetX 箭头在x 方向的偏移
     * @param cornerRadius 圆角大小
     * @param gravity 箭头方向位置
     */
    public ArrowGuideDrawable(int size, int margin, int offsetX, int cornerRadius, int gravity) {
        this.cornerRadius = cornerRadius;
        this.size = size;
        this.margin = margin;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#CC000000"));
        this.gravity = gravity;
        this.offsetX = offsetX;
    }

    /**
     * Same as the five-argument constructor but also shifts the arrow vertically by offsetY; the
     * other constructor leaves that offset at zero.
     */
    public ArrowGuideDrawable(int size, int margin, int offsetX, int offsetY, int cornerRadius, int gravity) {
        this.cornerRadius = cornerRadius;
        this.size = size;
        this.margin = margin;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#CC000000"));
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    @SuppressLint("CanvasSize")
    public void draw(@NonNull Canvas canvas) {
        if (null == backgroundPath) {
            return;
        }
        canvas.drawPath(backgroundPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        SdkLog.debug(TAG, " onBoundsChange bounds:" + bounds.toShortString());
        // The background path is reused across bound changes, so it is reset instead of
        // reallocated.
        if (backgroundPath == null) {
            backgroundPath = new Path();
        } else {
            backgroundPath.reset();
        }
        // Shrinks the bounds by margin on every side, leaving the margin band free for the arrow.
        RectF realRect = new RectF(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom -margin);
        backgroundPath.addRoundRect(realRect, cornerRadius, cornerRadius, Path.Direction.CW);
        Rect rect = new Rect();
        arrowPath = new Path();
        // Top, bottom and other gravities get a box size wide and margin tall; left and right get
        // one margin wide and size tall, so the arrow fits in the margin band. Example: bounds
        // 0,0,200,100, size 20, margin 10 and gravity BOTTOM give the box 90,90,110,100, centered
        // horizontally, so before offsets the triangle's base lies on the bubble's bottom edge at
        // y 90 and its tip at 100,100.
        if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
            Gravity.apply(gravity, size, margin, bounds, rect);
        } else {
            Gravity.apply(gravity, margin, size, bounds, rect);
        }
        rect.offset(offsetX, offsetY);
        if (gravity == Gravity.BOTTOM) {
            arrowPath.moveTo(rect.centerX(), rect.bottom);
            arrowPath.lineTo(rect.left, rect.top);
            arrowPath.lineTo(rect.right, rect.top);
            arrowPath.close();
        } else if (gravity == Gravity.LEFT) {
            arrowPath.moveTo(rect.left, rect.centerY());
            arrowPath.lineTo(rect.right, rect.bottom);
            arrowPath.lineTo(rect.right, rect.top);
            arrowPath.close();
        } else if (gravity == Gravity.RIGHT) {
            arrowPath.moveTo(rect.right, rect.centerY());
            arrowPath.lineTo(rect.left, rect.bottom);
            arrowPath.lineTo(rect.left, rect.top);
            arrowPath.close();
        } else if (gravity == Gravity.TOP) {
            arrowPath.moveTo(rect.centerX(), rect.top);
            arrowPath.lineTo(rect.left, rect.bottom);
            arrowPath.lineTo(rect.right, rect.bottom);
            arrowPath.close();
        } else {
            arrowPath.moveTo(rect.centerX(), rect.top);
            arrowPath.lineTo(rect.left, rect.bottom);
            arrowPath.lineTo(rect.right, rect.bottom);
            arrowPath.close();
        }
        // Merging the arrow into the background lets draw fill bubble and arrow in one call with
        // the same paint and alpha.
        backgroundPath.addPath(arrowPath);
        invalidateSelf();
    }



    /**
     * The shape does not cover its whole bounds, so the drawable reports itself as translucent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
