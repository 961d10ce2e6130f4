/*
 * Wraps receiver registration, unregistration and broadcast sending so any exception is logged
 * through SLog instead of thrown. Registration returns the framework's result or null on failure.
 * The two send methods are instance methods, so callers need an object for them, unlike the static
 * registration helpers.
 */
package com.sankuai.erp.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;

import com.sankuai.erp.framework.util.SLog;

public class SafeBroadcastUtils {
    private static final String TAG = "SafeActivityUtils";

    @Nullable
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        try {
            // Returns the matching sticky broadcast if one exists, otherwise null; a caught
            // failure also returns null, so null alone does not show an error.
            return context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            SLog.error(TAG, "registerReceiver: error ", e);
        }
        return null;
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged here.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            SLog.error(TAG, "unregisterReceiver: error ", e);
        }
    }

    public void sendBroadcastSafely(Context context, Intent intent) {
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            SLog.error(TAG, "sendBroadcast: error ", e);
        }
    }

    /**
     * Only receivers holding the permission get the intent; a null permission means none is
     * required.
     */
    public void sendBroadcastWithPermission(Context context, Intent intent, String permission) {
        try {
            context.sendBroadcast(intent, permission);
        } catch (Exception e) {
            SLog.error(TAG, "sendBroadcast: error ", e);
        }
    }
}
