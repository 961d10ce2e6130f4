/*
 * Pairs any item with a changeable selected flag, so list code can toggle selection without
 * touching the item itself.
 */
package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 列表项及其选中状态
 */
public class BeanSelectWrapper<T> {
    public boolean isSelect;
    public T data;

    public BeanSelectWrapper(boolean isSelect, T data) {
        this.isSelect = isSelect;
        this.data = data;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
