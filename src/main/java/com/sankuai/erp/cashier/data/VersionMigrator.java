/*
 * Upgrade bookkeeping for the app preferences, keyed on the version stored under current_version.
 * migrateSettings compares it with the running build: it copies legacy keys into BusinessPrefs,
 * raises the first-run and config-update flags, and records the old and new versions. resetUuid
 * clears all preferences except uuid when the stored version is below 105030. resetUuid must run
 * before migrateSettings stores the new current_version, or its check never sees the old value.
 */
package com.sankuai.erp.cashier.data;

import android.content.SharedPreferences;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.domain.support.BusinessPrefs;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.ObjectUtils;

public class VersionMigrator {
    private static final int VERSION_FIRST_RUN = 2140000;

    private static final int VERSION_LEGACY_LIMIT = 10_500;

    private static final int VERSION_UUID_RESET = 105_030;



    public static void migrateSettings() {
        SharedPreferences sp = CashierComponentHolder.getComponent().getPreferences();
        // A fresh install reads 0, which is below both version limits.
        int oldVersion = sp.getInt("current_version", 0);

        if (oldVersion < VERSION_LEGACY_LIMIT) {
            migratePreference(sp, "user_name", String.class);
            migratePreference(sp, "ALIPAY", Boolean.class);
            migratePreference(sp, "WEIXIN", Boolean.class);
            migratePreference(sp, "MT_MAIDAN", Boolean.class);
            migratePreference(sp, "MT_WAIMAI", Boolean.class);
            migratePreference(sp, "MT_GROUP", Boolean.class);
            migratePreference(sp, "sp_print_print_code", Boolean.class);
        }

        // Example: a stored 105030 with a newer build skips the legacy copy (not below 10500) but
        // sets is_first_time (below 2140000), the flag BaseDataTask.checkAndConsumeFirstRun reads.
        if (oldVersion < VERSION_FIRST_RUN) {
            // 标记为首次启动
            sp.edit().putBoolean("is_first_time", true).apply();
        }

        if (oldVersion != BaseConfig.versionCode) {
            sp.edit().putBoolean("is_need_update_config", true).apply();
        }

        sp.edit().putInt("old_version", oldVersion).apply();
        sp.edit().putInt("current_version", BaseConfig.versionCode).apply();
    }

    /**
     * 迁移一些可能出现的历史数据
     *
     * @param sp 旧的数据文件
     * @param key 键
     * @param clazz 类型
     */
    private static void migratePreference(SharedPreferences sp, String key, Class clazz) {
        // A key missing from sp is copied as its type's default (0, empty string or false); any
        // other class copies nothing.
        if (ObjectUtils.equalsNullSafe(clazz, Long.class)) {
            BusinessPrefs.putLong(key, sp.getLong(key, 0L));
        } else if(ObjectUtils.equalsNullSafe(clazz, Integer.class)) {
            BusinessPrefs.putInt(key, sp.getInt(key, 0));
        } else if(ObjectUtils.equalsNullSafe(clazz, String.class)) {
            BusinessPrefs.putString(key, sp.getString(key, ""));
        } else if(ObjectUtils.equalsNullSafe(clazz, Boolean.class)) {
            BusinessPrefs.putBoolean(key, sp.getBoolean(key, false));
        }
    }



    /**
     * 旧版本升级时清空配置，仅保留uuid
     */
    public static void resetUuid() {
        SharedPreferences sp = CashierComponentHolder.getComponent().getPreferences();

        if (sp.getInt("current_version", 0) < VERSION_UUID_RESET) {
            String uuid = sp.getString("uuid", "");
            SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getEditor();
            // The uuid was read before clear() erases it, and is written back in a second commit.
            editor.clear().commit();
            editor.putString("uuid", uuid).commit();
        }
    }



}
