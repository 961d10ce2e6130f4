// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
package com.meituan.android.uptodate.retrofit;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * Holds the Retrofit that talks to the update server; the app swaps the field by reflection.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private Retrofit retrofit;

    private RetrofitManager() {
    }

    public static synchronized RetrofitManager getInstance(Context context, boolean debug) {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }
}
