/*
 * Describes a highlight cut around one View. The View supplies the bounds, while shape, corner
 * radius, padding, offsets and the optional per-area options are stored as given for the drawing
 * code to read.
 */
package com.sankuai.erp.widget.guide.model;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.widget.guide.util.GuideUtil;

/**
 * 以一个View为目标的高亮区域
 */
public class ViewHighLight implements HighLight {

    private final View hole;
    private final Shape shape;
    private final float radius;
    private final int padding;
    private final float[] offsets;
    private final GuideConfigBuilder options;

    public ViewHighLight(View hole, Shape shape, float radius, int padding, float[] offsets, @Nullable GuideConfigBuilder options) {
        this.hole = hole;
        this.shape = shape;
        this.radius = radius;
        this.padding = padding;
        this.offsets = offsets;
        this.options = options;
    }

    public View getHole() {
        return hole;
    }

    @Override
    public RectF getRect(View targetView) {
        // The hole's bounds are measured relative to targetView, then grown by padding on every
        // side. For a hole at (10,20) sized 100x40 with padding 8, the result is (2,12,118,68).
        RectF rectF = new RectF(GuideUtil.getViewAbsRect(hole, targetView));
        rectF.inset(-padding, -padding);
        return rectF;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public int getPadding() {
        return padding;
    }

    @Override
    public float[] getOffsets() {
        return offsets;
    }

    @Nullable
    @Override
    public GuideConfigBuilder getOptions() {
        return options;
    }
}
