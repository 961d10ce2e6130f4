/*
 * Lets cell formats be written against FormConfig while still meeting the TableConfig-based
 * IDrawFormat contract. Each default bridge downcasts its TableConfig to FormConfig and forwards
 * the call to the matching FormConfig overload, and stop forwards to release. Implementers provide
 * only the four FormConfig methods. If the config passed in is not a FormConfig, the cast throws
 * ClassCastException.
 */
package com.sankuai.erp.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.erp.widget.form.core.FormConfig;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 以 FormConfig 测量与绘制的单元格格式；表格的配置总是 FormConfig
 */
public interface DrawFormat<T> extends IDrawFormat<T> {

    int measureWidth(Column<T> column, int position, FormConfig config);

    int measureHeight(Column<T> column, int position, FormConfig config);

    void draw(Canvas canvas, Rect rect, CellInfo<T> cellInfo, FormConfig config);

    void release(FormConfig config);

    @Override
    default int measureWidth(Column<T> column, int position, TableConfig config) {
        return measureWidth(column, position, (FormConfig) config);
    }

    @Override
    default int measureHeight(Column<T> column, int position, TableConfig config) {
        return measureHeight(column, position, (FormConfig) config);
    }

    @Override
    default void draw(Canvas canvas, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        draw(canvas, rect, cellInfo, (FormConfig) config);
    }

    @Override
    default void stop(TableConfig config) {
        release((FormConfig) config);
    }
}
