/*
 * Small static helpers that turn strings or boxed values into primitives, format decimals, read a
 * JSON string map and shorten text. Each one falls back to a default or an empty result rather
 * than failing for the common bad inputs.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 可复用的、与界面无关的解析方法
 */

public class ParseUtils {
    /**
     * Integer.parseInt throws for null, blank or non-numeric text such as "12a", and each of those
     * returns defaultInt.
     */
    public static int parseIntOrDefault(String str, int defaultInt){
        try{
            return Integer.parseInt(str);
        }catch (Exception exception){
            return defaultInt;
        }
    }

    public static int unboxIntOrDefault(Integer integer, int defaultInt){
        return (integer != null)?integer.intValue():defaultInt;
    }
    public static boolean parseBooleanOrDefault(String str, boolean valueDefault) {
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception exception) {
            return valueDefault;
        }
    }
    /**
     * Goes through double, then restores the original scale with half-up rounding and drops
     * trailing zeros. So 12.50 gives "12.5", and 100 gives "100" because toPlainString avoids the
     * "1E+2" form.
     */
    public static String formatDecimal(BigDecimal price) {
        BigDecimal priceDouble = new BigDecimal(price.doubleValue());
        BigDecimal priceTmp = priceDouble.setScale(price.scale(), RoundingMode.HALF_UP);
        return priceTmp.stripTrailingZeros().toPlainString();
    }

    //只能解析string:string类型的map
    public static Map<String, String> parseStringMap(String jsonStr) {
        // Malformed JSON returns a new empty HashMap. Only JsonSyntaxException is caught, so any
        // other failure reaches the caller.
        try {
            return new Gson().fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            return new HashMap<>();
        }
    }

    /**
     * Keeps at most 10 UTF-16 chars. A 12-char "abcdefghijkl" becomes "abcdefghij…", a 10-char
     * string is returned unchanged, and null becomes "".
     */
    public static String truncateText(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }

        if(text.length() <= 10) {
            return text;
        }

        return text.substring(0, 10) + "…";
    }
}
