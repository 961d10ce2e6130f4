/*
 * Persists the moment a network outage began under the preference key network_error_start, where
 * -1 means no outage, and turns it into whole elapsed days. NetworkMonitorManager marks the start
 * on a drop, clears it on reconnect and asks for the day count while the network stays down.
 */
package com.sankuai.erp.cashier.diagnostic;

import android.content.SharedPreferences;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.concurrent.TimeUnit;

/**
 * Desc: 获取网络断网持续天数
 */
public class NetworkErrorTimer {

    private static final String TAG = "NetworkChangeTimer";

    private static NetworkErrorTimer INSTANCE = new NetworkErrorTimer();

    public static NetworkErrorTimer getInstance() {
        return INSTANCE;
    }

    private NetworkErrorTimer() {

    }

    /**
     * 标记错误起始点
     */
    public void markErrorStart() {
        long networkErrorStart = System.currentTimeMillis();
        SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getEditor();
        editor.putLong("network_error_start", networkErrorStart);
        // commit writes synchronously, so a read right after this sees the new value;
        // clearErrorStart relies on the same.
        editor.commit();
    }

    /**
     * 清空错误起始点
     */
    public void clearErrorStart() {
        SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getEditor();
        editor.putLong("network_error_start", -1L);
        editor.commit();
    }

    /**
     * 获取错误起始点，未标记时为 -1
     */
    private long getErrorStart() {
        SharedPreferences sp = CashierComponentHolder.getComponent().getPreferences();
        Logger2.record(TAG, "network error start timestamp: " + sp.getLong("network_error_start", -1L));
        return sp.getLong("network_error_start", -1L);
    }

    /**
     * 获取错误天数，未标记时为 -1
     */
    public int getErrorDays() {
        long networkErrorStart = getErrorStart();
        // -1 is passed straight through, so callers see -1 rather than a day count when no outage
        // is recorded.
        if (networkErrorStart == -1) {
            return -1;
        }
        return daysBetween(networkErrorStart, System.currentTimeMillis());
    }

    private int daysBetween(long start, long end) {
        // Integer division truncates. A start 36 hours ago gives 129,600,000 / 86,400,000 = 1 day,
        // and anything under 24 hours gives 0.
        return (int) ((end - start) / TimeUnit.DAYS.toMillis(1));
    }
}
