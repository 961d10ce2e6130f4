/*
 * Contract for a highlight region: implementations compute its rectangle from a target view and
 * report shape, sizing and optional configuration.
 */
package com.sankuai.erp.widget.guide.model;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

public interface HighLight{
    enum Shape{
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE, CUSTOM_ROUND_RECTANGLE
    }

    RectF getRect(View targetView);

    Shape getShape();

    float getRadius();

    int getPadding();

    float[] getOffsets();

    @Nullable GuideConfigBuilder getOptions();

}
