/*
 * Turns a cell value, which may be null, into display text.
 */
package com.sankuai.erp.widget.form.data.format;

/**
 * 把单元格的数据格式化成展示的文本
 */
public interface ValueFormatter<T> {
    String format(T t);
}
