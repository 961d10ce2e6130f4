/*
 * Declares the drawing hooks for a table's grid lines, one per table region: title, column titles,
 * outer border, the two sequence strips, count row and content cells. Each hook is given the
 * Canvas, the region's bounds and the Paint to draw with.
 */
package com.sankuai.erp.widget.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 表格网格线的绘制
 */
public interface GridFormat {

    void drawTitleGrid(Canvas canvas, Rect rect, Paint paint);

    void drawColumnTitleGrid(Canvas canvas, Rect rect, Column column, int columnIndex, Paint paint);

    void drawTableBorderGrid(Canvas canvas, int left, int top, int right, int bottom, Paint paint);

    void drawXSequenceGrid(Canvas canvas, int position, Rect rect, Paint paint);

    void drawYSequenceGrid(Canvas canvas, int position, Rect rect, Paint paint);

    void drawCountGrid(Canvas canvas, int position, Rect rect, Column column, Paint paint);

    /**
     * col and row give the cell's position, and cellInfo is passed alongside so an implementation
     * can choose lines per cell.
     */
    void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint);
}
