/*
 * Wraps a list of selling-off entries sent to the server when saving, and derives a status from it
 * at construction: a null or empty list means delete, any other list means update.
 */
package com.sankuai.erp.component.stock.bean;

import com.sankuai.erp.framework.util.CollectionUtils;

import lombok.Getter;

import java.util.Collection;
import java.util.List;

/**
 * 保存沽清列表时发送到服务器的对象，列表为空时为删除状态
 */
public class SellingOffTO {
    private static final int UPDATE_STATUS = 1;
    private static final int DELETE_STATUS = 2;
    @Getter
    private List<DishSellingOff> toSaveSellingOffList;
    private int status;

    public SellingOffTO(List<DishSellingOff> toSaveSellingOffList) {
        this.toSaveSellingOffList = toSaveSellingOffList;
        // Status is computed once here, so later changes to the list's contents do not change it;
        // an empty list stays DELETE_STATUS (2).
        if (CollectionUtils.isEmpty((Collection) toSaveSellingOffList)) {
            status = DELETE_STATUS;
        } else {
            status = UPDATE_STATUS;
        }
    }

    @Override
    public String toString() {
        // Only the list is printed; status is left out.
        return "SellingOffTO" + "{" +
               "toSaveSellingOffList=" + toSaveSellingOffList +
               '}';
    }
}
