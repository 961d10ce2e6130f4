/*
 * Exposes BuildConstants.DEBUG as DEBUG_FLAG; the class cannot be instantiated.
 */
package com.sankuai.erp.cashier;

import com.sankuai.erp.cashier.host.BuildConstants;

/**
 * 应用级常量
 */
public final class AppConstants {
    /**
     * 调试包标记，正式包为false
     */
    public static final boolean DEBUG_FLAG = BuildConstants.DEBUG;

    private AppConstants() {
    }
}
