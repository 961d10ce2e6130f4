package com.sankuai.erp.device;

import android.content.Context;

import com.sankuai.erp.device.log.DEVLog;

/**
 * 外设 SDK 入口。
 * Stand-in for the peripheral SDK's entry point: it keeps the application context for the device
 * code; USB and driver services are not present on this host (see DeviceManager, DeviceFactory).
 */
public final class PeripheralSdk {

    private static final String TAG = "PeripheralSdk";
    private static final PeripheralSdk INSTANCE = new PeripheralSdk();

    private Context context;

    private PeripheralSdk() {
    }

    public static PeripheralSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        DEVLog.i(TAG, "init");
    }

    public Context getContext() {
        return context;
    }
}
