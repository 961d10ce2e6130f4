/*
 * Reacts to the device-boot broadcast by asking JettyAliveUtil to start or stop the Jetty
 * keep-alive service; any other action is only logged.
 */
package com.sankuai.erp.cashier.component.jetty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 设备启动后的广播接收处理
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "BootBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // refreshJetty chooses between starting and closing from the master/slave binding
            // state.
            JettyAliveUtil.refreshJetty();
            Logger2.debug(TAG, "receiver BootBroadcastReceiver to pingAliveJetty（）");
        } else {
            Logger2.debug(TAG, "intent.getAction():" + intent.getAction());
        }
    }
}
