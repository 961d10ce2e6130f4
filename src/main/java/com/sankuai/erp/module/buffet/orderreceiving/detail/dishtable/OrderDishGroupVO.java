/*
 * Lombok-generated accessors hold one dish group, a type code from 1 to 4 and its dishes, which
 * BaseDishTableRowItem reads to pick the padding and the first dish to bind.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class OrderDishGroupVO {
    /**
     * 1.单点
     * 2.套餐
     * 3.其他
     * 4.非主食
     */
    public static final int GTYPE_SINGLE_DISH = 1;
    public static final int GTYPE_COMBO = 2;
    public static final int GTYPE_OTHER_DISH = 3;
    public static final int GTYPE_NON_STAPLE_DISH = 4;

    //类别
    private int groupType;
    //菜品数组
    private List<OrderDishVO> dishList;
}
