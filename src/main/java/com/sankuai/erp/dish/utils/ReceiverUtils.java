/*
 * Wraps BroadcastReceiver registration and unregistration so null arguments are ignored and
 * failures are logged under TAG instead of thrown.
 */
package com.sankuai.erp.dish.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sankuai.erp.sdk.logger.SdkLog;

public class ReceiverUtils {
    public static final String TAG = "ReceiverUtil";

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Any null argument makes this a silent no-op.
        if (context != null && receiver != null && filter != null) {
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
                SdkLog.error(TAG, "绑定广播失败");
            }
        }
    }

    public static void registerAction(Context context, BroadcastReceiver receiver, String action) {
        // A null or empty action registers nothing; otherwise a filter for that single action is
        // built.
        if (!TextUtils.isEmpty(action)) {
            IntentFilter intentFilter = new IntentFilter(action);
            ReceiverUtils.register(context, receiver, intentFilter);
        }
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            // Exceptions, such as unregistering a receiver that is not registered, are logged and
            // swallowed.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                SdkLog.error(TAG, "取消绑定广播失败");
            }
        }
    }
}
