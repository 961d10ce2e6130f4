/*
 * Builds a device identifier string from whatever hardware ids are readable and returns its MD5
 * digest as hex. getDeviceInfo appends "/wifi/", "/imei/" and "/sn/" segments from getMacAddress
 * and the telephony service. It uses the Android ID only when none of those produced anything. It
 * then always appends a random UUID before hashing through toMd5, so two calls return different
 * values. isEmpty is the shared test for a missing value.
 */
package com.sankuai.erp.cashier.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.sankuai.erp.platform.component.log.Logger2;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceInfoUtil {

    private static final String TAG = "DeviceInfoUtil";

    public static String getDeviceInfo(Context context) {
        Logger2.trace(TAG, "getDeviceInfo start");
        StringBuilder deviceId = new StringBuilder();
        // An exception anywhere in this block stops further collection, but segments already
        // appended are kept.
        try {
            //get wifi mac address
            String macAddr = getMacAddress(context);
            if (!isEmpty(macAddr) && !macAddr.equals("0000000")) {
                deviceId.append("/wifi/").append(macAddr);
            }
            //get IMEI
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The IMEI and SIM serial are read only when READ_PHONE_STATE is granted. Without it,
            // the identifier rests on the MAC address or the Android ID.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = telephonyManager.getDeviceId();
                if (!isEmpty(imei) && !imei.equals("000000")) {
                    deviceId.append("/imei/").append(imei);
                }
                String sn = telephonyManager.getSimSerialNumber();
                if (!isEmpty(sn)) {
                    deviceId.append("/sn/").append(sn);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        // get androidId
        if (isEmpty(deviceId.toString())) {
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!isEmpty(androidId)) {
                deviceId.append("/androidId/").append(androidId);
            }
        }
        // A UUID is appended on every call, so the hashed input differs between calls. For
        // example, MAC 1A:2B with no phone permission gives /wifi/1A:2B/uuid/<random> before
        // hashing.
        String uuid = generateUuid();
        deviceId.append("/uuid/").append(uuid);
        String resultStr = deviceId.toString();
        Logger2.trace("getDeviceId : ", deviceId.toString());
        try {
            // If MD5 is unavailable, the result is a bare random UUID instead of a 32-character
            // hex digest.
            resultStr = toMd5(resultStr);
        } catch (NoSuchAlgorithmException e) {
            resultStr = generateUuid();
            Logger2.error(e);
        }
        Logger2.trace(TAG, "getDeviceInfo end");
        return resultStr;
    }

    private static String toMd5(String buffer) throws NoSuchAlgorithmException {
        Logger2.trace(TAG, "deviceinfo to md5 : " + buffer);
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] digest = messageDigest.digest(buffer.getBytes());
        StringBuilder sb = new StringBuilder();
        // Each byte is masked to 0..255 and left-padded to two hex digits. 0x0A becomes "0a" and
        // -1 becomes "ff", so the 16 digest bytes give 32 characters.
        for (int i = 0; i < digest.length; i++) {
            String s = Integer.toHexString(digest[i] & 0xff);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static boolean isEmpty(String input) {
        // The literal text "null" in any case, such as "NULL", also counts as empty.
        return input == null || input.length() == 0 || input.equalsIgnoreCase("null");
    }

    private static String getMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String defaultMac = wifiInfo.getMacAddress();
            // These fixed values are rejected, which sends the lookup on to the network
            // interfaces.
            if (!isEmpty(defaultMac) && !defaultMac.equals("02:00:00:00:00:00") && !defaultMac.equals("000000")) {
                return defaultMac;
            }
            // fall back to the hardware address of the wlan0 interface
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 (in any case) is considered. If none exists, the
                // loop ends and the method returns an empty string.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // A wlan0 with no hardware address returns an empty string at once; other
                // interfaces are not searched.
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits followed by a colon. The bytes
                    // {0x1A, 0x2B} give "1A:2B:", and the trailing colon is then removed.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

}
