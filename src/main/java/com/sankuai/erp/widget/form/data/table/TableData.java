/*
 * Holds everything a table is drawn from: a name, the row objects, the column definitions,
 * merged-cell ranges and an optional title formatter. getShowData returns the rows to render, and
 * subclasses such as PageTableData override it to narrow them. The row and merge-range lists are
 * replaced by empty lists when given null, while the column list is defaulted only in the
 * constructor.
 */
package com.sankuai.erp.widget.form.data.table;

import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.title.TitleFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表格数据：表名、行数据、列和合并单元格
 */
public class TableData<T> {

    private String tableName;
    private List<T> t;
    private List<Column> columns;
    /**
     * Starts empty, so a table with no merges needs no setup.
     */
    private List<MergeRange> mergeRanges = new ArrayList<>();
    private TitleFormatter titleFormatter;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        // The caller's list is kept rather than copied, so the caller's later changes show up in
        // the table.
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = columns == null ? new ArrayList<Column>() : columns;
    }

    public TableData(String tableName, List<T> t, Column... columns) {
        // The varargs columns are copied into a new ArrayList, so columns can be added later; the
        // fixed-size list from Arrays.asList would not allow that.
        this(tableName, t, new ArrayList<>(Arrays.asList(columns)));
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<T> getT() {
        return t;
    }

    public void setT(List<T> t) {
        this.t = t == null ? new ArrayList<T>() : t;
    }

    /**
     * 当前要展示的行
     */
    public List<T> getShowData() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        // Unlike the constructor, this setter stores null as it is.
        this.columns = columns;
    }

    public List<MergeRange> getMergeRanges() {
        return mergeRanges;
    }

    public void setMergeRanges(List<MergeRange> mergeRanges) {
        this.mergeRanges = mergeRanges == null ? new ArrayList<MergeRange>() : mergeRanges;
    }

    public TitleFormatter getTitleFormatter() {
        return titleFormatter;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
    }
}
