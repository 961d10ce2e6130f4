/*
 * Draws a column title, optionally followed by an icon, so that the text and icon together sit
 * centred in the title rect. Subclasses supply the Context and pick an icon resource per column.
 * measureExtraWidth reports the width the icon adds so a caller can widen the column, and draw
 * lays out the text and then the icon, left to right.
 */
package com.sankuai.erp.widget.form.data.format.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.utils.DrawUtils;

/**
 * 列标题：文字后面可带一个图标（getIconRes 返回 0 表示没有图标）
 */
public abstract class TitleFormatter {

    private final int iconWidth;
    private final int iconHeight;
    private final int iconPadding;

    public TitleFormatter(int iconWidth, int iconHeight, int iconPadding) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.iconPadding = iconPadding;
    }

    protected abstract Context getContext();

    protected abstract int getIconRes(Column column);

    public int measureExtraWidth(Column column) {
        // The icon plus its gap: iconWidth 24 and iconPadding 8 give 32. The result is zero when
        // the column has no icon.
        return getIconRes(column) == 0 ? 0 : iconWidth + iconPadding;
    }

    public void draw(Canvas canvas, Rect rect, Column column, Paint paint) {
        int iconRes = getIconRes(column);
        // Without an icon, or without a Context to load one, the name is drawn across the whole
        // rect using the paint's own alignment.
        if (iconRes == 0 || getContext() == null) {
            DrawUtils.drawText(canvas, paint, rect, 0, column.getColumnName());
            return;
        }
        String name = column.getColumnName();
        float textWidth = paint.measureText(name == null ? "" : name);
        float total = textWidth + iconPadding + iconWidth;
        // The text is drawn left-aligned inside a rect exactly as wide as its measured width, so
        // the icon can follow it directly; the caller's alignment is put back afterwards.
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        // Centres text and icon as one block: for a rect centred at x=200, text 60 wide, padding 8
        // and icon 24, total is 92 and left is 154, so the text ends at 214 and the icon spans 222
        // to 246.
        int left = (int) (rect.centerX() - total / 2);
        Rect textRect = new Rect(left, rect.top, (int) (left + textWidth), rect.bottom);
        DrawUtils.drawText(canvas, paint, textRect, 0, name);
        paint.setTextAlign(align);
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        if (icon != null) {
            int iconLeft = textRect.right + iconPadding;
            // The icon is centred vertically on the title rect, whatever the text height.
            int iconTop = rect.centerY() - iconHeight / 2;
            icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);
            icon.draw(canvas);
        }
    }
}
