/*
 * Draws one piece of text centered in form cells of a fixed measured size. Text set through
 * setText overrides each cell's own data for every cell using this format. After release, draw
 * does nothing.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.FormConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.DrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

/**
 * 显示文本的表格控件
 */

public class TextCellFormat implements DrawFormat<String> {
    private int width;
    private int height;
    private boolean disabled;

    private TextPaint textPaint;
    private String text;

    public TextCellFormat(int width, int height) {
        this.width = width;
        this.height = height;

        // These resource lookups need the context that ResourceUtils reads.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ResourceUtils.getColor(R.color.widgetTitleColor));
        textPaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
    }

    /**
     * The paint is shared by every cell drawn with this format, so a new color applies to all of
     * them on the next draw.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int measureWidth(Column<String> column, int i, FormConfig state) {
        // Every column and row gets the constructor's size; the column and index arguments are
        // ignored.
        return width;
    }

    @Override
    public int measureHeight(Column<String> column, int i, FormConfig state) {
        return height;
    }

    @Override
    public void draw(Canvas canvas, Rect contentRect, CellInfo<String> cell, FormConfig state) {
        if (isDisabled()) {
            return;
        }

        // Fallback order is non-empty override text, then cell.data, then an empty string, so null
        // never reaches drawText.
        String drawText = TextUtils.isEmpty(text) ? cell.data : text;
        drawText = TextUtils.isEmpty(drawText) ? "" : drawText;
        DrawUtils.drawText(canvas, textPaint, contentRect, 0, drawText);
    }

    protected boolean isDisabled() {
        return disabled;
    }

    @Override
    public void release(FormConfig state) {
        // No code here clears the flag, so a released format stays blank.
        disabled = true;
    }
}
