/*
 * Grid format that draws only three things: a bottom line under each column title, the right and
 * bottom edges of each content cell, and a rounded outer border; every other hook draws nothing.
 * Each drawing method first sets the given paint to stroke with lineWidth but never sets its
 * color, so the color comes from the caller's paint. One Path and one RectF are reused, and each
 * is reset at the start of every call.
 */
package com.sankuai.erp.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.grid.GridFormat;

/**
 * 网格线：单元格画右边和下边，表格外框为圆角矩形
 */
public class DrawLineFormat implements GridFormat {

    /**
     * Used as both the x and the y corner radius of the outer border.
     */
    private final int radius;
    private final int lineWidth;
    private final Path path = new Path();
    private final RectF borderRect = new RectF();

    public DrawLineFormat(int radius, int lineWidth) {
        this.radius = radius;
        this.lineWidth = lineWidth;
    }

    private void preparePaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void drawTitleGrid(Canvas canvas, Rect rect, Paint paint) {
    }

    @Override
    public void drawColumnTitleGrid(Canvas canvas, Rect rect, Column column, int columnIndex, Paint paint) {
        preparePaint(paint);
        // Rewinding clears the previous call's segments before new ones are added.
        path.rewind();
        path.moveTo(rect.left, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawTableBorderGrid(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
        preparePaint(paint);
        // A stroke is centered on its path, so insetting by half the width keeps the whole border
        // inside the bounds. Example: with lineWidth 2 and left 0, the path runs at x=1 and the
        // stroke covers 0..2.
        float half = lineWidth / 2f;
        borderRect.set(left + half, top + half, right - half, bottom - half);
        canvas.drawRoundRect(borderRect, radius, radius, paint);
    }

    @Override
    public void drawXSequenceGrid(Canvas canvas, int position, Rect rect, Paint paint) {
    }

    @Override
    public void drawYSequenceGrid(Canvas canvas, int position, Rect rect, Paint paint) {
    }

    @Override
    public void drawCountGrid(Canvas canvas, int position, Rect rect, Column column, Paint paint) {
    }

    @Override
    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        // Only the right and bottom edges are drawn, so where cells tile, each cell's left and top
        // lines come from its neighbours and the outer border.
        preparePaint(paint);
        path.rewind();
        path.moveTo(rect.right, rect.top);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.left, rect.bottom);
        canvas.drawPath(path, paint);
    }
}
