/*
 * Holds the integer codes, -1 sentinels and Chinese display strings shared by the dish-editing
 * code; the package-private ones are visible only inside this package, the public ones outside it
 * too.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

public class DishModifyConstants {


    static final int STATUS_ON = 1;
    static final int STATUS_OFF = 3;
    static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;
    static final int TYPE_THREE = 3;
    static final int MODE_ONE = 1;
    static final int MODE_TWO = 2;
    static final int WEEKDAY_MAX = 3;
    static final String WEEKDAY_IDS = "2,3";
    static final String PARTY_PORTION = "份";
    static final String PUBLIC_WEIGHT = "公斤";
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * Both sentinels are -1, which stays apart from a zero value or id.
     */
    public static final int NO_VALUE = -1;
    public static final int NO_ID = -1;
    /**
     * 删除范围
     */
    public static final int SCOPE_ONE = 1;
    public static final int SCOPE_TWO = 2;
    public static final int SCOPE_THREE = 3;

    /**
     * These keys are the Chinese labels for dish image, name, taste and description.
     */
    public static final String KEY_DISH_IMAGE = "菜品图片";
    public static final String KEY_DISH_NAME = "菜品名称";
    public static final String KEY_DISH_TASTE = "菜品口味";
    public static final String KEY_DISH_DESC = "菜品描述";


    public static final String KEY_SALE_COUNT = "起售份数";


    static final int STATE_ONE = 1;
    static final int STATE_TWO = 2;
}
