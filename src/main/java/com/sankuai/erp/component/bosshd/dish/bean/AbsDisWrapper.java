/*
 * A list item that wraps a value of type T in data. isRelatedWaiMai starts false, since the
 * constructor does not set it, and changes only through setRelatedWaiMai.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

/**
 * 菜品列表项的包装，data为被包装的菜品或套餐
 */
public abstract class AbsDisWrapper<T> implements IDishWrapper {
    public T data;
    /**
     * 门店是否关联了外卖
     */
    public boolean isRelatedWaiMai;

    public AbsDisWrapper(T data) {
        this.data = data;
    }

    public void setRelatedWaiMai(boolean relatedWaiMai) {
        isRelatedWaiMai = relatedWaiMai;
    }
}
