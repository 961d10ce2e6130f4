/*
 * Polls a fixed platform host every 30 seconds on a shared thread pool and turns each result into
 * NetworkChangedEvent posts on the event bus. The last known state lives in the preference
 * pre_domain_connection, so each poll is judged against the previous one, even after the app
 * restarts. NetworkErrorTimer records when an outage began. startMonitor must run before any
 * polling happens, and stopMonitor cancels it.
 */
package com.sankuai.erp.cashier.diagnostic;

import android.content.SharedPreferences;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.CashierLogTags;
import com.sankuai.erp.cashier.event.NetworkChangedEvent;
import com.sankuai.erp.cashier.util.HttpUrlUtil;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NetworkMonitorManager {

    public static final String TAG = "NetworkMonitorManager";
    private static final int CHECK_INTERVAL_SECONDS = 30;
    private static final int PING_PORT = 80;
    public static final int INITIAL_DELAY = 0;

    private static NetworkMonitorManager instance = null;

    private ScheduledFuture checkFuture;
    private Runnable monitorTask;
    /**
     * Set by startMonitor and cleared after the first handled result, so each start posts one
     * initial event, 40 or 50. It is volatile because the pool thread and the caller both touch
     * it.
     */
    private volatile boolean firstCheck = true;

    private NetworkMonitorManager() {

    }

    public static NetworkMonitorManager getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitorManager.class) {
                if (instance == null) {
                    instance = new NetworkMonitorManager();
                }
            }
        }
        return instance;
    }


    public void startMonitor() {
        firstCheck = true;

        monitorTask = new Runnable() {
            @Override
            public void run() {
                checkNetwork();
            }
        };
        Logger2.debug(TAG, "current mTask " + monitorTask.toString() + " is to be created.");
        // A zero initial delay makes the first check run right away, followed by one every 30
        // seconds.
        checkFuture = ThreadPool.schedulePeriodically(monitorTask, INITIAL_DELAY, CHECK_INTERVAL_SECONDS,
                TimeUnit.SECONDS);
    }

    public void stopMonitor() {
        if (checkFuture != null) {
            // cancel(false) lets a check that is already running finish and only stops later runs.
            checkFuture.cancel(false);
            checkFuture = null;
        }

        if (monitorTask != null) {
            monitorTask = null;
        }
    }

    /**
     * Synchronized together with handleNetworkState, so a periodic run and a direct call never
     * interleave their preference reads and writes.
     */
    public synchronized void checkNetwork() {
        boolean connect = pingPlatform();
        handleNetworkState(connect);
    }

    public synchronized void handleNetworkState(boolean connect) {
        NetworkChangedEvent event = new NetworkChangedEvent();
        event.setCurrentDomain(HttpUrlUtil.stripScheme("https://cloud.example"));
        event.setNetworkType(0);

        // Defaults to true when nothing is stored, so the very first failed poll is treated as a
        // drop: it posts type 20 and marks the error start.
        boolean preConnected = isPreviousConnected();
        if (firstCheck) {
            if (connect) {
                event.setChangedType(40);
                EventBusHelper.getInstance().post(event);
            } else {
                event.setChangedType(50);
                EventBusHelper.getInstance().post(event);
            }
            firstCheck = false;
        }

        // A poll that was connected before and is connected now posts nothing beyond the
        // first-check event. For example, previous true and now false posts 20 and stores false.
        // The next false poll posts 30 with the outage day count, and a later success posts 10,
        // clears the start and stores true.
        if (preConnected && !connect) {
            event.setChangedType(20);
            EventBusHelper.getInstance().post(event);

            NetworkErrorTimer.getInstance().markErrorStart();
            Logger2.record(TAG, CashierLogTags.logNetworkDiagnosis("网络异常断开了"));
            savePreviousConnection(false);

        } else if (!preConnected) {
            if (connect) {
                event.setChangedType(10);
                EventBusHelper.getInstance().post(event);

                NetworkErrorTimer.getInstance().clearErrorStart();
                Logger2.record(TAG, CashierLogTags.logNetworkDiagnosis("网络连接成功了"));
                savePreviousConnection(true);
            } else {
                event.setChangedType(30);
                event.setDisConnectDelay(NetworkErrorTimer.getInstance().getErrorDays());
                EventBusHelper.getInstance().post(event);
                Logger2.record(TAG, CashierLogTags.logNetworkDiagnosis("两次临近的判断，网络依然断开"));

                savePreviousConnection(false);
            }

        }
    }

    public boolean isReachable(String host, int port) {
        // Tries pingHostWorker first and checks the port only when that fails; either one
        // succeeding counts as reachable.
        return NetworkUtils.pingHostWorker(host) || NetworkUtils.isPortReachable(host, port);
    }

    public boolean pingPlatform() {
        String host = "https://platform.example";
        host = HttpUrlUtil.stripScheme(host);
        // PING_PORT 80 is the port probed when the ping attempt fails.
        return isReachable(host, PING_PORT);
    }

    private boolean isPreviousConnected() {
        return CashierComponentHolder.getComponent()
            .getPreferences().getBoolean("pre_domain_connection", true);
    }

    private void savePreviousConnection(boolean connected) {
        SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getEditor();
        editor.putBoolean("pre_domain_connection", connected);
        editor.commit();
    }
}
