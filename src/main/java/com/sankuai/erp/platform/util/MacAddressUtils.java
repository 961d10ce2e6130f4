/*
 * Reads the device's Wi-Fi hardware address as text, picking a source by Android API level:
 * WifiManager connection info below 23, the first line printed by a shell read of a sysfs file at
 * 23, and the wlan0 network interface from 24 on. The helpers catch their own exceptions and fall
 * back to an empty string.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.erp.core.utils.CloseUtils;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class MacAddressUtils {
    /**
     * 获取自身地址通过android系统api接口
     */
    public static String getMacAddress3(Context context) {
        String macAddress = "";
        // These branches cover every SDK_INT value, so exactly one helper runs.
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            macAddress = getMacFromShell();
        } else if (Build.VERSION.SDK_INT >= 24) {
            macAddress = getMacFromNetworkInterface();
        }
        return macAddress;
    }

    /**
     * api < M
     */
    private static String getWifiMacAddress(Context context) {
        try {
            // A null manager, or any exception such as a null context, yields an empty string.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            return info.getMacAddress();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * api >= M & api < N
     * 读取 /sys/class/net/wlan0/address 的第一行
     */
    private static String getMacFromShell() {
        String macSerial = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // Keeps only the first printed line, trimmed; with no output the result stays empty.
            for (String line; (line = input.readLine()) != null; ) {
                if (line != null) {
                    macSerial = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the reader and destroys the process whether or not reading succeeded.
            CloseUtils.closeQuietly(input);
            if (pp != null) {
                pp.destroy();
            }
        }

        return macSerial;
    }

    /**
     * api >= N 获取
     */
    private static String getMacFromNetworkInterface() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface iF;
            while (networkInterfaces.hasMoreElements()) {
                iF = networkInterfaces.nextElement();
                // Only the interface named wlan0, ignoring case, is used; with none the method
                // returns an empty string.
                if (!"wlan0".equalsIgnoreCase(iF.getName())) {
                    continue;
                }
                byte[] bytes = iF.getHardwareAddress();
                if (bytes == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : bytes) {
                    // %02X writes each byte as two uppercase hex digits, negatives as unsigned, so
                    // bytes 0x0A and -1 give "0A:FF:", and the trailing colon is then removed.
                    buf.append(String.format("%02X:", b));
                }
                if (!TextUtils.isEmpty(buf)) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
