/*
 * Draws a rounded rectangle or circle, filled with a solid color or a horizontal gradient, with a
 * drop shadow. The shape is inset inside the drawable's bounds so the shadow has room. The Builder
 * collects the shape, colors, corner radius and shadow settings and passes them to the private
 * constructor. The static applyShadow helpers build one and set it as a view's background after
 * switching the view to software rendering, which older Android versions need to draw shadow
 * layers on shapes.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable {

    public static final int SHAPE_CIRCLE = 0X02;
    public static final int SHAPE_ROUND_RECT = 0X01;

    /**
     * Only SHAPE_ROUND_RECT draws a rounded rectangle; draw treats any other value as a circle.
     */
    private int shape = SHAPE_ROUND_RECT;

    private Paint shadowPaint;
    /**
     * Shape area after insetting for the shadow; it is set in setBounds and is null until then.
     */
    private RectF bounds;

    private Paint fillPaint;

    /**
     * One entry means a solid fill, and two or more mean a left-to-right gradient. This is the
     * builder's own array, not a copy.
     */
    private int[] colors;
    private int radius;
    private int shadowDx;
    private int shadowDy;

    private int shadowRadius;

    private ShadowDrawable(int shape,
                           int[] colors,
                           int radius,
                           int shadowColor,
                           int shadowSize,
                           int dx,
                           int dy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowSize;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowPaint = new Paint();
        // The paint's own color is transparent, so drawing with it leaves only its blurred shadow
        // layer, offset by dx and dy.
        this.shadowPaint.setColor(Color.TRANSPARENT);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setShadowLayer(shadowSize, dx, dy, shadowColor);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by shadowRadius on every side and shifts against the offset so the offset shadow
        // stays inside the bounds. Example: bounds 0,0,100,60 with shadowRadius 18, dx 0 and dy 4
        // give 18,14,82,38.
        bounds = new RectF(left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A new gradient is built on each draw from the current bounds. It spans bounds.left to
        // bounds.right at one constant height, so it runs horizontally.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                LinearGradient gradient = new LinearGradient(bounds.left, bounds.height() / 2F, bounds.right, bounds.height() / 2F, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(gradient);
            }
        }
        // The shadow is drawn first and the fill on top, so the fill covers the shadow under the
        // shape and only the blurred edge around it shows.
        if (shape == SHAPE_ROUND_RECT) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The radius is half the shorter side, centered in the inset bounds; for example,
            // inset bounds of 64 by 24 give a radius of 12.
            canvas.drawCircle(bounds.centerX(),
                    bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2F,
                    shadowPaint);

            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2F, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter below apply only to the shadow paint; the fill is unaffected.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static void setBackground(View view, Drawable drawable) {
        // The software layer is set first because on older Android versions shadow layers on
        // shapes are drawn only without hardware acceleration.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * The fill stays the builder's transparent default, so only the shadow around the shape is
     * visible.
     */
    public static void applyShadow(View target,
                                   int radius,
                                   int shadowColor,
                                   int shadowSize,
                                   int shadowDx,
                                   int shadowDy) {
        Builder builder = new Builder();
        ShadowDrawable shadowDrawable = builder
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowSize)
                .setDx(shadowDx)
                .setDy(shadowDy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * Solid-fill variant, always using the default rounded-rectangle shape.
     */
    public static void applyShadow(View target,
                                   int solidColor,
                                   int radius,
                                   int shadowColor,
                                   int shadowSize,
                                   int shadowDx,
                                   int shadowDy) {
        Builder builder = new Builder();
        ShadowDrawable shadowDrawable = builder
                .setSolidColor(solidColor)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowSize)
                .setDx(shadowDx)
                .setDy(shadowDy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * Same as the solid-fill variant, but with an explicit shape constant.
     */
    public static void applyShadow(View target,
                                   int shape,
                                   int solidColor,
                                   int radius,
                                   int shadowColor,
                                   int shadowSize,
                                   int shadowDx,
                                   int shadowDy) {
        Builder builder = new Builder();
        ShadowDrawable shadowDrawable = builder
                .setShape(shape)
                .setSolidColor(solidColor)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowSize)
                .setDx(shadowDx)
                .setDy(shadowDy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * Gradient variant. The drawable keeps the caller's array, so changing it later changes the
     * fill on the next draw.
     */
    public static void applyShadow(View target,
                                   int[] colors,
                                   int radius,
                                   int shadowColor,
                                   int shadowSize,
                                   int shadowDx,
                                   int shadowDy) {
        Builder builder = new Builder();
        ShadowDrawable shadowDrawable = builder
                .setColors(colors)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowSize)
                .setDx(shadowDx)
                .setDy(shadowDy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * Defaults are a rounded rectangle, a transparent fill, corner radius 12, shadow size 18 and
     * no offset, all in canvas pixels.
     */
    public static class Builder {
        private int shadowDx = 0;
        private int shadowDy = 0;
        private int[] colors = new int[]{Color.TRANSPARENT};
        private int shape = SHAPE_ROUND_RECT;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowSize = 18;

        public Builder() {
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShadowColor(int color) {
            this.shadowColor = color;
            return this;
        }

        public Builder setShadowRadius(int size) {
            this.shadowSize = size;
            return this;
        }

        public Builder setDx(int dx) {
            this.shadowDx = dx;
            return this;
        }

        public Builder setDy(int dy) {
            this.shadowDy = dy;
            return this;
        }

        public Builder setSolidColor(int color) {
            // Writes into slot 0 of the current array instead of replacing it. Called after
            // setColors, it overwrites the first entry of the caller's array; a later setColors
            // call discards it.
            this.colors[0] = color;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        /**
         * The colors array is passed by reference, so drawables built from one builder share it.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(shape,
                    colors,
                    radius,
                    shadowColor,
                    shadowSize,
                    shadowDx,
                    shadowDy);
        }
    }

}
