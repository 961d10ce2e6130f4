/*
 * Custom View that draws a table from TableData. computeSize fills each Column from the shown rows
 * and measures column widths, row heights and the two title heights. onMeasure sums those sizes,
 * onDraw paints the table title, the column titles and then the cells row by row, and a short tap
 * is mapped back through the same arrays to a column or cell listener. These arrays are the state
 * shared by measuring, drawing and hit testing, so notifyDataChanged must run after data or config
 * changes. A merged range is painted once at its start cell, spanning its columns and rows.
 */
package com.sankuai.erp.widget.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.column.ColumnInfo;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.data.format.grid.GridFormat;
import com.sankuai.erp.widget.form.data.format.title.TitleFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;
import com.sankuai.erp.widget.form.listener.OnColumnClickListener;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

/**
 * 表格控件：表名、列标题和内容行，按列的格式测量与绘制，点击交给列的 CellClickListener
 */
public class SmartTable<T> extends View {

    /**
     * One config for the view's lifetime. getConfig hands it out for edits, which take effect only
     * after notifyDataChanged. onSizeChanged may also write minTableWidth into it.
     */
    private final FormConfig config = new FormConfig();
    private TableData<T> tableData;
    private OnColumnClickListener onColumnClickListener;

    /**
     * Empty until computed, so measuring and drawing before any data gives a zero-sized table.
     */
    private int[] columnWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int tableTitleHeight;
    private int columnTitleHeight;
    private final Rect rect = new Rect();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    /**
     * A single instance, overwritten for each cell during drawing, so formats and backgrounds must
     * not keep a reference to it.
     */
    private final CellInfo<Object> cellInfo = new CellInfo<>();
    /**
     * Touch-down position, compared on touch-up to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /**
     * Null is accepted. It clears the computed sizes, and drawing and clicks do nothing.
     */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        notifyDataChanged();
    }

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.onColumnClickListener = listener;
    }

    /**
     * 数据或配置改变后重新测量与绘制
     */
    public void notifyDataChanged() {
        // Sizes are recomputed first so the layout pass requested next measures the new values.
        computeSize();
        requestLayout();
        invalidate();
    }

    /**
     * 释放各列的绘制格式
     */
    public void release() {
        // Gives each column's draw format a chance to stop, passing the shared config. Without
        // data there is nothing to stop.
        if (tableData == null) {
            return;
        }
        for (Column column : tableData.getColumns()) {
            if (column.getDrawFormat() != null) {
                column.getDrawFormat().stop(config);
            }
        }
    }

    /**
     * Only stops the formats. The table data stays attached.
     */
    public void onDestroy() {
        release();
    }

    /**
     * Null when there is no table data, and the callers treat null as zero rows.
     */
    private List<T> rows() {
        return tableData == null ? null : tableData.getShowData();
    }

    @SuppressWarnings("unchecked")
    private void computeSize() {
        // Without data the sizes are reset, so the view measures only its padding.
        if (tableData == null) {
            columnWidths = new int[0];
            rowHeights = new int[0];
            return;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = rows();
        int rowCount = rows == null ? 0 : rows.size();
        for (Column column : columns) {
            // Columns are filled from the rows before measuring, because the loops below read each
            // column's values by row index.
            column.fillData(rows);
        }
        // One Paint is restyled for each part in turn: column-title style for the title widths,
        // table-title style for its height, then content style for cells. The measurements depend
        // on this order.
        Paint paint = config.getPaint();
        columnWidths = new int[columns.size()];
        rowHeights = new int[rowCount];
        config.getColumnTitleStyle().fillPaint(paint);
        int titleTextHeight = DrawUtils.getTextHeight(paint);
        TitleFormatter titleFormatter = tableData.getTitleFormatter();
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            String name = column.getColumnName();
            // Title width is its text plus padding on both sides. A null name measures as an empty
            // string.
            int width = (int) paint.measureText(name == null ? "" : name) + 2 * config.getColumnTitleHorizontalPadding();
            if (titleFormatter != null) {
                width += titleFormatter.measureExtraWidth(column);
            }
            columnWidths[c] = width;
        }
        // 0 when column titles are hidden. Drawing and click handling then skip that band.
        columnTitleHeight = config.isShowColumnTitle() ? titleTextHeight + 2 * config.getColumnTitleVerticalPadding() : 0;
        config.getTableTitleStyle().fillPaint(paint);
        tableTitleHeight = config.isShowTableTitle() ? DrawUtils.getTextHeight(paint) + 2 * config.getVerticalPadding() : 0;
        config.getContentStyle().fillPaint(paint);
        int contentTextHeight = DrawUtils.getTextHeight(paint);
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            IDrawFormat format = column.getDrawFormat();
            for (int r = 0; r < rowCount; r++) {
                int w;
                int h;
                if (format != null) {
                    w = format.measureWidth(column, r, config);
                    h = format.measureHeight(column, r, config);
                } else {
                    w = (int) paint.measureText(column.format(r));
                    h = contentTextHeight;
                }
                // A column is as wide as its widest title or cell plus padding, and a row as tall
                // as its tallest cell. With a title width of 60, cells of 40 and 80, and padding
                // 10, the width ends at max(60, 60, 100) = 100.
                columnWidths[c] = Math.max(columnWidths[c], w + 2 * config.getHorizontalPadding());
                rowHeights[r] = Math.max(rowHeights[r], h + 2 * config.getVerticalPadding());
            }
        }
        int total = sum(columnWidths);
        int minWidth = config.getMinTableWidth();
        if (columnWidths.length > 0 && total < minWidth) {
            // Integer division drops the remainder. Widths totalling 290 with a minimum of 300
            // over 3 columns get 3 each, ending at 299.
            int extra = (minWidth - total) / columnWidths.length;
            for (int c = 0; c < columnWidths.length; c++) {
                columnWidths[c] += extra;
            }
        }
    }

    private static int sum(int[] values) {
        int s = 0;
        for (int v : values) {
            s += v;
        }
        return s;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size is content plus padding, then reconciled with the parent's spec by
        // resolveSize.
        int width = sum(columnWidths) + getPaddingLeft() + getPaddingRight();
        int height = tableTitleHeight + columnTitleHeight + sum(rowHeights) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only while minTableWidth is 0 and the view is wider than the content. It stores the
        // inner width as the minimum and recomputes so columns stretch to fill. Once stored, later
        // size changes never redo this.
        if (tableData != null && config.getMinTableWidth() == 0 && sum(columnWidths) < w) {
            config.setMinTableWidth(w - getPaddingLeft() - getPaddingRight());
            computeSize();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = rows();
        Paint paint = config.getPaint();
        // Grid color is read from config on each draw, so config color changes apply at the next
        // invalidate.
        gridPaint.setColor(config.getLineColor());
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left + sum(columnWidths);
        if (tableTitleHeight > 0) {
            // The table title band spans the summed column widths, not the view width.
            rect.set(left, top, right, top + tableTitleHeight);
            config.getTableTitleStyle().fillPaint(paint);
            DrawUtils.drawText(canvas, paint, rect, 0, tableData.getTableName());
            if (config.getGridFormat() != null) {
                config.getGridFormat().drawTitleGrid(canvas, rect, gridPaint);
            }
            top += tableTitleHeight;
        }
        // Taken after the table title, so the border grid frames the column titles and cells only.
        int tableTop = top;
        if (columnTitleHeight > 0) {
            int x = left;
            GridFormat titleGrid = config.getColumnTitleGridFormat();
            TitleFormatter titleFormatter = tableData.getTitleFormatter();
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                rect.set(x, top, x + columnWidths[c], top + columnTitleHeight);
                BackgroundFormat<Column> bg = config.getColumnTitleBackground();
                // Colour 0 means no background, and drawBackground skips it.
                drawBackground(canvas, rect, bg == null ? 0 : bg.getBackgroundColor(column));
                config.getColumnTitleStyle().fillPaint(paint);
                if (titleFormatter != null) {
                    titleFormatter.draw(canvas, rect, column, paint);
                } else {
                    DrawUtils.drawText(canvas, paint, rect, 0, column.getColumnName());
                }
                if (titleGrid != null) {
                    titleGrid.drawColumnTitleGrid(canvas, rect, column, c, gridPaint);
                }
                x += columnWidths[c];
            }
            top += columnTitleHeight;
        }
        int rowCount = rows == null ? 0 : rows.size();
        int y = top;
        for (int r = 0; r < rowCount; r++) {
            int x = left;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                MergeRange range = findRange(r, c);
                // A cell inside a merge range but not at its start is not painted. x still
                // advances so later columns stay aligned.
                if (range != null && !range.isStart(r, c)) {
                    x += columnWidths[c];
                    continue;
                }
                cellRect(r, c, x, y, range, rect);
                // Reads row r from the column's data, which computeSize filled for every shown
                // row.
                cellInfo.set(column, column.getDatas().get(r), column.format(r), c, r);
                BackgroundFormat<Column> columnBg = config.getColumnBackground();
                // Column background first, then cell background over it, so a non-zero cell color
                // wins.
                drawBackground(canvas, rect, columnBg == null ? 0 : columnBg.getBackgroundColor(column));
                BackgroundFormat<CellInfo> cellBg = config.getContentCellBackground();
                drawBackground(canvas, rect, cellBg == null ? 0 : cellBg.getBackgroundColor(cellInfo));
                drawCell(canvas, column, rect, paint);
                // A configured grid format replaces the default per-cell lines entirely.
                if (config.getGridFormat() != null) {
                    config.getGridFormat().drawContentGrid(canvas, c, r, rect, cellInfo, gridPaint);
                } else {
                    drawDefaultGrid(canvas, rect);
                }
                x += columnWidths[c];
            }
            y += rowHeights[r];
        }
        if (config.getGridFormat() != null) {
            // The bottom edge is y after the last row, so the border fits the drawn content.
            config.getGridFormat().drawTableBorderGrid(canvas, left, tableTop, right, y, gridPaint);
        }
    }

    @SuppressWarnings("unchecked")
    private void drawCell(Canvas canvas, Column column, Rect cellRect, Paint paint) {
        IDrawFormat format = column.getDrawFormat();
        config.getContentStyle().fillPaint(paint);
        // A column alignment overrides the content style's alignment for this cell.
        if (column.getTextAlign() != null) {
            paint.setTextAlign(column.getTextAlign());
        }
        if (format != null) {
            Rect inner = new Rect(cellRect.left + config.getHorizontalPadding(), cellRect.top + config.getVerticalPadding(),
                    cellRect.right - config.getHorizontalPadding(), cellRect.bottom - config.getVerticalPadding());
            format.draw(canvas, inner, cellInfo, config);
        } else {
            DrawUtils.drawText(canvas, paint, cellRect, config.getHorizontalPadding(), cellInfo.value);
        }
    }

    /**
     * Draws only each cell's bottom and right edges, so this path draws no line along the table's
     * top or left side.
     */
    private void drawDefaultGrid(Canvas canvas, Rect cell) {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        if (config.isShowRowLine()) {
            canvas.drawLine(cell.left, cell.bottom, cell.right, cell.bottom, gridPaint);
        }
        if (config.isShowColumnLine()) {
            canvas.drawLine(cell.right, cell.top, cell.right, cell.bottom, gridPaint);
        }
    }

    private void drawBackground(Canvas canvas, Rect area, int color) {
        // 0 is fully transparent in Android's ARGB colors, so painting it would change nothing.
        if (color == 0) {
            return;
        }
        bgPaint.setColor(color);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(area, bgPaint);
    }

    /**
     * Returns the first containing range and scans all ranges for every cell, so cost grows with
     * rows times columns times ranges.
     */
    private MergeRange findRange(int row, int col) {
        for (MergeRange range : tableData.getMergeRanges()) {
            if (range.contains(row, col)) {
                return range;
            }
        }
        return null;
    }

    /**
     * The rect starts at the start cell's position and spans the range's columns and rows, clipped
     * to the arrays. A range over columns 1 to 2 with widths 50 and 70 is 120 wide.
     */
    private void cellRect(int row, int col, int x, int y, MergeRange range, Rect out) {
        int width = columnWidths[col];
        int height = rowHeights[row];
        if (range != null) {
            width = 0;
            for (int c = range.getFirstCol(); c <= range.getLastCol() && c < columnWidths.length; c++) {
                width += columnWidths[c];
            }
            height = 0;
            for (int r = range.getFirstRow(); r <= range.getLastRow() && r < rowHeights.length; r++) {
                height += rowHeights[r];
            }
        }
        out.set(x, y, x + width, y + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event only when data exists is what makes the matching up
                // event arrive here.
                return tableData != null;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 20 pixels of the down point on both axes. Larger moves are
                // ignored.
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    // performClick runs first, so any ordinary click listener and accessibility
                    // handling fire before the cell listeners.
                    performClick();
                    handleClick(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Finds the column by walking widths from the left padding, then either the column-title band
     * or a row by walking heights. Merged ranges are not consulted, so the reported row and column
     * are the ones under the finger.
     */
    @SuppressWarnings("unchecked")
    private void handleClick(float px, float py) {
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        int col = -1;
        int x = getPaddingLeft();
        for (int c = 0; c < columnWidths.length; c++) {
            if (px >= x && px < x + columnWidths[c]) {
                col = c;
                break;
            }
            x += columnWidths[c];
        }
        // Taps left or right of all columns do nothing.
        if (col < 0) {
            return;
        }
        Column column = columns.get(col);
        // Taps in the table title band lie above both the title band and the first row, so they
        // match nothing and do nothing.
        int top = getPaddingTop() + tableTitleHeight;
        if (py >= top && py < top + columnTitleHeight) {
            if (onColumnClickListener != null) {
                onColumnClickListener.onClick(new ColumnInfo(column, col,
                        new Rect(x, top, x + columnWidths[col], top + columnTitleHeight)));
            }
            return;
        }
        int y = top + columnTitleHeight;
        List<T> rows = rows();
        for (int r = 0; r < rowHeights.length; r++) {
            if (py >= y && py < y + rowHeights[r]) {
                CellClickListener listener = column.getOnCellClickListener();
                // A cell listener fires only when the column also reports itself clickable.
                if (listener != null && column.isClickable()) {
                    Rect cell = new Rect(x, y, x + columnWidths[col], y + rowHeights[r]);
                    listener.onClick(column, column.format(r), column.getDatas().get(r), r, cell, new PointF(px, py));
                }
                return;
            }
            y += rowHeights[r];
        }
    }
}
