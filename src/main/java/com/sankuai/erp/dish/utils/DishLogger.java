/*
 * Forwards each category, key and value unchanged to EventTracker.log; the private constructor
 * blocks instances.
 */
package com.sankuai.erp.dish.utils;

import android.support.annotation.NonNull;

import com.sankuai.erp.platform.util.EventTracker;

public class DishLogger {
    private DishLogger() {
    }

    public static void log(@NonNull String category, @NonNull String key, @NonNull String value) {
        EventTracker.log(category, key, value);
    }
}
