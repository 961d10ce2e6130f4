/*
 * Holds one static application Context for the stock component; getContext returns null until init
 * runs.
 */
package com.sankuai.erp.component.stock;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 沽清组件的上下文, 由 StockContextCCP 在启动时设置
 */
public final class StockContext {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private StockContext() {
    }

    public static void init(Context context) {
        // Keeping the application context means a static field never holds the Activity that was
        // passed in.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
