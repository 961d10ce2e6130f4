/*
 * Callback that maps a column or a cell to a color.
 */
package com.sankuai.erp.widget.form.data.format.bg;

/**
 * 背景色：按列或按单元格给出背景颜色，返回 0 表示不画背景
 */
public interface BackgroundFormat<T> {
    int getBackgroundColor(T t);
}
