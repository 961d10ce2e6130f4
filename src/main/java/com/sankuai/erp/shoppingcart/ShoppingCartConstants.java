/*
 * Two int codes for the ordering mode: single (1) and multi (2).
 */
package com.sankuai.erp.shoppingcart;

public class ShoppingCartConstants {

    /**
     * 切换单人多菜点菜模式
     * 操作的对象是单个菜品
     */
    public static final int MODE_SINGLE = 1;

    /**
     * 切换多人多菜点菜模式
     * 操作的对象是多个菜品
     */
    public static final int MODE_MULTI= 2;

}
