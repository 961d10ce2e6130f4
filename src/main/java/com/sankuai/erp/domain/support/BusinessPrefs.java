/*
 * Reads and writes simple key-value settings in Android SharedPreferences, kept in a separate file
 * for each store and tenant. Every get and put call looks the file up again from the current POI
 * and tenant ids in UserCenter. Values written under one store and tenant therefore stop being
 * visible once the current ids change.
 */
package com.sankuai.erp.domain.support;

import android.content.SharedPreferences;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.BaseApplication;

import java.text.MessageFormat;

/**
 * 处理SP
 *
 * 本地存储数据的时候以门店+租户为标示
 */
public class BusinessPrefs {

    private static SharedPreferences getPrefs() {
        // The ids become strings before formatting so MessageFormat inserts them verbatim; a
        // number argument would get digit grouping, e.g. "1,234". POI 12 and tenant 34 give the
        // file "12_34_business", opened in mode 0 (private).
        String poiId = String.valueOf(UserCenter.INSTANCE.getCurrentPoiId());
        String tenant = String.valueOf(UserCenter.INSTANCE.getCurrentTenantId());
        String preferencesName = MessageFormat.format("{0}_{1}_business", poiId, tenant);
        return BaseApplication.getInstance().getSharedPreferences(preferencesName, 0x0000);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so it
        // reports no failure; the other put methods do the same.
        getPrefs().edit().putString(key, value).apply();
    }
    public static String getString(String key, String value) {
        return getPrefs().getString(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }
}
