/*
 * One row of a sectioned list. Header rows set isHeader and put a title in header, while data rows
 * carry their value in t.
 */
package com.sankuai.erp.widget.recyclerviewadapter.entity;

/**
 * 分组列表的数据项：分组头（header）或普通数据项（t）
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
