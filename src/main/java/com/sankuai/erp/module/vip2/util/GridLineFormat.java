/*
 * Draws cell borders for a form widget. Header cells get a top edge, plus a left edge on the first
 * column or a right edge on the last. Body cells each draw their right and bottom edges, adding
 * left and top only on the first column and row, so shared edges are drawn once. Both passes reuse
 * one 16-float buffer that is zeroed before each cell, and the other grid hooks draw nothing.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.grid.GridFormat;

/**
 * 绘制网格线
 */

public class GridLineFormat implements GridFormat {
    private Paint linePaint;
    /**
     * Holds up to four segments as x0, y0, x1, y1 groups, the layout Canvas.drawLines reads.
     */
    private float[] linePoints;
    private int columnCount;

    public GridLineFormat(int columnCount) {
        // Must equal the table's real column count, or the last header cell never matches
        // columnCount == columnIndex + 1 and gets no right edge.
        this.columnCount = columnCount;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#D7D7D7"));
        linePaint.setStyle(Paint.Style.STROKE);
        // Stroke width comes from a dimension resource, so construction needs the context that
        // ResourceUtils reads.
        linePaint.setStrokeWidth(ResourceUtils.getDimenPixels(R.dimen.yn1));

        linePoints = new float[16];
    }

    @Override
    public void drawTitleGrid(Canvas canvas, Rect contentRect, Paint paint) {
    }

    @Override
    public void drawColumnTitleGrid(Canvas canvas, Rect contentRect, Column column, int columnIndex, Paint paint) {
        // Zeroing first keeps edges written for a previous cell from being drawn again in this
        // one.
        clearLinePoints();
        // 上边框
        linePoints[0] = contentRect.left;
        linePoints[1] = contentRect.top;
        linePoints[2] = contentRect.right;
        linePoints[3] = contentRect.top;

        // 只在第一列有左边框，最后一列有右边框
        if (!(columnIndex != 0 && columnCount != columnIndex + 1)) {
            if (columnIndex == 0) {
                linePoints[4] = contentRect.left;
                linePoints[5] = contentRect.top;
                linePoints[6] = contentRect.left;
                linePoints[7] = contentRect.bottom;
            } else {
                linePoints[4] = contentRect.right;
                linePoints[5] = contentRect.top;
                linePoints[6] = contentRect.right;
                linePoints[7] = contentRect.bottom;
            }
        }
        // Draws with linePaint; the paint passed in by the caller is ignored.
        canvas.drawLines(linePoints, linePaint);

    }

    @Override
    public void drawTableBorderGrid(Canvas canvas, int row, int rowWidth, int contentWidth, int contentHeight, Paint paint) {
    }

    @Override
    public void drawXSequenceGrid(Canvas canvas, int top, Rect cornerContentRect, Paint paint) {

    }

    @Override
    public void drawYSequenceGrid(Canvas canvas, int top, Rect cornerContentRect, Paint paint) {

    }

    @Override
    public void drawCountGrid(Canvas canvas, int row, Rect contentRect, Column column, Paint paint) {
    }

    @Override
    public void drawContentGrid(Canvas canvas, int column, int row, Rect contentRect, CellInfo cell, Paint paint) {
        clearLinePoints();

        // Every cell owns its right and bottom edges; its left and top are the right and bottom of
        // its neighbors.
        linePoints[0] = contentRect.right;
        linePoints[1] = contentRect.top;
        linePoints[2] = contentRect.right;
        linePoints[3] = contentRect.bottom;
        linePoints[4] = contentRect.left;
        linePoints[5] = contentRect.bottom;
        linePoints[6] = contentRect.right;
        linePoints[7] = contentRect.bottom;
        // 第一列有左边框
        if (column == 0) {
            linePoints[8] = contentRect.left;
            linePoints[9] = contentRect.top;
            linePoints[10] = contentRect.left;
            linePoints[11] = contentRect.bottom;
        }
        // 第一行有上边框
        if (row == 0) {
            linePoints[12] = contentRect.left;
            linePoints[13] = contentRect.top;
            linePoints[14] = contentRect.right;
            linePoints[15] = contentRect.top;
        }
        // In a 2x2 table, cell (column 0, row 0) draws all four edges. Column 1, row 0 adds only
        // its top, column 0, row 1 adds only its left, and column 1, row 1 draws just right and
        // bottom.
        canvas.drawLines(linePoints, linePaint);

    }

    private void clearLinePoints() {
        for (int i = 0; i < linePoints.length; i++) {
            linePoints[i] = 0;
        }
    }

}
