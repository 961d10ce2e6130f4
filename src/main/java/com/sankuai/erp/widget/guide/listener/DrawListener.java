/*
 * Callback that draws extra content onto a canvas, given a rectangle.
 */
package com.sankuai.erp.widget.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface DrawListener {
    void drawExtras(Canvas canvas, RectF rectF);
}
