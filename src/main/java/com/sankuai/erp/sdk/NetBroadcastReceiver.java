/*
 * Listens for connectivity broadcasts and asks TimeSync to sync time when the active network is
 * connected. onReceive logs every broadcast it receives, but syncs only for the
 * connectivity-change action and only when isNetConnected reports a connected network.
 */
package com.sankuai.erp.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.time.TimeSync;
import com.sankuai.erp.sdk.logger.LogBuilder;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SyncTime|NetBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就说明网络状态发生了变化
        LogBuilder.create().append("network status change").setPriority(LogPriority.INFO).log(TAG);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (isNetConnected(context)){
                TimeSync.sync(context);
                LogBuilder.create().append("sync time").setPriority(LogPriority.INFO).log(TAG);
            }
        }
    }

    private static boolean isNetConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch(Exception e) {

        }
        // Reached when there is no active network, when it is not connected, or when getting the
        // system service threw; such errors are swallowed.
        return false;
    }
}
