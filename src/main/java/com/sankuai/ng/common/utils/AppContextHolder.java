/*
 * A thin alias over ContextUtils. Both classes fill the same static field, so either getter sees a
 * context set through the other.
 */
package com.sankuai.ng.common.utils;

import android.content.Context;

/**
 * 保存应用 Context（同 ContextUtils）。
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static void setContext(Context context) {
        ContextUtils.init(context);
    }

    public static Context getContext() {
        return ContextUtils.getContext();
    }
}
