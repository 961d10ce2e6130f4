/*
 * Request to save sold-out records: the DishSellingOff entries to store and the id of the operator
 * who made the change.
 */
package com.sankuai.erp.domain.bean.to.action;

import java.util.List;

/**
 * 保存沽清的请求体
 */
public class SellingOffTO {

    /**
     * 要保存的沽清记录
     */
    private List<com.sankuai.erp.domain.dao.DishSellingOff> sellingOffs;

    /**
     * This is a primitive long, so an absent operator arrives as 0 rather than null.
     */
    private long operator;

    public List<com.sankuai.erp.domain.dao.DishSellingOff> getSellingOffs() {
        return sellingOffs;
    }

    public void setSellingOffs(List<com.sankuai.erp.domain.dao.DishSellingOff> sellingOffs) {
        this.sellingOffs = sellingOffs;
    }

    public long getOperator() {
        return operator;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }


    @Override
    public String toString() {
        return "SellingOffTO{" + "sellingOffs=" + sellingOffs + ", " + "operator=" + operator + "}";
    }
}
