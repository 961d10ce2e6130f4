/*
 * Assertion checks that fail hard in test mode and soft elsewhere. When a condition fails, test
 * mode throws an AssertionError. Other modes log an error under the "Assert" tag and return false,
 * so the caller can stop.
 */
package com.sankuai.erp.cashier.util;

import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 断言工具
 */
public class AssertUtils {
    private static final String TAG = "Assert";


    /**
     * Passes when object is non-null. The hint becomes the prefix of the failure message, e.g.
     * "order->object cannot be null".
     */
    public static <T> boolean checkNotNull(String hint, T object) {
        if (object == null) {
            if (AppEnvironment.isTestMode()) {
                throw new AssertionError(hint + "->object cannot be null");
            }
            Logger2.error(TAG, hint + "->object cannot be null");
            return false;
        }

        return true;
    }

    /**
     * The inverse of checkNotNull: it passes only when object is null.
     */
    public static <T> boolean checkNull(String hint, T object) {
        if (object != null) {
            if (AppEnvironment.isTestMode()) {
                throw new AssertionError(hint + "->object is not null");
            }

            Logger2.error(TAG, hint + "->object is not null");

            return false;
        }

        return true;
    }

    public static boolean checkTrue(String hint, boolean flag) {
        if (!flag) {
            if (AppEnvironment.isTestMode()) {
                throw new AssertionError(hint + "->object is not true");
            }

            Logger2.error(TAG, hint + "->object is not true");
            return false;
        }

        return true;
    }
}
