/*
 * Pairs a dish list with a list of selling-off records, with checks for whether each list is
 * present.
 */
package com.sankuai.erp.domain.bean.vo;

import com.sankuai.erp.domain.dao.DishSellingOff;
import com.sankuai.erp.domain.support.CommonUtils;

import java.util.List;

public class DishOffVO {
    private List<DishVO> dishList;
    private List<DishSellingOff> sellingOffList;

    public List<DishVO> getDishList() {
        return dishList;
    }

    public void setDishList(List<DishVO> dishList) {
        this.dishList = dishList;
    }

    public List<DishSellingOff> getSellingOffList() {
        return sellingOffList;
    }

    public void setSellingOffList(List<DishSellingOff> sellingOffList) {
        this.sellingOffList = sellingOffList;
    }

    /**
     * False for a null or empty list.
     */
    public boolean hasDishList() {
        return !CommonUtils.isAnyCollectionEmpty(dishList);
    }

    /**
     * True for any non-null list, even an empty one, unlike hasDishList.
     */
    public boolean hasOffList() {
        return this.sellingOffList != null;
    }
}
