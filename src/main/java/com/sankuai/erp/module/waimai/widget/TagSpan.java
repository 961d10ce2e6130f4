/*
 * Draws a run of text as a tag: a filled, outlined rounded rectangle with the text inside, using
 * this span's own text size and colours. getSize measures the text, stores the width in a field
 * and reports the horizontal space. draw reuses that stored width, so it depends on getSize having
 * run first for the same text.
 */
package com.sankuai.erp.module.waimai.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan {

    /**
     * 文本大小
     */
    private int textSize;

    /**
     * 文本颜色
     */
    private int textColor;

    /**
     * 背景颜色
     */
    private int backgroundColor;

    /**
     * 边框颜色
     */
    private int strokeColor;

    /**
     * 文本宽度
     */
    private int textWidth;

    /**
     * 距离左边大小
     */
    private int leftMargin;

    /**
     * 文本的水平内间距
     */
    private int horizontalPadding;

    /**
     * 文本的垂直内间距
     */
    private int halfHeight;

    public TagSpan(int textSize, int textColor, int backgroundColor,
                   int strokeColor, int leftMargin, int horizontalPadding, int halfHeight) {
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.leftMargin = leftMargin;
        this.horizontalPadding = horizontalPadding;
        this.halfHeight = halfHeight;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence textSequence = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        textWidth = (int) textPaint.measureText(textSequence.toString());
        // The width is the left margin, the text, one horizontal padding and 2 extra pixels. fm is
        // left unchanged, so the line height stays the paint's own. Example: margin 8, text 30 and
        // padding 4 give 44.
        return textWidth + leftMargin + horizontalPadding + 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence textSequence = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        float tf = 1f;
        textPaint.setTextAlign(Paint.Align.LEFT);

        int textLeft, rectTop, right, rectBottom;
        textLeft = (int) (x + leftMargin); // 文本左起始位置
        right = textLeft + textWidth + horizontalPadding; // 背景右边位置

        // Baseline is top plus half of (line height minus ascent), with ascent negative and integer
        // division. Top 0, bottom 40, ascent -20 gives 0 + (40+20)/2 = 30.
        float centerOffset = top + (bottom - top - fm.ascent) / 2; // 文本基线位置
        float baseOffset = fm.ascent * tf; // 调整文本在Y轴的位置

        // The box runs from halfHeight above the ascent line down to halfHeight below the
        // baseline. With baseline 30, ascent -20 and halfHeight 4, it runs from 6 to 34.
        rectTop = (int) (centerOffset + baseOffset - halfHeight); // 上偏移
        rectBottom = (int) (centerOffset + halfHeight); // 下偏移

        RectF rec = new RectF();
        // The box starts one padding to the left of the text, inside the left margin. With x 0,
        // margin 8, padding 4 and text width 30, it covers 4 to 42.
        rec.left = textLeft - horizontalPadding;
        rec.right = right;
        rec.top = rectTop;
        rec.bottom = rectBottom;

        // The caller's paint is changed here. The fill is drawn first, then the border is stroked
        // over it, then the text goes on top, and the style is set back to fill at the end.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rec, 1f, 1f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(1);
        canvas.drawRoundRect(rec, 1f, 1f, paint);

        paint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        canvas.drawText(textSequence.toString(), textLeft, centerOffset, textPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }
}
