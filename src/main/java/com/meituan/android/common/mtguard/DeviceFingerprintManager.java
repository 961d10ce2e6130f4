/*
 * Collects a device fingerprint through a provider-backed collector, keeps it in an in-memory
 * cache, encrypts and Base64-encodes it, and then either returns it to the caller or posts it in a
 * JSON body through a reporter. One lazily created instance holds the application context,
 * collector, cache, local store and reporter, while the result callback sits in a static field
 * shared by every caller. init must run first for refresh to report anything: it sets the
 * callback, which builds the reporter, then the provider, which creates the collector, then
 * refreshes. getDfp needs only a provider, and the report-time helpers use shared preferences
 * without the instance.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.meituan.android.common.dfingerprint.DfpCallback;
import com.meituan.android.common.dfingerprint.DfpInfoProvider;
import com.meituan.android.common.dfingerprint.DfpReporter;
import com.meituan.android.common.dfingerprint.DfpRequestCallback;
import com.meituan.android.common.dfingerprint.collection.DfpCollector;
import com.meituan.android.common.dfingerprint.collection.utils.DfpStringUtils;
import com.meituan.android.common.dfingerprint.store.DfpCache;
import com.meituan.android.common.dfingerprint.store.DfpLocalStore;
import com.meituan.android.common.utils.mtguard.MTGLog;
import com.meituan.android.common.utils.mtguard.SdkInfo;
import com.meituan.android.common.utils.mtguard.ZipUtils;
import com.meituan.android.common.utils.mtguard.network.MTGContentType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class DeviceFingerprintManager {
    private static DfpCallback callBack = null;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DeviceFingerprintManager instance = null;
    /**
     * Marker returned by encryptData for a null input; buildRequestBody rejects it, so nothing is
     * posted.
     */
    private String defaultDfp = "unknown";
    private Context context;
    private DfpCollector collector = null;
    private DfpCache store = DfpCache.getInstance();
    private DfpLocalStore localStore = null;
    private DfpReporter reporter = null;

    /**
     * With a null context, both context and localStore stay null, and loadDfp then always returns
     * null.
     */
    private DeviceFingerprintManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.localStore = DfpLocalStore.getInstance(this.context);
        }
    }

    /**
     * Only the first call's context is used; later calls ignore the argument and return the
     * existing instance.
     */
    private static DeviceFingerprintManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceFingerprintManager.class) {
                if (instance == null) {
                    instance = new DeviceFingerprintManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the static callback and builds a new reporter whose DfpRequestCallback
     * wraps it, so post results reach the latest callback. A null argument is only logged, and the
     * previous callback and reporter stay in place.
     */
    private void setCallBack(DfpCallback callBack) {
        if (callBack != null) {
            DeviceFingerprintManager.callBack = callBack;
            this.reporter = new DfpReporter.Builder().context(this.context)
                    .callback(new DfpRequestCallback(this.context, DeviceFingerprintManager.callBack)).build();
        } else {
            MTGLog.Printer.logError(new NullPointerException("callBack = null"));
        }
    }

    /**
     * loadDfp calls collector.collect whenever the cache is empty or noCache is set, so a provider
     * has to be set by then. A null provider is only logged and leaves the collector as it was.
     */
    private void setProvider(DfpInfoProvider provider) {
        if (provider != null) {
            this.collector = DfpCollector.getInstance(this.context);
            this.collector.setProvider(provider);
        } else {
            MTGLog.Printer.logError(new NullPointerException("provider = null"));
        }
    }

    /**
     * Both arguments are checked before the singleton is touched, so a rejected call changes no
     * state.
     */
    static void init(Context context, DfpInfoProvider provider,
                     DfpCallback callBack, boolean noCache) {
        if (provider == null) {
            MTGLog.Printer.logError(new NullPointerException("provider = null"));
            return;
        }
        if (callBack == null) {
            MTGLog.Printer.logError(new NullPointerException("idcallback = null"));
            return;
        }
        // The order matters: refresh needs the callback and reporter, and loadDfp inside it needs
        // the collector. Any Throwable is logged, so init never throws to its caller.
        try {
            DeviceFingerprintManager dfpManager = getInstance(context);
            dfpManager.setCallBack(callBack);
            dfpManager.setProvider(provider);
            dfpManager.refresh(noCache);
        } catch (Throwable e) {
            MTGLog.Printer.logError(e);
        }
    }

    /**
     * Example: if normalize yields "abc", the result is "dfp_1.1_abc". "unknown" comes back when
     * loading gives null, when compression returns bytes identical to the input, or when it
     * returns nothing.
     */
    static String getDfp(Context context, DfpInfoProvider provider, boolean noCache) {
        DeviceFingerprintManager dfpManager = getInstance(context);
        dfpManager.setProvider(provider);
        String origin = dfpManager.loadDfp(noCache);
        if (origin == null) {
            return "unknown";
        }
        byte[] compressed = ZipUtils.compress(origin.getBytes());
        if (!Arrays.equals(compressed, origin.getBytes())) {
            if (compressed.length != 0) {
                byte[] content = MtGuardCrypto.encrypt(compressed, "aesKey".getBytes(), "AES");
                String result = DfpStringUtils.normalize(Base64.encodeToString(content, Base64.DEFAULT));
                // normalize can itself produce "unknown", which is passed through without the
                // version prefix.
                if (result.equals("unknown")) {
                    return result;
                }
                return "dfp_1.1_" + result;
            }
            return "unknown";
        }
        return "unknown";
    }

    /**
     * refresh dfp and get dfp remainTime
     */
    private synchronized void refresh(boolean force) {
        // A null callback means init never got past its checks.
        if (callBack == null) {
            MTGLog.Printer.logError(new NullPointerException("refresh dfp CallBack == null"));
            return;
        }
        // Unless forced, an unexpired local store is served with its remaining time. If that
        // stored value is unusable, onFailed(-100) is sent and execution continues into a fresh
        // collection and post.
        if (!force && !localStore.isExpired()) {
            String dfp = localStore.getDfp();
            long remainTime = localStore.getRemainTime();
            if (dfp != null && remainTime != -1) {
                callBack.onSuccess(dfp, remainTime, "get dfp from local store");
                return;
            }
            MTGLog.Printer.logMessage("dfp", "Enc Store is not valid");
            callBack.onFailed(-100, "get dfp from local store");
        }
        // force also bypasses the in-memory cache. A null raw value becomes defaultDfp,
        // buildRequestBody turns that into null, and the method stops after logging.
        String rawData = loadDfp(force);
        String des = encryptData(rawData);
        JSONObject requestBody = buildRequestBody(des);
        if (requestBody == null) {
            MTGLog.Printer.logError(new NullPointerException("gen post body error null"));
            return;
        }
        reporter.post(requestBody.toString(), MTGContentType.application_json);
    }

    /**
     * Unlike getDfp, the raw bytes are encrypted here without compressing them first.
     */
    private String encryptData(String rawData) {
        if (rawData == null) {
            return defaultDfp;
        }

        byte[] keyBytes = "aesKey".getBytes();
        String key = "AES";
        byte[] encryptMsg = MtGuardCrypto.encrypt(rawData.getBytes(), keyBytes, key);
        return DfpStringUtils.normalize(Base64.encodeToString(encryptMsg, Base64.DEFAULT));
    }

    private JSONObject buildRequestBody(String dfp) {
        if (dfp == null || dfp.equals(defaultDfp)) {
            return null;
        }
        // ConcurrentHashMap rejects null values, so every value put here must be non-null.
        Map<String, Object> json = new ConcurrentHashMap<>();
        json.put("sdkType", "fingerprintID");
        json.put("sdkVersion", SdkInfo.getSdkVersion());
        json.put("data", dfp);
        json.put("os", "Android");
        long currentTime = System.currentTimeMillis();
        // The timestamp uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        json.put("dataTime", sdf.format(currentTime));
        return new JSONObject(json);
    }

    /**
     * The setter uses the same lowercased preferences file and key; the value is 0 if it was never
     * set.
     */
    static long getReportTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MTGuard".toLowerCase(Locale.getDefault()), Context.MODE_PRIVATE);
        return prefs.getLong("report_time", 0);
    }

    static void setReportTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("MTGuard".toLowerCase(Locale.getDefault()), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("report_time", time);
        // apply writes to disk asynchronously, but the in-memory value is visible to getReportTime
        // at once.
        editor.apply();
    }

    /**
     * A non-empty cached value is returned unless noCache is set. Otherwise the collector runs,
     * and a non-null result is cached and returned. A null result returns null and leaves the
     * cache unchanged.
     */
    private String loadDfp(boolean noCache) {
        if (context == null) {
            return null;
        }

        if (store.getDfp() == null || store.getDfp().isEmpty() || noCache) {
            String dfpInStore = collector.collect(noCache);
            if (dfpInStore != null) {
                this.store.setDfp(dfpInStore);
                return dfpInStore;
            }
        } else {
            return this.store.getDfp();
        }
        return null;
    }
}
