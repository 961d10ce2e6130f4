/*
 * Keeps an external Jetty container service running: a background PingThread checks every three
 * seconds whether a service with SERVICE_ACTION is running and, if not, starts and binds it
 * through both a package-scoped intent and an explicit one. The thread starts on onCreate and on
 * any start command without the close extra. A start command with CLOSE_JETTY_EXTRA set stops the
 * thread first, then unbinds, stops and kills the container. One ServiceConnection field is shared
 * by every bind and unbind, so the same registration can be released in closeJettyService and
 * onDestroy.
 */
package com.sankuai.erp.cashier.component.jetty;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.sankuai.erp.cashier.component.task.ProcessStateChecker;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.PriceFormatUtil;

/**
 * pingJetty工具 service
 */

public class JettyAliveService extends Service {
    public static final String TAG = "JettyAliveService";
    /**
     * Package of the container app; paired with SERVICE_ACTION to aim intents at it, and used to
     * kill its background process on close.
     */
    public static final String CONTAINER_PACKAGE = "com.sankuai.ijetty.container";
    public static final String SERVICE_ACTION = "com.sankuai.ijetty.IJettyService";
    /**
     * At most one thread at a time: null means none is running; set in startPingThread and cleared
     * in stopPingThread.
     */
    private PingThread pingThread;

    /**
     * Intent extra read by onStartCommand; true means stop keeping Jetty alive and shut it down,
     * as sent by JettyAliveUtil.closeJetty.
     */
    public static final String CLOSE_JETTY_EXTRA = "boolean_key_close_jetty_service";

    /**
     * Its callbacks do nothing; the object serves only as the handle that bindService registers
     * and unbindService releases.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger2.trace(TAG, "onBind");
        // Returning null means clients cannot bind to this service; it is driven only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.trace(TAG, "onCreate");
        // Starting here as well as in onStartCommand does no harm, because startPingThread returns
        // early when a thread exists.
        startPingThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.trace(TAG, "onStartCommand");
        // A null intent triggers no action at all.
        if (null == intent) {
            return START_NOT_STICKY;
        }
        boolean close = intent.getBooleanExtra(CLOSE_JETTY_EXTRA, false);
        if (close) {
            // The thread is stopped before the container is closed so its next check cannot start
            // the container again right afterwards.
            stopPingThread();
            closeJettyService();
        } else {
            startPingThread();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.trace(TAG, "onDestroy");
        stopPingThread();
        try {
            // unbindService throws IllegalArgumentException when the connection is not registered,
            // for instance when no bind succeeded or closeJettyService already unbound it; the
            // catch logs that instead of crashing.
            unbindService(serviceConnection);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    private void startPingThread() {
        if (null != pingThread) {
            return;
        }
        pingThread = new PingThread();
        pingThread.start();
    }

    private void stopPingThread() {
        // requestStop cuts the sleep short, and join waits for the loop to end, so no start
        // attempt runs after this returns.
        if (null != pingThread) {
            pingThread.requestStop();
            try {
                pingThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join's exception cleared, so the caller can
                // still see the interrupt.
                Thread.currentThread().interrupt();
            }
            pingThread = null;
        }
    }

    /**
     * Makes four attempts in turn, each in its own try so one failure does not skip the rest:
     * start by action plus package, start by the explicit intent PriceFormatUtil builds, then bind
     * each of those two intents with BIND_AUTO_CREATE.
     */
    private void startJettyService() {
        try {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTION);
            intent.setPackage(CONTAINER_PACKAGE);
            startService(intent);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        try {
            startService(PriceFormatUtil.createExplicitIntent(this, new Intent(SERVICE_ACTION)));
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        try {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTION);
            intent.setPackage(CONTAINER_PACKAGE);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        try {
            bindService(PriceFormatUtil.createExplicitIntent(this, new Intent(SERVICE_ACTION)), serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    private void closeJettyService() {
        Logger2.trace(TAG, "closeJettyService");
        try {
            if (null != serviceConnection) {
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        try {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTION);
            intent.setPackage(CONTAINER_PACKAGE);
            stopService(intent);
            stopService(PriceFormatUtil.createExplicitIntent(this, new Intent(SERVICE_ACTION)));
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        try {
            // Last step, after unbinding and stopping: asks the system to kill the container's
            // background process; a null ActivityManager skips it.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                am.killBackgroundProcesses(CONTAINER_PACKAGE);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    public class PingThread extends HandlerThread {
        /**
         * Written by requestStop from another thread and read by the loop on each pass.
         */
        private boolean closed;

        public PingThread() {
            super("pingThread");
        }

        @Override
        public void run() {
            Logger2.trace(TAG, "start  JettyService保活线程");
            // Each pass: check, start if missing, sleep 3000 ms; an exception in the check or
            // start is logged and the loop goes on.
            while (!closed) {
                try {
                    boolean running = ProcessStateChecker.isServiceRunning(JettyAliveService.this, SERVICE_ACTION);
                    if (!running) {
                        startJettyService();
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt while closed is still false only ends the sleep early, and the
                    // next check runs at once.
                    if (closed) {
                        return;
                    }
                }
            }
        }

        public void requestStop() {
            Logger2.trace(TAG, "close  JettyService保活线程");
            closed = true;
            // The interrupt wakes the thread from sleep so it sees closed without waiting out the
            // three seconds.
            this.interrupt();
        }
    }
}
