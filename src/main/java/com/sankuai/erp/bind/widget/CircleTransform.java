/*
 * A Glide bitmap transformation that crops an image to a centered circle and can draw a ring
 * border over its edge. The border width is given in dp and scaled to pixels once, at
 * construction, using the context's display density. getId folds the border settings into the
 * cache key so images with different borders are cached separately.
 */
package com.sankuai.erp.bind.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sankuai.erp.bind.log.BindLog;

public class CircleTransform extends BitmapTransformation {

    private static final String TAG = "Bind_CircleTransform";

    private Paint borderPaint;
    private float borderWidth;
    private int borderColor;

    /**
     * Circle crop without a border.
     */
    public CircleTransform(Context context) {
        // Width 0 and colour 0 stand for the no-border case.
        this(context, 0f, 0);
    }

    public CircleTransform(Context context, final float borderWidth, final int borderColor) {
        super(context);
        // Stored in dp here; initBorder replaces it with the pixel value, e.g. 2 dp at density 2.0
        // becomes 4 px.
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        initBorder(context);
    }

    @Override
    protected Bitmap transform(@NonNull final BitmapPool pool, @NonNull final Bitmap toTransform, final int outWidth,
        final int outHeight) {
        // outWidth and outHeight are not used; the result's side is the source's shorter side.
        return circleCrop(pool, toTransform);
    }

    private void initBorder(Context context) {
        // Without a context no paint is made and the width stays unscaled, so circleCrop skips the
        // border.
        if (context == null) {
            return;
        }
        final float density = context.getResources().getDisplayMetrics().density;
        borderWidth = borderWidth * density;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap circleCrop(@NonNull BitmapPool pool, @Nullable Bitmap source) {
        if (source == null) {
            return null;
        }

        // The crop is the largest centered square, e.g. 300x200 gives size 200, x = 50, y = 0.
        final int size = Math.min(source.getWidth(), source.getHeight());

        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap when one of this size is free, otherwise allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the square's pixels, so the circle of radius size/2 shows the image
        // clipped round.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside; r = 100 and width 4 give rb = 98, a ring from 96 to 100.
            float rb = r - borderWidth / 2f;
            BindLog.verbose(TAG, "描边， r = " + r + " , border = " + borderWidth);
            canvas.drawCircle(r, r, rb, borderPaint);
        }
        return result;
    }

    /**
     * The id includes the border width and colour, so instances with different borders differ.
     */
    @Override
    public String getId() {
        // Uses the scaled width and whether a paint exists, so an instance made without a context
        // gets a different key.
        return getClass().getName() + "-" + borderWidth + "-" + borderColor + "-" + (borderPaint != null);
    }
}
