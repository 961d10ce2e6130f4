/*
 * Limits the shown rows to one page of the full list, where each page is pageSize rows long and
 * pages are numbered from 0. setPageSize and setCurrentPage keep currentPage within the page
 * count. getShowData slices the underlying list again on every call.
 */
package com.sankuai.erp.widget.form.data.table;

import com.sankuai.erp.widget.form.data.column.Column;

import java.util.List;

/**
 * 分页的表格数据：只展示当前页（从 0 开始）的行
 */
public class PageTableData<T> extends TableData<T> {

    /**
     * Integer.MAX_VALUE means no paging: the whole list is one page.
     */
    private int pageSize = Integer.MAX_VALUE;
    private int currentPage;

    public PageTableData(String tableName, List<T> t, List<Column> columns) {
        super(tableName, t, columns);
    }

    public PageTableData(String tableName, List<T> t, Column... columns) {
        super(tableName, t, columns);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // Non-positive sizes turn paging off, and the current page is clamped again because the
        // page count may have shrunk.
        this.pageSize = pageSize <= 0 ? Integer.MAX_VALUE : pageSize;
        setCurrentPage(currentPage);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        int max = getTotalPage() - 1;
        // Clamps into 0..totalPage-1: with 25 rows and pageSize 10 there are 3 pages, so 7 becomes
        // 2 and -1 becomes 0.
        this.currentPage = Math.max(0, Math.min(currentPage, max));
    }

    public int getTotalPage() {
        int size = getT().size();
        // An empty list still counts as one page, so page 0 stays valid.
        if (size == 0) {
            return 1;
        }
        return (int) Math.ceil(size / (double) pageSize);
    }

    public int getPageCount() {
        return getTotalPage();
    }

    @Override
    public List<T> getShowData() {
        List<T> all = getT();
        int from = (int) Math.min((long) currentPage * pageSize, all.size());
        // Long arithmetic keeps from + pageSize from overflowing when pageSize is MAX_VALUE. Both
        // ends are capped at the list size, so a page past the end after the rows shrink yields an
        // empty list.
        int to = (int) Math.min((long) from + pageSize, all.size());
        // subList returns a view, so structural changes to the full list invalidate the returned
        // slice.
        return all.subList(from, to);
    }
}
