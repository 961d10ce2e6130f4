/*
 * Public-field record of a column title's column, index and area; the constructor stores the given
 * Rect reference.
 */
package com.sankuai.erp.widget.form.data.column;

import android.graphics.Rect;

/**
 * 列标题的信息：所在列、列号和标题区域
 */
public class ColumnInfo {
    public Column column;
    public int index;
    public Rect rect;

    public ColumnInfo(Column column, int index, Rect rect) {
        this.column = column;
        this.index = index;
        this.rect = rect;
    }
}
