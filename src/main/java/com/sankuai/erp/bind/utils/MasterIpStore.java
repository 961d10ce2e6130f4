/*
 * Stores and reads the master POS IP under one key in the bind SDK's shared preferences.
 */
package com.sankuai.erp.bind.utils;

import android.content.SharedPreferences;

import com.sankuai.erp.bind.BindSdk;

/**
 * description: 缓存主副屏 IP
 */

public class MasterIpStore {
    public static void saveMasterIp(String masterIp) {
        SharedPreferences.Editor preferencesEdit = BindSdk.getInstance().getEditor();
        preferencesEdit.putString("master_pos_ip", masterIp);
        // apply writes to disk asynchronously; a later getMasterIp still sees the value at once
        // through the in-memory preferences.
        preferencesEdit.apply();
    }

    public static String getMasterIp() {
        SharedPreferences preferences = BindSdk.getInstance().getPreferences();
        if (!preferences.contains("master_pos_ip")) {
            return null;
        }
        return preferences.getString("master_pos_ip", null);
    }
}
