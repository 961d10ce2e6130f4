/*
 * Describes one table column and caches that column's values for every row. fillData reads each
 * row through getData, which follows the dot-separated fieldName path by reflection, one field per
 * segment. format(int) then turns a cached value into text with the formatter, or with
 * String.valueOf when no formatter is set. fillData must therefore run before format(position) is
 * called, because until then the cache is empty and every position gives "".
 */
package com.sankuai.erp.widget.form.data.column;

import android.graphics.Paint;

import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.listener.CellClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 表格的一列：列名、取值字段（支持 a.b 形式的嵌套字段）、格式化与绘制方式
 */
public class Column<T> {

    private String columnName;
    private String fieldName;
    private ValueFormatter<T> formatter;
    private IDrawFormat<T> drawFormat;
    private Paint.Align textAlign;
    private boolean fixed;
    /**
     * Columns start out clickable.
     */
    private boolean clickable = true;
    private CellClickListener<T> onCellClickListener;
    /**
     * getDatas returns this live list, and fillData clears and refills it.
     */
    private final List<T> datas = new ArrayList<>();

    /**
     * fieldName may be null, in which case getData yields null for every row.
     */
    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public Column(String columnName, String fieldName, ValueFormatter<T> formatter) {
        this(columnName, fieldName);
        this.formatter = formatter;
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this(columnName, fieldName);
        this.drawFormat = drawFormat;
    }

    public Column(String columnName, String fieldName, ValueFormatter<T> formatter, IDrawFormat<T> drawFormat) {
        this(columnName, fieldName);
        this.formatter = formatter;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ValueFormatter<T> getFormatter() {
        return formatter;
    }

    public void setFormatter(ValueFormatter<T> formatter) {
        this.formatter = formatter;
    }

    public IDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(IDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public void setAlign(Paint.Align align) {
        setTextAlign(align);
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * 不可点击的列不回调 CellClickListener
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public CellClickListener<T> getOnCellClickListener() {
        return onCellClickListener;
    }

    public void setOnCellClickListener(CellClickListener<T> listener) {
        this.onCellClickListener = listener;
    }

    public void setOnColumnItemClickListener(CellClickListener<T> listener) {
        setOnCellClickListener(listener);
    }

    public void setCellClickListener(CellClickListener<T> listener) {
        setOnCellClickListener(listener);
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * 从每一行数据中按字段名取出本列的值
     */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        // Clearing first makes repeated calls replace the cache rather than append to it. A null
        // list leaves the cache empty.
        datas.clear();
        if (rows == null) {
            return;
        }
        for (Object row : rows) {
            // The cast to T is unchecked under erasure, so a wrong value type is not caught here
            // but only later, where the value is used as T.
            datas.add((T) getData(row));
        }
    }

    /**
     * Example: with fieldName "shop.name" this reads row.shop, then shop.name. If shop is null, or
     * any segment names no field, the result is null.
     */
    public Object getData(Object row) {
        if (row == null || fieldName == null) {
            return null;
        }
        Object value = row;
        // split takes a regex, so the dot is escaped to match a literal ".".
        for (String name : fieldName.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = readField(value, name);
        }
        return value;
    }

    /**
     * Searches the runtime class and then each superclass, stopping before Object, so inherited
     * private fields are found as well. A missing name or an access failure yields null instead of
     * throwing.
     */
    private static Object readField(Object target, String name) {
        Class<?> cls = target.getClass();
        while (cls != null && cls != Object.class) {
            try {
                Field field = cls.getDeclaredField(name);
                // Lets private fields be read.
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 第 position 行的展示文本
     */
    public String format(int position) {
        // Out-of-range positions return "" without consulting the formatter.
        if (position < 0 || position >= datas.size()) {
            return "";
        }
        return format(datas.get(position));
    }

    public String format(T t) {
        // The formatter is also given null values, so it must handle them itself; without a
        // formatter, null becomes "".
        if (formatter != null) {
            return formatter.format(t);
        }
        return t == null ? "" : String.valueOf(t);
    }
}
