package com.sankuai.erp.component.posruntime;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Gives this package access to the app's default SharedPreferences and reads the master-POS flag
 * from it.
 */
public class PosPreferences {

    private PosPreferences(){
        throw new UnsupportedOperationException();
    }


    /**
     * 当前pos机是否是主pos机
     * @return true，是主pos机。
     */
    public static synchronized boolean isMasterPos(Context context) {
        // This returns false when the key has never been written.
        return getSharedPrefs(context).getBoolean("is_master_pos", false);
    }


    /**
     * The method is package-private, and UserCenter uses it to store its own keys in the same
     * preferences file.
     */
    static SharedPreferences getSharedPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
