/*
 * Collects app, device, display, network and telephony details once at startup into public static
 * fields that the rest of the app reads directly. init runs each loader in a fixed order and is
 * called from BaseApplication.onCreate. Several loaders catch their own failures and leave the
 * affected fields null, zero or empty instead of stopping startup. Some identifiers are normalized
 * when loaded: the MAC address loses its colons, and the channel is cut from an APK entry name.
 */
package com.sankuai.erp.platform;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.MacAddressUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BaseConfig {
    public static String versionName;

    public static int versionCode;

    public static int sdkVersion;

    public static String deviceModel = "";

    /**
     * Taken from a META-INF entry name in the APK, with jenkins as the fallback when no entry is
     * found.
     */
    public static String channel;

    /**
     * Locally saved id; when it is empty, getUuid asks the statistics SDK instead.
     */
    public static String uuid;

    public static int screenWidth;

    public static int screenHeight;

    public static float density;

    public static int densityDpi;

    /**
     * Not null after init: the telephony device id, else ANDROID_ID, else an empty string.
     */
    public static String deviceId;

    public static String networkType;

    public static String networkSubtype;

    public static String operatorName;

    public static String macAddress;

    public static String simSerial;

    public static String imsi;

    public static String signature;

    public static String serialNumber;

    public static void init(Application application) {
        loadVersion(application);
        sdkVersion = Build.VERSION.SDK_INT;
        deviceModel = Build.MODEL;
        channel = readChannel(application);
        loadUuid(application);
        loadDisplayMetrics(application);
        loadNetworkInfo(application);
        loadSimInfo(application);
        loadMacAddress(application);
        loadDeviceId(application);
        loadSerialNumber();
        signature = getSignature(application);
    }

    private static void loadUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Empty string when no uuid has been stored.
        uuid = preferences.getString("uuid", "");
    }

    private static void loadVersion(Application application) {
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // If the package lookup fails, these stay null and 0.
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
    }

	@SuppressLint("HardwareIds")
    private static void loadDeviceId(Application application){
        deviceId = null;

        try {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

            // Any exception here, such as a missing phone permission, is ignored, and the
            // ANDROID_ID fallback below is used.
            if (tm != null && tm.getDeviceId() != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception ignore) { }

        if (deviceId == null) {
            deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (deviceId == null) {
            deviceId = "";
        }
    }

    private static String readChannel(Context mContext) {
        final String CHANNEL_PRFIX = "META-INF/mtchannel";
        return readChannelFromApk(mContext, CHANNEL_PRFIX);
    }

    /**
     * 从APK中读取渠道信息
     */
    private static String readChannelFromApk(Context context, String prefix) {
        String sourceDir=context.getApplicationInfo().sourceDir;
        String channel = "";
        ZipFile zipfile=null;

        try{
            zipfile=new ZipFile(sourceDir);

            for(Enumeration<?> entries=zipfile.entries();entries.hasMoreElements();){
                ZipEntry entry=((ZipEntry)entries.nextElement());
                String entryName=entry.getName();
                // Only the first matching entry, in the archive's order, is used.
                if(entryName.startsWith(prefix)){
                    channel=entryName;
                    break;
                }
            }
        }catch(Exception e){
        }finally{
            try{
                if (zipfile != null) {
                    // Closing happens in finally so the APK handle is released even when reading
                    // fails; errors are swallowed and the empty channel falls through to the
                    // fallback.
                    zipfile.close();
                }
            }catch(Exception e){
            }
        }

        final String SPLIT="_";
        // Example: entry META-INF/mtchannel_abc_1 splits into three parts, and the substring after
        // the first underscore gives abc_1. An entry with no underscore, or no entry at all
        // (channel still empty), yields one part and becomes jenkins.
        String[] spliteArray = channel.split(SPLIT);
        if(spliteArray.length>=2){
            channel=channel.substring(spliteArray[0].length()+1);
        }else{
            channel="jenkins";
        }
        return channel;
    }

    private static void loadDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
    }

    private static void loadNetworkInfo(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //noinspection ConstantConditions
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // With no active network, both values become empty strings.
            networkType = networkInfo == null ? "" : networkInfo.getTypeName();
            networkSubtype = networkInfo == null ? "" : networkInfo.getSubtypeName();

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            operatorName = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            // On any failure, including a missing service, the fields keep their earlier values,
            // which are null on the first run.
            Logger2.error("Init network error", e);
        }
    }

    @SuppressLint("HardwareIds")
    private static void loadMacAddress(Context context) {
        macAddress = BaseConfig.getMacAddress(context);
        if (macAddress != null) {
            // Example: aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF; a null address stays null.
            macAddress = macAddress.replaceAll(":", "").toUpperCase(Locale.CHINA);
        }
    }

    @SuppressLint("HardwareIds")
    private static void loadSimInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simSerial = tm.getSimSerialNumber();
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            // On failure, simSerial and imsi keep their earlier values.
            Logger2.error("Init imsi error", e);
        }
    }
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        return MacAddressUtils.getMacAddress3(context);
    }

    /**
     * 获取签名
     * @param context 上下文
     */
    public static String getSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for this app's own name and returns the first signature of
        // the match as a char string, or null when the app is not listed.
        List<PackageInfo> installedPackages = pm
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : installedPackages) {
            if (ObjectUtils.equalsNullSafe(info.packageName, context.getPackageName())) {
                return info.signatures[0].toCharsString();
            }
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    private static void loadSerialNumber() {
        try {
            // SystemProperties is reached by reflection, and because get is static the receiver
            // passed to invoke is ignored. On failure serialNumber stays unchanged and only a
            // debug line is logged.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            Logger2.debug("BaseConfig", "initT1Sn error");
        }
    }


    /**
     * 获取UUID，本地未保存时从统计SDK获取
     */
    @WorkerThread
    public static String getUuid() {
        // Falls back to the statistics SDK's union id whenever the stored uuid is null or empty;
        // the result is not saved back into uuid.
        if (TextUtils.isEmpty(uuid)) {
            return com.meituan.android.common.statistics.StatisticsClient.getUnionId();
        }
        return uuid;
    }

}
