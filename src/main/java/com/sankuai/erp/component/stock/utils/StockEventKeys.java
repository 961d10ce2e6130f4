/*
 * Holds eight string constants used as event keys; the private constructor stops instantiation, so
 * the keys are only read as static fields.
 */
package com.sankuai.erp.component.stock.utils;

public final class StockEventKeys {

    private StockEventKeys() {
    }


    public static final String EVENT_KEY_ONE = "c_77s9w4g6";
    public static final String EVENT_KEY_TWO = "b_9jghu7wh";
    public static final String EVENT_KEY_THREE = "b_ugyk84ag";
    public static final String EVENT_KEY_FOUR = "b_510t48lv";
    public static final String EVENT_KEY_FIVE = "b_svzxhik4";
    public static final String EVENT_KEY_SIX = "b_geptgvym";
    public static final String EVENT_KEY_SEVEN = "b_ti8buqil";
    public static final String EVENT_KEY_EIGHT = "b_mx6cj02g";
}
