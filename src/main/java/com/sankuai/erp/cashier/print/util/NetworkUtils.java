/*
 * Network helpers: a dotted-quad IPv4 syntax check built from per-octet range tests, and a check
 * that the active network is available.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sankuai.erp.framework.util.StringUtils2;

/**
 * @description 网络工具
 */
public class NetworkUtils {

    public static boolean isValidIpv4(String ip) {
        String[] ipArr = ip.split("\\.");
        return (ipArr.length == 4) && isValidOctets(ipArr[0], ipArr[1], ipArr[2], ipArr[3]);
    }

    private static boolean isValidOctets(String ip1, String ip2, String ip3, String ip4) {
        return isOctetValid(ip1) && isOctetValid(ip2) && isOctetValid(ip3) && isOctetValid(ip4);
    }

    private static boolean isOctetValid(String ip1) {
        // The -1 default lies below the lower bound, so octets that do not parse as numbers are
        // rejected.
        int num = StringUtils2.parseIntOrDefault(ip1, -1);
        return num >= 0 && num <= 255;
    }

    /**
     * Checks whether the active network is available
     *
     * @param context context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one reported unavailable, gives false; this checks availability,
        // not whether the internet can actually be reached.
        return networkInfo != null && networkInfo.isAvailable();
    }
}
