/*
 * Parses decimal int strings, treating null or empty as 0.
 */
package com.sankuai.erp.waimai.platform.util;

import android.text.TextUtils;

/**
 * int参数解析
 */
public class IntParser {

    public static int parseInt(String intStr) {
        // Non-numeric text such as "12a" throws NumberFormatException.
        return TextUtils.isEmpty(intStr) ? 0 : Integer.valueOf(intStr);
    }
}
