/*
 * Contract for sizing and painting one cell: measureWidth and measureHeight size the cell for a
 * row position, draw paints a CellInfo into a Rect, and stop is a no-op unless overridden.
 */
package com.sankuai.erp.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 单元格的测量与绘制
 */
public interface IDrawFormat<T> {

    int measureWidth(Column<T> column, int position, TableConfig config);

    int measureHeight(Column<T> column, int position, TableConfig config);

    void draw(Canvas canvas, Rect rect, CellInfo<T> cellInfo, TableConfig config);

    /**
     * 表格释放时调用
     */
    default void stop(TableConfig config) {
    }
}
