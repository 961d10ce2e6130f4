/*
 * Small preference and lookup helpers for printing: boolean flags kept in the app's default shared
 * preferences, looked up anew through AppContext on each call, plus name lookups for print action
 * codes and printer brands.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.sdk.config.AppContext;

/**
 * 预设自定义值
 */
public class PrintPreferences {

    public static final String PRINT_CODE_PREF_KEY = "sp_print_print_code";

    /**
     * Linear scan of PrintActionEnum; the first entry with the code wins and an unknown code
     * yields an empty string.
     */
    public static String getPrintActionName(int code) {
        String actionName = "";
        for (PrintActionEnum printActionEnum : PrintActionEnum.values()) {
            if (printActionEnum.getCode() == code) {
                actionName = printActionEnum.getName();
                break;
            }
        }

        return actionName;
    }

    public static void setPrintCodeEnabled(boolean enabled) {
        putBoolean(PRINT_CODE_PREF_KEY, enabled);
    }

    /**
     * Reads false until setPrintCodeEnabled has stored a value.
     */
    public static boolean isPrintCodeEnabled() {
        return getBoolean(PRINT_CODE_PREF_KEY, false);
    }

    /**
     * 返回打印机品牌
     */
    public static String getPrinterBrand(String brand) {

        // The brand label depends only on whether the string contains that fixed substring; null
        // or empty input falls to the generic label.
        if (TextUtils.isEmpty(brand) || !brand.contains("/26728")) {
            return "其他";
        }
        return "佳博";
    }

    private static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getDefaultPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getDefaultPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putBooleanIfKeyNotNull(@NonNull String key, boolean value) {
        if (key == null) {
            return;
        }
        getDefaultPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A null key reads as false, while a key never written reads as true.
     */
    public static boolean getBooleanDefaultTrue(@NonNull String key) {
        if (key == null) {
            return false;
        }
        return getDefaultPreferences().getBoolean(key, true);
    }
}
