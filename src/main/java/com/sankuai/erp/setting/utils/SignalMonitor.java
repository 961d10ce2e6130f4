/*
 * Reads the current connection type and Wi-Fi signal strength on request and delivers them as a
 * WHAT_SIGNAL message to a NetworkDiagnostics ResultHandler on the main looper.
 * scheduleSignalQuery posts a single delayed task. When the task runs, it collects the values and
 * sends them to the same handler, which formats and uploads them. cancel removes both a pending
 * task and any undelivered message.
 */
package com.sankuai.erp.setting.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.setting.net.MorePageCallback;

import java.lang.ref.WeakReference;

public class SignalMonitor {

    /**
     * Type codes shared with NetworkDiagnostics, where they select the summary text.
     */
    public static final int TYPE_NONE = 1;//未联网
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_2G = 3;
    public static final int TYPE_4G = 4;
    public static final int WHAT_SIGNAL = 202;
    private static final int SIGNAL_INTERVAL_MS = 3000;
    private TelephonyManager telephonyManager;
    private SignalStateListener listener;

    private Handler handler;
    /**
     * Weak view of handler. Since handler is also held strongly here, get returns it for as long
     * as this monitor is reachable.
     */
    private WeakReference<Handler> handlerRef;

    public SignalMonitor(MorePageCallback<String> listener) {
        this.handler = new NetworkDiagnostics(listener).new ResultHandler(Looper.getMainLooper());
        this.handlerRef = new WeakReference<>(this.handler);
    }

    /**
     * Each call schedules exactly one query 3000 ms later, so repeated sampling needs repeated
     * calls.
     */
    public void scheduleSignalQuery() {
        Handler inner = handlerRef.get();
        if(inner == null) return;
        inner.postDelayed(new Runnable() {
            public void run() {
                WifiManager wm = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm == null) return;
                WifiInfo wifiInfo = wm.getConnectionInfo();
                Handler inner = handlerRef.get();
                if(null == inner) return;
                Message message = inner.obtainMessage();
                message.what = WHAT_SIGNAL;
                message.arg1 = getNetworkType2();
                // RSSI is negative dBm, so flipping its sign gives a positive value where smaller
                // means stronger; -62 becomes 62.
                message.arg2 = wifiInfo.getRssi() * -1;
                inner.sendMessage(message);
            }
        }, SIGNAL_INTERVAL_MS);
    }

    /**
     * The signal callback only defers to the base class, and getNetworkType3 repeats the mapping
     * of getNetworkType2.
     */
    private static class SignalStateListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }

        int getNetworkType3() {
            int result = TYPE_NONE;
            ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == cm) {
                return result;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String typeName = networkInfo.getTypeName();
                if (typeName.equalsIgnoreCase("WIFI")) {
                    result = TYPE_WIFI;
                } else if (typeName.equalsIgnoreCase("MOBILE")) {
                    result = isLte(BaseApplication.getInstance()) ? TYPE_4G : TYPE_2G;
                } else {
                    result = -1;
                }
            }
            return result;
        }

        private boolean isLte(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE);
        }
    }

    /**
     * Does nothing while telephonyManager is null.
     */
    private void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Returns TYPE_NONE when there is no ConnectivityManager or no connected network. Otherwise it
     * returns TYPE_WIFI or a mobile type by the active network's type name, and -1 for any other
     * connected type such as Ethernet.
     */
    int getNetworkType2() {
        int result = TYPE_NONE;
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return result;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                result = TYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // Mobile networks are split only into LTE and everything else, so 3G reports as
                // TYPE_2G.
                result = isLte(BaseApplication.getInstance()) ? TYPE_4G : TYPE_2G;
            } else {
                result = -1;
            }
        }
        return result;
    }

    private boolean isLte(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as not LTE.
        return (tm != null && tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE);
    }


    /**
     * Clears every pending runnable and message on the handler, including a scheduled query that
     * hasn't run yet.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
