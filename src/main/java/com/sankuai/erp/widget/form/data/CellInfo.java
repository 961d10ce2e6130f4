/*
 * Mutable holder for one cell's column, position, raw data and display text; set overwrites all
 * five fields, so one instance can be reused from cell to cell.
 */
package com.sankuai.erp.widget.form.data;

import com.sankuai.erp.widget.form.data.column.Column;

/**
 * 单元格信息：所在列、行号、列号、原始数据和格式化后的文本
 */
public class CellInfo<T> {
    /**
     * 单元格的原始数据
     */
    public T data;
    public int row;
    public int col;
    public Column<T> column;
    /**
     * 格式化后的文本
     */
    public String value;

    /**
     * The col argument comes before row here.
     */
    public void set(Column<T> column, T data, String value, int col, int row) {
        this.column = column;
        this.data = data;
        this.value = value;
        this.col = col;
        this.row = row;
    }
}
