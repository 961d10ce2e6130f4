/*
 * Static helper that reports whether this device is the master register by reading PosPreferences.
 */
package com.sankuai.erp.component.posruntime;

import android.content.Context;

/**
 * Pos运行时状态工具
 */
public final class PosRuntimeUtils {

    private PosRuntimeUtils() {
    }

    /**
     * 是否主收银机
     */
    public static boolean isMasterPos(Context context) {
        return PosPreferences.isMasterPos(context);
    }
}
