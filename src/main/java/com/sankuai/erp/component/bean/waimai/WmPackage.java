/*
 * Named bag that holds its dishes in an ArrayList, which starts out null.
 */
package com.sankuai.erp.component.bean.waimai;

import java.util.ArrayList;

import lombok.Data;

/**
 * 外卖口袋: 同一口袋的菜品
 */
@Data
public class WmPackage {
    private String packageName;
    private ArrayList<WmDishes> dishes;
}
