/*
 * Result bean listing the dishes that could not be ordered because they were sold out.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 点菜（下单）结果：已沽清而未能下单的菜品
 */
@Data
@NoArgsConstructor
public class OrderingResultTO implements Serializable {

    /**
     * Null when the mapper finds no such list, since there is no initializer.
     */
    private List<SellingOffDishTO> sellingOffDishes;

    /**
     * 已沽清的菜品
     */
    @Data
    @NoArgsConstructor
    public static class SellingOffDishTO implements Serializable {

        /**
         * Identified by skuId, not by the dishNo that OperationDishItemTO uses.
         */
        private int skuId;

        private String name;

        /**
         * 剩余可售数量
         */
        private double remainNum;
    }
}
