/*
 * Lays out cell text with StaticLayout at a fixed width, using the table's content style plus an
 * optional color override. The height is the bottom of the last line kept, where at most maxLines
 * lines are kept. draw builds the same layout from the cell's value, centers the text block in the
 * cell rect and clips off lines beyond maxLines.
 */
package com.sankuai.erp.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 文本单元格：固定宽度，超出折行，最多 maxLines 行
 */
public class TextDrawFormat<T> implements IDrawFormat<T> {

    private final int width;
    private final int maxLines;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A null value keeps whatever color the content style gives.
     */
    private Integer textColor;

    public TextDrawFormat(int width, int maxLines) {
        this.width = width;
        this.maxLines = maxLines;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private TextPaint preparePaint(TableConfig config) {
        // The content style's fillPaint runs first on the shared paint, then the override color,
        // so the override wins.
        config.getContentStyle().fillPaint(textPaint);
        if (textColor != null) {
            textPaint.setColor(textColor);
        }
        return textPaint;
    }

    private StaticLayout layout(String text, TableConfig config) {
        TextPaint paint = preparePaint(config);
        Layout.Alignment alignment;
        // Converts the paint's alignment to a layout alignment: LEFT becomes NORMAL, RIGHT becomes
        // OPPOSITE, and anything else becomes CENTER.
        switch (paint.getTextAlign()) {
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        // The paint's own alignment is reset to LEFT so that alignment is applied only once, by
        // the layout.
        paint.setTextAlign(Paint.Align.LEFT);
        // A zero or negative width is raised to 1, and null text is laid out as "".
        return new StaticLayout(text == null ? "" : text, paint, Math.max(1, width), alignment, 1f, 0f, false);
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        // The width is the same for every row, whatever its content.
        return width;
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        StaticLayout layout = layout(column.format(position), config);
        // Example: text that wraps to 5 lines with maxLines 3 measures to the bottom of line index
        // 2. A maxLines of 0 or less gives height 0.
        int lines = Math.min(layout.getLineCount(), maxLines);
        return lines <= 0 ? 0 : layout.getLineBottom(lines - 1);
    }

    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        String text = cellInfo.value;
        // Empty text is skipped. Measurement uses column.format(position), while drawing uses
        // cellInfo.value.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        StaticLayout layout = layout(text, config);
        int lines = Math.min(layout.getLineCount(), maxLines);
        int height = lines <= 0 ? 0 : layout.getLineBottom(lines - 1);
        canvas.save();
        // The clip bottom equals the bottom of the centered block: for a rect height of 100 and a
        // text height of 40, the text starts 30 below the top and the clip ends 70 below it.
        canvas.clipRect(rect.left, rect.top, rect.right, rect.top + (rect.height() + height) / 2);
        // Horizontal centering moves the fixed-width layout by half the spare width, and alignment
        // within that width comes from the layout.
        canvas.translate(rect.left + (rect.width() - width) / 2f, rect.top + (rect.height() - height) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
