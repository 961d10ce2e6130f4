/*
 * Static helpers shared by the table drawing code: single-line text placement inside a rect, text
 * height from font metrics, and a point-in-rect hit test.
 */
package com.sankuai.erp.widget.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 表格绘制工具
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * 在 rect 内按画笔的对齐方式绘制单行文字，垂直居中；padding 为左右留白
     */
    public static void drawText(Canvas canvas, Paint paint, Rect rect, int padding, String text) {
        // Null text draws nothing instead of failing.
        if (text == null) {
            return;
        }
        float x;
        switch (paint.getTextAlign()) {
            case LEFT:
                x = rect.left + padding;
                break;
            case RIGHT:
                x = rect.right - padding;
                break;
            case CENTER:
            default:
                x = rect.centerX();
                break;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean puts the glyphs'
        // visual middle on the rect's centre: ascent -20, descent 6 and centreY 50 give baseline
        // 57.
        float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }

    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Rounded up so a row sized by this value never clips glyphs.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public static boolean isClick(Rect rect, float x, float y) {
        // Coordinates are truncated toward zero, and Rect.contains excludes the right and bottom
        // edges.
        return rect.contains((int) x, (int) y);
    }
}
