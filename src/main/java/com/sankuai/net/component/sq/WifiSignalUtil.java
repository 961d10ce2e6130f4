/*
 * Maps the current WiFi RSSI to one of five levels through WifiManager.calculateSignalLevel.
 */
package com.sankuai.net.component.sq;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * WiFi 信号等级。
 */
public final class WifiSignalUtil {

    private static final int LEVELS = 5;

    private WifiSignalUtil() {
    }

    /**
     * 信号等级 0~4，越大越好；取不到 WiFi 信息时为 0。
     */
    public static int getSignalLevel(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // A missing WifiManager or missing connection info yields 0, the same value as the weakest
        // signal, so callers cannot tell the two apart.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), LEVELS);
    }
}
