/*
 * Holds a text size, colour and alignment and copies them into a Paint before drawing. Setters
 * return this so calls can be chained; the defaults are size 28 and centre alignment.
 */
package com.sankuai.erp.widget.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * 文字风格：字号、颜色和对齐方式
 */
public class TextStyle {
    private int textSize = 28;
    private int textColor = Color.parseColor("#333333");
    private Paint.Align align = Paint.Align.CENTER;

    public TextStyle() {
    }

    public TextStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public TextStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public TextStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public TextStyle setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    /**
     * Overwrites the paint's colour, alignment, size and style, so a Paint shared between styles
     * must be refilled before each use. Style is forced to FILL so glyphs are solid.
     */
    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextAlign(align);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
    }
}
