/*
 * Holds one shared constant, the largest dish price as a float.
 */
package com.sankuai.erp.component.bosshd.dish.constant;

public class DishConstants {


    public static final float MAX_PRICE = 99999.99f;
}
