/*
 * Helpers that test whether an activity is usable and start activities by class or intent.
 * Exceptions thrown by the start calls are logged through SLog and not propagated. A non-Activity
 * context gets the new-task flag before starting.
 */
package com.sankuai.erp.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;

public class SafeActivityUtils {
    private static final String TAG = "SafeActivityUtils";

    public static boolean isActivityAlive(Activity context) {
        // A null, finishing or destroyed activity all count as not alive.
        return context != null && !context.isFinishing() && !context.isDestroyed();
    }

    public static void startActivityByClass(Context context, Class<? extends Activity> cls) {
        // Returns silently, without logging, when ObjectUtils.isEmpty reports either argument
        // empty.
        if (ObjectUtils.isEmpty(context) || ObjectUtils.isEmpty(cls)) {
            return;
        }
        Intent intent = new Intent(context, cls);
        startActivitySafely(context, intent);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as an Application, needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no existing task to place it in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failures such as no matching activity are logged and swallowed, so the caller cannot
            // tell the start failed.
            context.startActivity(intent);
        } catch (Exception e) {
            SLog.error(TAG, "startActivity: error", e);
        }
    }

    public static void startActivityForResultByClass(Activity context, Class<? extends Activity> cls, int requestCode) {
        if (ObjectUtils.isEmpty(context) || ObjectUtils.isEmpty(cls)) {
            return;
        }
        Intent intent = new Intent(context, cls);
        startActivityForResultSafely(context, intent, requestCode);
    }

    /**
     * No argument checks; any exception, including one from a null context, is logged, and the
     * caller then never gets a result callback.
     */
    public static void startActivityForResultSafely(Activity context, Intent intent, int requestCode) {
        try {
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            SLog.error(TAG, "startActivityForResult：error", e);
        }
    }
}
