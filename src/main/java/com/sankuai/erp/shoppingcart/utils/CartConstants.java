/*
 * Shared keys and a numeric code used by the shopping cart module.
 */
package com.sankuai.erp.shoppingcart.utils;

public class CartConstants {
    public static final String SAVE_DISH_COUNT_KEY = "save_dish_count";
    public static final String CONFIG_UPDATE_KEY = "config_update";
    public static final int CONFIG_CODE = 41038;
}
