/*
 * Reads the saved UnionId from the app's default SharedPreferences under the "uuid" key. A single
 * lazily created instance keeps the preferences handle, so only the context passed on the first
 * getInstance call is used and later contexts are ignored.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 已保存的 UnionId：UnionIdHelper.saveUnionId 写在默认偏好设置的 "uuid" 下，下次启动先从这里取
 */
final class UnionIdStore {

    private static final String KEY_UUID = "uuid";

    /**
     * volatile makes the double-checked creation publish a fully built instance.
     */
    private static volatile UnionIdStore instance;

    private final SharedPreferences preferences;

    private UnionIdStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static UnionIdStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UnionIdStore.class) {
                if (instance == null) {
                    instance = new UnionIdStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 没有保存过时返回空串
     */
    String getUnionId() {
        return preferences.getString(KEY_UUID, "");
    }
}
