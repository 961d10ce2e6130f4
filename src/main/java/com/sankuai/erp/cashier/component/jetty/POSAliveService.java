/*
 * Does no work of its own: binding returns a fresh Binder with no methods, and a start command
 * returns START_NOT_STICKY without reading the intent.
 */
package com.sankuai.erp.cashier.component.jetty;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class POSAliveService extends Service {
    public static final String SERVICE_ACTION = "com.sankuai.cashier.POSAliveService";

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
