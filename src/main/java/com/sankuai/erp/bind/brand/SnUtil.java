/*
 * Collects device identifiers into an SnInfo and uploads it through the platform API's
 * multibrandSN call. The identifiers are the Wi-Fi MAC, IMEI and SIM serial, the CPU serial from
 * /proc/cpuinfo, the model, a channel read from the installed APK and the current poi id. uploadSn
 * uses the fixed brand code, while uploadSnWithSource accepts any code. Most lookups fall back to
 * empty or null values on failure. An IOException while reading cpuinfo instead aborts the whole
 * upload and is only logged.
 */
package com.sankuai.erp.bind.brand;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.BufferedSource;
import okio.Okio;

public class SnUtil {
    private static final String TAG = "bind_SnUtil";

    public static void uploadSn(Context context) {
        String sourceCode = BrandCodes.getBrandCode();
        uploadSnWithSource(context, sourceCode);
    }

    /**
     * Only buildSnInfo can throw the caught IOException, so a failure to read cpuinfo skips the
     * upload entirely; other exceptions are not caught here.
     */
    public static void uploadSnWithSource(Context context, String sourceCode) {
        try {
            ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class).multibrandSN(buildSnInfo(context, sourceCode));
        } catch (IOException ex) {
            BindLog.verbose(TAG, ex);
        }
    }

    /**
     * source and brand both receive sourceCode. getSerial runs after fillDeviceIds, so an
     * IOException discards identifiers that were already gathered.
     */
    public static SnInfo buildSnInfo(Context context, String sourceCode) throws IOException {
        SnInfo snInfo = new SnInfo();
        //获取wlan_mac,sn和imei
        fillDeviceIds(snInfo, context);
        snInfo.setPoi_id(UserCenter.INSTANCE.getCurrentPoiId());
        snInfo.setSource(sourceCode);
        snInfo.setBrand(sourceCode);
        snInfo.setChannel(getChannel(context));
        snInfo.setCpu_id(getSerial());
        snInfo.setModel(Build.MODEL);
        snInfo.setSABAO_MODEL(Build.MODEL);
        return snInfo;
    }

    private static void fillDeviceIds(SnInfo snInfo, Context context) {
        String mac = getWlanMac(context);
        // getWlanMac returns an empty string on any failure, which this check rejects, leaving
        // wlan_mac null.
        if (!isInvalid(mac) && !"0000000".equals(mac)) {
            snInfo.setWlan_mac(mac);
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE granted, imei, sn and SABAO_SN all stay null and no telephony
        // identifier is read.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String imei = tm.getDeviceId();
            if (!isInvalid(imei) && !"000000".equals(imei)) {
                snInfo.setImei(imei);
            }
            String sn = tm.getSimSerialNumber();
            if (!isInvalid(sn)) {
                snInfo.setSn(sn);
                snInfo.setSABAO_SN(sn);
            }
        }
    }

    /**
     * Returns null when no line of cpuinfo has the exact key Serial.
     */
    public static String getSerial() throws IOException {
        return readCpuInfo().get("Serial");
    }

    /**
     * Each line is split on colons and kept only when it yields exactly two parts, with both parts
     * trimmed. For example, "Serial\t: 00ab" becomes key Serial and value 00ab. Lines with no
     * colon or with several colons are dropped, and a repeated key keeps its last value.
     */
    private static Map<String, String> readCpuInfo() throws IOException {
        Map<String, String> result = new HashMap<String, String>();
        BufferedSource input = Okio.buffer(Okio.source(new File("/proc", "cpuinfo")));
        try {
            while (!input.exhausted()) {
                String s = input.readUtf8Line();
                String[] f = s.split(":");
                if (f.length == 2)
                    result.put(f[0].trim(), f[1].trim());
            }
        } finally {
            if (input != null)
                input.close();
        }
        return result;
    }

    /**
     * Prefers the address from WifiInfo. When that is invalid or the fixed 02:00:00:00:00:00
     * placeholder, it falls back to the hardware address of the interface named wlan0. It returns
     * an empty string if there is no wlan0, the address is null, or anything throws.
     */
    private static String getWlanMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            if (isInvalid(mac) || "02:00:00:00:00:00".equals(mac) || "000000".equals(mac)) {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!"wlan0".equalsIgnoreCase(nif.getName()))
                        continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X applied to a negative byte adds 256 first, so a byte of -85 prints
                        // as AB rather than a sign-extended value.
                        res1.append(String.format("%02X:", b));
                    }
                    // Removes the trailing colon. An empty address array leaves the builder empty
                    // and returns an empty string.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            } else {
                return mac;
            }
        } catch (Exception ex) {
            Logger2.error(ex);
        }
        return "";
    }

    /**
     * The literal text null in any letter case counts as invalid, just like null or an empty
     * string.
     */
    private static boolean isInvalid(String str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * For example, the entry META-INF/mtchannel_abc_x yields abc_x. If no entry was found, the
     * empty string splits into one part and the default is used. An entry ending in a bare
     * underscore also falls back, because split drops trailing empty parts.
     */
    private static String getChannel(Context context) {
        final String chnlPrefix = "META-INF/mtchannel";
        final String chnlAtIdx = findChannelEntry(context, chnlPrefix);
        // the channel is whatever follows the first '_' of the marker entry
        final String[] parts = chnlAtIdx.split("_");
        return parts.length >= 2 ? chnlAtIdx.substring(parts[0].length() + 1) : "jenkins";
    }

    /**
     * Scans the APK's zip entries in stored order and returns the first name that starts with the
     * prefix. It returns an empty string when nothing matches or the archive cannot be read, and
     * the finally block closes the file on every path.
     */
    private static String findChannelEntry(Context context, String chnlPrefix) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channel = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith(chnlPrefix)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (Exception ex) {
            BindLog.debug(ex);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ex) {
                    BindLog.debug(ex);
                }
            }
        }
        return channel;
    }

}
