/*
 * Deprecated static entry point that starts and stops the shared MessageDispatchAdapter; start
 * always returns true.
 */
package com.sankuai.erp.module.buffet;

import com.sankuai.erp.module.buffet.util.SdkPrefix;

@Deprecated
public class BuffetSDKManager {

    public static final String TAG = SdkPrefix.withPrefix("BuffetSDKManager");


    public static boolean start() {
        MessageDispatchAdapter.getInstance().init();
        return true;
    }

    public static void stop() {
        MessageDispatchAdapter.getInstance().shutdown();
    }
}
