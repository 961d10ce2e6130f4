/*
 * Single-method callback, so it can be written as a lambda; T ties the row object to the column
 * that formatted its value.
 */
package com.sankuai.erp.widget.form.listener;

import android.graphics.PointF;
import android.graphics.Rect;

import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 单元格点击：所在列、格式化后的文本、该行数据、行号、单元格区域和点击位置
 */
public interface CellClickListener<T> {
    void onClick(Column<T> column, String value, T data, int position, Rect rect, PointF clickPoint);
}
