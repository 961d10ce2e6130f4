/*
 * Parameter key strings for a category id, a category name and a dish id.
 */
package com.sankuai.erp.dish.constants;

/**
 * 菜品相关参数键：分类id、分类名称、菜品id
 */
public class DishIntentKeys {

    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String DISH_ID = "dishId";
}
