package com.sankuai.erp.widget.dialog;

/**
 * 对应弹窗的构造器
 */
public interface Creator<T> {
    /**
     * 构造对应的弹窗
     */
    T build(DialogBuilder builder);
}
