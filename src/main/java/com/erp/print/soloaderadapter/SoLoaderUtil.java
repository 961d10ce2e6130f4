/*
 * Wraps a one-time SoLoader setup behind a static flag, so later calls only log an error instead
 * of initializing again.
 */
package com.erp.print.soloaderadapter;

import android.content.Context;
import android.util.Log;

import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * SoLoader的适配类
 */
public class SoLoaderUtil {
    private SoLoaderUtil(){ throw new IllegalStateException("can't construct");}

    /**
     * Set only after SoLoader.init returns without an IOException, so a failed call or a null
     * context leaves the next call free to retry.
     */
    private static boolean initialized;

    public static void initialize(Context context){
        if (!initialized){
            if (context!=null){
                try {
                    SoLoader.init(context,0);
                    initialized = true;
                } catch (IOException e) {
                    Log.e(TAG,e.getMessage());
                }
            }
        }else{
            Log.e(TAG,"It's already initialized");
        }
    }

    private static final String TAG = "SoLoaderUtil";
}
